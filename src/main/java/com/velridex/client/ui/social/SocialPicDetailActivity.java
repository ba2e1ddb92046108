/*
 * Shows a full-screen, swipeable preview of a list of photos, opened at a chosen position, with a
 * "current/total" counter in the title bar. start() puts the list and the position into the
 * Intent. initViews reads them back into photos and currentIndex. initData then builds the views
 * and the adapter from those fields, so initViews must run before initData. The ViewPager
 * callbacks keep the counter in step while the user swipes, and the back button closes the screen
 * without an exit animation.
 */
package com.velridex.client.ui.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.StatusBarUtil;
import cn.finalteam.galleryfinal.widget.GFViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.velridex.client.R;

import java.util.ArrayList;
import java.util.List;

public class SocialPicDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    public RelativeLayout titleBar;
    public ImageView backButton;
    public TextView titleView;
    public TextView indicatorView;
    public GFViewPager viewPager;
    public List<PhotoInfo> photos;
    public int currentIndex;
    public SocialPicDetailAdapter adapter;
    /**
     * Does nothing when BaseApplication.isActionAllowed rejects the context. The extra keys
     * "index" and "photo_list" must match the ones initViews reads.
     */
    public static void start(Context context, ArrayList<PhotoInfo> photoList, int currentIndex) {
        if (!BaseApplication.isActionAllowed(context)) return;
        Intent intent = new Intent(context, SocialPicDetailActivity.class);
        intent.putExtra("index", currentIndex);
        intent.putExtra("photo_list", photoList);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra("photo_list")) {
            // The cast is unchecked. If no list was passed, photos stays null, and initData then
            // needs it for photos.size(), so callers are expected to always supply a list.
            photos = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("photo_list");
        }
        // With no "index" extra the preview opens on the first photo.
        currentIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gf_activity_photo_preview;
    }

    @Override
    public void initData() {
        // The status bar gets the same colour as the title bar set below, so the two look like one
        // strip.
        StatusBarUtil.setMode(this, false, Color.parseColor("#ff6699"));
        titleBar = findViewById(R.id.titlebar);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        indicatorView = findViewById(R.id.tv_indicator);
        viewPager = findViewById(R.id.vp_pager);
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(backClickListener);
        backButton.setImageResource(R.drawable.ic_out_0515);
        titleBar.setBackgroundColor(Color.parseColor("#ff6699"));
        titleView.setTextColor(Color.parseColor("#ffffff"));
        adapter = new SocialPicDetailAdapter(photos);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so neighbouring photos are ready
        // when a swipe starts.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(currentIndex);
        // The counter is 1-based: currentIndex 2 with 5 photos shows "3/5".
        indicatorView.setText(currentIndex + 1 + "/" + photos.size());
    }
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Passing (0, 0) switches off the exit animation. This runs for the back button and for
        // any other call to finish().
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // ViewPager passes the position of the first visible page here, so the counter already
        // changes while a swipe is still under way.
        indicatorView.setText(i + 1 + "/" + photos.size());
    }

    @Override
    public void onPageSelected(int i) {
        indicatorView.setText(i + 1 + "/" + photos.size());

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
