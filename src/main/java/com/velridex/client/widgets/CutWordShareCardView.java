/*
 * Builds a share card for a clock-in entry and renders it to a fixed 750x1334 bitmap. setInfo
 * fills the date, sentence texts and an optional audio button from a ClockData.DataBean, and loads
 * the middle image with Glide. When the image arrives, message 1451 is posted to the activity's
 * handler after 100 ms, so setmActivity must be called before the load completes. captureAndNotify
 * then draws the card into a bitmap and hands it to the BitmapDoneListener.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.utils.MyMediaPlayerUtil;

import java.util.Calendar;
import java.util.Date;

public class CutWordShareCardView extends FrameLayout {
	public TextView studyDayText;
	public ImageView playButton;
	public RoundedImageView midImage;
	public TextView sentContentText;
	public TextView sentTransText;
	public TextView finishDayText;
	public TextView finishDateText;
	/**
	 * setInfo sets this calendar's time, and getCurrentYear and getCurrentDay read from it
	 * afterwards.
	 */
	public Calendar calendar=Calendar.getInstance();
	public MvpBaseActivity activity;
	public BitmapDoneListener bitmapDoneListener;
	public ClockData.DataBean clockData;

    public CutWordShareCardView(@NonNull Context context) {
        super(context);
		// Inflating with this as the parent attaches the layout to the card, so the lookups below
		// search inside it.
		View view=View.inflate(getContext(),R.layout.cut_word_share_view_layout,this);
		studyDayText = view.findViewById(R.id.tv_share_study_day);
		midImage = view.findViewById(R.id.iv_card_mid);
		finishDateText = view.findViewById(R.id.tv_finish_date);
		finishDayText = view.findViewById(R.id.tv_finish_day);
		sentTransText = view.findViewById(R.id.tv_sent_trans);
		sentContentText = view.findViewById(R.id.tv_sent_content);
		playButton = view.findViewById(R.id.bt_play);
    }

	/**
	 * Forces the card to exactly 750x1334 whatever its on-screen size, then draws bodyImage into a
	 * new ARGB_8888 bitmap of that size, which is returned to the caller.
	 */
	public Bitmap createShareBitmap(View bodyImage){
		int width = 750;
		int height = 1334;
		measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// The white fill shows through wherever the drawn view is transparent.
		c.drawColor(Color.WHITE);
		// Any other bodyImage is laid out as a 750x750 square at the origin and drawn over the white fill.
		// When it is this card, it keeps the 750x1334 layout set just above.
		if (bodyImage != this) {
			bodyImage.layout(0, 0, width, width);
		}
		bodyImage.draw(c);
		return bitmap;
	}

	/**
	 * Clears the image, listener and calendar on detach; setInfo uses calendar, so it needs a card
	 * that has not been detached.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (midImage != null) {
			midImage.setImageResource(0);
		}
		if (bitmapDoneListener != null) {
			bitmapDoneListener = null;
		}
		if (calendar != null) {
			calendar.clear();
			calendar = null;
		}
	}

	public void setInfo(ClockData.DataBean data) {
		this.clockData = data;
		// Date reads getTime() as milliseconds since the epoch.
		Date date = new Date(clockData.getTime());
		calendar.setTime(date);
		String mon = "";
		// Calendar.MONTH counts from 0, hence the +1. A March time gives 2, then 3, then "Mar",
		// and the date line reads "Mar." followed by the year.
		switch (calendar.get(Calendar.MONTH)+1){
			case 1:
				mon = "Jan";
				break;
			case 2:
				mon = "Feb";
				break;
			case 3:
				mon = "Mar";
				break;
			case 4:
				mon = "Apr";
				break;
			case 5:
				mon = "May";
				break;
			case 6:
				mon = "Jun";
				break;
			case 7:
				mon = "Jul";
				break;
			case 8:
				mon = "Aug";
				break;
			case 9:
				mon = "Sep";
				break;
			case 10:
				mon = "Oct";
				break;
			case 11:
				mon = "Nov";
				break;
			case 12:
				mon = "Dec";
				break;
		}
		finishDateText.setText(mon.concat(".").concat(String.valueOf(getCurrentYear())));
		// Only the day of the month is shown, with no leading zero, such as "7".
		finishDayText.setText(String.valueOf(getCurrentDay()));
		// DATA caches the downloaded source, so loading the same URL again can skip the network.
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.DATA);
		// Newlines, carriage returns, tabs and spaces are removed anywhere in the URL, not only at
		// its ends.
		String imgUrl = data.getImg()
				.replace("\n", "")
				.replace("\r", "")
				.replace("\t", "")
				.replace(" ", "");
		Glide.with(getContext()).load(imgUrl).apply(options).into(new SimpleTarget() {
			// An exception from setImageDrawable shows a short toast with its message; the handler
			// message is still posted afterwards.
			public void showLoadedImage(@NonNull Drawable resource) {
				try {
					midImage.setImageDrawable(resource);
				}catch (Exception e){
					ToastUtil.showToastShort(getContext(),"网络错误："+e.getMessage());
				}
				//通知页面分享卡片图片已加载
				activity.handler.sendEmptyMessageDelayed(1451,100);
			}

			// Glide calls this when the resource is ready, and it is cast to Drawable for display.
			@Override
			public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
				showLoadedImage((Drawable) resource);
			}
		});

		sentContentText.setText(clockData.getKorText());
		sentTransText.setText(clockData.getCnText());
		// The play button is shown only when the entry has Korean audio; otherwise it is GONE.
		if(!TextUtils.isEmpty(clockData.getKorAudio())){
			playButton.setVisibility(VISIBLE);
			playButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The click reads clockData at tap time, so a later setInfo changes which
					// audio plays.
					if(clockData == null)
						return;
					// The button animation starts on tap and is stopped by the completion
					// callback.
					AnimationDrawable drawable = (AnimationDrawable) playButton.getDrawable();
					if (drawable != null) {
						drawable.start();
					}
					MyMediaPlayerUtil.PlayAudioMusic(clockData.getKorAudio(),
							new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mediaPlayer) {
									AnimationDrawable drawable = (AnimationDrawable) playButton.getDrawable();
									if (drawable != null) {
										drawable.stop();
									}
								}
							}, getContext());
				}
			});
		}else {
			playButton.setVisibility(GONE);
		}
	}

	public void setStudyDay(int studyDay){
		// clock_tip_3 is formatted with studyDay as its argument.
		studyDayText.setText(getContext().getString(R.string.clock_tip_3,studyDay));
	}

	private int getCurrentYear() {
		return calendar.get(Calendar.YEAR);
	}

	private int getCurrentDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public void setmActivity(MvpBaseActivity activity) {
		this.activity = activity;
	}

	public void setmBitmapDoneListener(BitmapDoneListener bitmapDoneListener) {
		this.bitmapDoneListener = bitmapDoneListener;
	}

	public void captureAndNotify() {
		// The drawing cache is set up before capture and destroyed once the listener has the
		// bitmap.
		setDrawingCacheEnabled(true);
		setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
		setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		// Passing the card itself keeps the full 750x1334 layout instead of the square one.
		Bitmap bitmap = createShareBitmap(this);
		// With no listener set, the bitmap is created and then dropped.
		if (bitmapDoneListener != null) {
			bitmapDoneListener.onBitmapDone(bitmap);
		}
		destroyDrawingCache();
	}

	public interface BitmapDoneListener{
		void onBitmapDone(Bitmap bitmap);
	}
}
