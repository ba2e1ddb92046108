/*
 * Shows the detail screen for one failure collection: a cover header with title, description and
 * dubbing count, and a pager with one list page per video part. start passes the id in the extras,
 * initData reads it and wires the collapsing title bar, initListeners asks the presenter for the
 * detail, and showDetail fills the header and builds the pages from the response. The sticky
 * scroll layout switches the title bar between a transparent style over the cover and an opaque
 * white style once pinned, and a posted layout pass sizes the cover and the spacer under the title
 * bar from the screen width.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 失败集锦
 */
public class DubFailarmyDetailActivity extends BaseActivity<DubFailarmyDetailPresenter>
        implements DubFailarmyDetailConstract.View {

    public ImageView ivCover;
    public ImageView ivCancel;
    public TextView tvTitle;
    public TextView tvPlayCount;
    public TextView tvDesc;
    public RelativeLayout rlTitle;
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public ViewPager mViewPager;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public LinearLayout llTitle;
    public View mTopView;

    /**
     * Created in initData and dismissed when detail data arrives.
     */
    public LoadingDialog loadingDialog3;

    /**
     * Id sent to the presenter; stays 0 when the activity is opened without extras.
     */
    public int failId;

    /**
     * Stores the id under the same key that initData reads back, so the two strings must stay
     * equal.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, DubFailarmyDetailActivity.class);
        starter.putExtra("faildId", id);
        context.startActivity(starter);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showDetail(BaseDataT<DubFailarmysBean.DataBean> dataBeanBaseDataT) {
        loadingDialog3.dismiss();

        DubFailarmysBean.DataBean bean = dataBeanBaseDataT.getData();

        List<DubFailarmysBean.DataBean.VideoPartsBean> videoPartsBeans = bean.getVideoParts();
        // With no parts the pager gets no adapter and no tabs, but the header fields below are
        // still filled.
        if (videoPartsBeans != null && !videoPartsBeans.isEmpty()) {
            List<Fragment> fragmentList = new ArrayList<Fragment>();
            List<String> titles = new ArrayList<>();
            // With a single part it is shown alone and the tab strip is hidden. Two or more parts
            // get one page and one tab each, in list order.
            if (videoPartsBeans.size() < 2) {
                // 只显示一个
                DubFailarmysBean.DataBean.VideoPartsBean itemBean = videoPartsBeans.get(0);
                DubFailarmyDetailListFragment fragment = DubFailarmyDetailListFragment.newInstance(itemBean.getId(),
                        itemBean.getMeaning());
                fragmentList.add(fragment);
                titles.add(itemBean.getPart());
                mCustomSlidingTabLayout.setVisibility(View.GONE);
            } else {
                for (DubFailarmysBean.DataBean.VideoPartsBean itemBean : videoPartsBeans) {
                    DubFailarmyDetailListFragment fragment = DubFailarmyDetailListFragment.newInstance(itemBean.getId(),
                            itemBean.getMeaning());
                    fragmentList.add(fragment);
                    titles.add(itemBean.getPart());
                }
                mCustomSlidingTabLayout.setVisibility(View.VISIBLE);
            }
            // Only the visible page is resumed; the other pages stay at most started, so work tied
            // to resume runs only for the page on screen.
            mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            });
            // Keeps up to three pages on each side of the current one alive, so switching between
            // nearby parts does not recreate them.
            mViewPager.setOffscreenPageLimit(3);
            // Titles are in the same order as the fragments, so tab i selects page i.
            mCustomSlidingTabLayout.setViewPager(mViewPager, titles.toArray(new String[]{}));
        }

        tvTitle.setText(bean.getTitle());
        tvDesc.setText(bean.getDesc());

        // The count gets a fixed text suffix; for example 12 becomes "12次配音".
        tvPlayCount.setText(bean.getUserWorkCount() + "次配音");
        ImageLoader.getInstance().loadImage(ivCover, bean.getBackImg());

    }

    @Override
    public DubFailarmyDetailPresenter createPresenter() {
        return new DubFailarmyDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_failarmy;
    }

    @Override
    public void initListeners() {
        // Uses the failId that initData stored; if this ran before initData, the request would go
        // out with 0.
        presenter.requestDetail(failId);
    }

    /**
     * Last sticky state applied to the title bar, so repeated callbacks with an unchanged state
     * are ignored.
     */
    public boolean sticky = false;

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            failId = bundle.getInt("faildId");
        }

        loadingDialog3 = createLoadingDialog();

        ivCancel.setOnClickListener(v -> finish());

        // Pinned gives an opaque white bar, dark title, dark close icon and a light status bar
        // style; unpinned restores a transparent bar, white title and light icon over the cover.
        mStickyNestedScrollLayout.setOnStickyChangeListener(isSticky -> {
            if (sticky == isSticky) {
                return null;
            }
            sticky = isSticky;
            // Alpha is 255 when pinned and 0 otherwise, with RGB kept white, so only the opacity
            // changes.
            llTitle.setBackgroundColor(Color.argb(isSticky ? 255 : 0,
                    255, 255, 255));
            if (isSticky) {
                setStatusBarStyle(true);
                tvTitle.setTextColor(Color.parseColor("#0e0e0e"));
                ivCancel.setImageResource(R.drawable.close_b191013);
            } else {
                StatusBarUtil.setMode(DubFailarmyDetailActivity.this,
                        false, getResources().getColor(R.color.transparent));
                tvTitle.setTextColor(
                        Color.parseColor("#ffffff"));
                ivCancel.setImageResource(R.drawable.tanchuangclose_190809);
            }
            return null;
        });
        // Posted so it runs after layout, when llTitle has a measured height to subtract.
        llTitle.post(() -> {
            // Skipped when the screen is closing or the views are already unbound.
            if (isFinishing()) {
                return;
            }

            if (rlTitle == null || mTopView == null) {
                return;
            }

            int screenW = DensityUtil.getScreenWidth(this);
            // Cover height scales with screen width; a 1080 px wide screen gives about 446.4,
            // stored as 446 below.
            float coverHeight = screenW * 0.41333333f;

            // 调整封面高度
            ViewGroup.LayoutParams layoutParams = rlTitle.getLayoutParams();
            layoutParams.height = (int)coverHeight;
            rlTitle.setLayoutParams(layoutParams);

            // 调整占位区域的高度
            int measureHeight = llTitle.getMeasuredHeight();
            // The spacer fills the part of the cover not covered by the title bar; with a 150 px
            // bar it becomes (int)(446.4 - 150) = 296.
            int mTopViewHeight = (int)(coverHeight - measureHeight);

            // 调整占位区域的高度
            ViewGroup.LayoutParams layoutParams1 = mTopView.getLayoutParams();
            layoutParams1.height = mTopViewHeight;
            mTopView.setLayoutParams(layoutParams1);
        });
    }

    public StickyNestedScrollLayout getStickyNestedScrollLayout() {
        return mStickyNestedScrollLayout;
    }
}
