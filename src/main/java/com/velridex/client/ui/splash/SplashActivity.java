/*
 * Shows a five-page image guide in a ViewPager with a page indicator attached. Only the last
 * page's start button is visible; tapping it stores a preference flag and opens MainActivity,
 * finishing this screen. initData reads mViewPager and mSplashIndicatorView, which the binding
 * class assigns, so they must be bound before it runs. No presenter is created.
 */
package com.velridex.client.ui.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.R;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.widgets.SplashIndicatorView;

public class SplashActivity extends BaseActivity {

    /**
     * Array order is page order, and its length sets the page count, the offscreen limit and which
     * page counts as last.
     */
    public int[] splashImages = new int[]{R.drawable.splash_first, R.drawable.splash_second, R.drawable.splash_third,
            R.drawable.splash_fourth, R.drawable.splash_fifth};

    public ViewPager mViewPager;
    public SplashIndicatorView mSplashIndicatorView;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // With a limit equal to the page count, every page stays within range of the current one,
        // so pages are kept rather than destroyed while swiping.
        mViewPager.setOffscreenPageLimit(splashImages.length);
        mViewPager.setAdapter(new PagerAdapter(){

            @Override
            public int getCount() {
                return splashImages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the inflated view itself as the page key, so identity
                // comparison is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is false because the view is added to the container explicitly
                // below; passing the container still gives it correct layout params.
                View mSplashView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_spalsh_item, container,false);
                ((ImageView) mSplashView.findViewById(R.id.iv_bg)).setImageResource(splashImages[position]);
                View beginView = mSplashView.findViewById(R.id.tv_begin);
                // Only the last page shows the start button
                beginView.setVisibility(position != splashImages.length-1?View.GONE:View.VISIBLE);
                beginView.setOnClickListener(mView -> {
                    // Remember that the guide has been shown, then open the main screen
                    SharedPreferenceUtil.getInstance().put("SPLASH_VERSION",1);
                    navigateAndFinish(MainActivity.class);
                });
                container.addView(mSplashView);
                return mSplashView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                View mSplashView = (View) object;
                ((ImageView) mSplashView.findViewById(R.id.iv_bg)).setImageDrawable(null);
                container.removeView(mSplashView);
            }
        });
        // Called after setAdapter so the pager already has its adapter when handed to the
        // indicator.
        mSplashIndicatorView.setViewPager(mViewPager);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a pager that was never bound or was already cleared by unbind.
        if (mViewPager != null){
            mViewPager.removeAllViewsInLayout();
        }
    }
}
