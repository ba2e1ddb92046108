/*
 * Shows a large image by decoding only the part that is currently visible, scaled so the image's
 * shorter side fills the view and the longer side scrolls. setImage reads the image size and
 * creates a region decoder, then calls requestLayout so that onMeasure can work out the scale, the
 * matrix and the source window mRect from the view size. onDraw decodes exactly mRect and draws it
 * through the scale matrix. onScroll, setSnapDistance and scrollToEnd move mRect in image
 * coordinates, clamp it to the image bounds and invalidate, which triggers a fresh region decode.
 */
package com.velridex.client.ui.fiftytones.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

public class PandoraView extends View {
    public static final String TAG = PandoraView.class.getName();
    public BitmapRegionDecoder mRegionDecoder;
    public int mViewWidth;
    public int mViewHeight;
    public int mImageWidth;
    public int mImageHeight;
    public Rect mRect = new Rect();
    public BitmapFactory.Options mOptions = new BitmapFactory
            .Options();
    public Bitmap mBitmap;
    public Matrix mMatrix = new Matrix();
    /**
     * Ratio of view pixels to image pixels along the fitted axis; dividing a view length by it
     * gives the window length in image pixels.
     */
    public float mScale;
    /**
     * True when the image is taller than it is wide; this picks which axis is fitted and which one
     * scrolls.
     */
    public boolean mIsVertical;
    public Scroller mScroller;
    public ScrollListener mScrollListener;


    public PandoraView(Context context) {
        this(context, null);
    }

    public PandoraView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PandoraView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Paint();
        mScroller = new Scroller(context);
        Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
    }

    public void setImage(InputStream imageIs, ScrollListener listener){
        // The bounds-only pass fills outWidth/outHeight without allocating any pixels.
        mOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageIs, null, mOptions);
        mImageWidth = mOptions.outWidth;
        mImageHeight = mOptions.outHeight;
        LogUtil.d(TAG,"mImageWidth:" + mImageWidth);
        LogUtil.d(TAG,"mImageHeight:" + mImageHeight);

        // A mutable target is needed for the inBitmap reuse in onDraw, and RGB_565 uses 2 bytes
        // per pixel instead of 4.
        mOptions.inMutable = true;
        mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        mOptions.inJustDecodeBounds = false;

        mIsVertical = mImageHeight > mImageWidth;
        try {
            mRegionDecoder = BitmapRegionDecoder.newInstance(imageIs, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mScrollListener = listener;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        LogUtil.d(TAG,"mViewWidth:" + mViewWidth);
        LogUtil.d(TAG,"mViewHeight:" + mViewHeight);

        mRect.left = 0;
        mRect.top = 0;
        // For example, a 1000x4000 image in a 500x800 view gives a scale of 0.5 and a window of
        // 0,0,1000,1600, which the matrix draws at 500x800.
        if(mIsVertical){
            mRect.right = mImageWidth;
            mScale = (float) mViewWidth / mImageWidth;
            mRect.bottom = (int) (mViewHeight / mScale);
        }else{
            mRect.bottom = mImageHeight;
            mScale = (float) mViewHeight / mImageHeight;
            mRect.right = (int) (mViewWidth / mScale);
        }
        mMatrix.setScale(mScale, mScale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRegionDecoder == null) {
            return;
        }

        // Reuse the previous bitmap for decoding the visible region
        mOptions.inBitmap = mBitmap;
        // The decoded bitmap has the window's size in image pixels, and mMatrix scales it to the
        // view size.
        mBitmap = mRegionDecoder.decodeRegion(mRect, mOptions);
        canvas.drawBitmap(mBitmap, mMatrix, null);

        LogUtil.d(TAG,"onDraw mRect.left:" + mRect.left);
        LogUtil.d(TAG,"onDraw mRect.right:" + mRect.right);

    }

    @Override
    public void computeScroll() {
    }

    /**
     * The distances are added unchanged to the window's image coordinates. If the window passes an
     * edge, it snaps back to the first or last full window, so its length stays the same. For
     * example, with an image width of 3000 and a window width of 1000, moving left to 2500 pushes
     * right to 3500, which clamps to a window of 2000..3000.
     */
    public boolean onScroll(float distanceX, float distanceY) {
        LogUtil.d(TAG, "onScroll distanceX:" + distanceX);
        if(mIsVertical){

            mRect.offset(0,Math.round(distanceY));
            if(mRect.bottom > mImageHeight){
                mRect.bottom = mImageHeight;
                mRect.top= mImageHeight - (int) (mViewHeight / mScale);
            }
            if(mRect.top<0){
                mRect.top = 0;
                mRect.bottom= (int) (mViewHeight / mScale);
            }

        }else{
            mRect.offset(Math.round(distanceX),0);
            if(mRect.right > mImageWidth){
                mRect.right = mImageWidth;
                mRect.left= mImageWidth - (int) (mViewWidth / mScale);
            }
            if(mRect.left<0){
                mRect.left = 0;
                mRect.right= (int) (mViewWidth / mScale);
            }

        }
        
        // The listener gets the window's left edge in view pixels, the raw distanceX, and true as
        // long as the right edge has not reached the image's end.
        if(mScrollListener!=null){
            mScrollListener.onScrolled((int) (mRect.left*mScale),
                    distanceX,mRect.right != mImageWidth);
        }

        LogUtil.d(TAG, "onScroll mRect.left:" + mRect.left);
        LogUtil.d(TAG, "onScroll mRect.right:" + mRect.right);

        invalidate();
        return false;
    }

    /**
     * Sets the scroller to start at the current leading edge with negated velocity, limited to the
     * range 0 to image length minus window length.
     */
    public boolean onFling(float velocityX, float velocityY) {

        LogUtil.d(TAG, "onFling velocityX:" + velocityX);
        if(mIsVertical){
            mScroller.fling(0, mRect.top,
                    0, (int) -velocityY,
                    0, 0,
                    0, mImageHeight - (int) (mViewHeight / mScale));
        }else{
            mScroller.fling(mRect.left, 0,
                    (int) -velocityX, 0,
                    0, mImageWidth - (int) (mViewWidth / mScale),
                    0, 0);
        }

        return false;
    }

    public int getmImageWidth() {
        return mImageWidth;
    }

    /**
     * Horizontal only, with the same edge clamping as onScroll, but no listener callback.
     */
    public void setSnapDistance(int snapDistance) {

        mRect.offset(snapDistance,0);
        if(mRect.right > mImageWidth){
            mRect.right = mImageWidth;
            mRect.left= mImageWidth - (int) (mViewWidth / mScale);
        }
        if(mRect.left<0){
            mRect.left = 0;
            mRect.right= (int) (mViewWidth / mScale);
        }
        invalidate();
    }

    /**
     * Aligns the window's right edge with the image's right edge.
     */
    public void scrollToEnd() {
        mRect.right = mImageWidth;
        mRect.left = mImageWidth - (int) (mViewWidth / mScale);
        invalidate();
    }

    public interface ScrollListener{
        void onScrolled(int x, float deltaMillis, boolean showMask);
    }
}
