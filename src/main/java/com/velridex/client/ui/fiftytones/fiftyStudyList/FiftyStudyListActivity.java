/*
 * Shows the kana study list in a two-column grid split into three titled sections, and keeps a
 * three-button tab bar in step with the scroll position. The presenter loads data at start and
 * again on resume when the paused flag is set. showStudyList groups lines by type under the
 * section titles and hands the list to the adapter. Tapping a tab jumps to a fixed position when
 * the list is idle, while scrolling checks the matching tab, and the isScrolled flag stops that
 * programmatic check from jumping the list. Row child clicks play audio with an animated icon,
 * open practice, or open word study.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SimpleSpacesItemDecoration;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.module.fifty.FiftyTitleBean;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

import unnamed.StringHelper;

public class FiftyStudyListActivity extends BaseAudioActivity<FiftyStudyListPresenter> implements FiftyStudyListConstract.View {
    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public FrameLayout headContainer;
    public RecyclerView rvStudyList;
    public RadioButton rbSquare;
    public RadioButton rbVibrant;
    public RadioButton rbBend;
    public RadioGroup rgListType;
    public ShadowLinearLayout rlRb;
    /**
     * Reused list that showStudyList clears and refills on each load before passing it to the
     * adapter.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public FiftyStudyAdapter adapter;
    /**
     * True while the list is dragging or settling; listTypeListener reads it to skip tab jumps.
     */
    public boolean isScrolled;
    public PopupWindow loadingPopup;
    /**
     * The play icon currently animating, kept so a new playback or onPause can restore it.
     */
    public ImageView playingIcon;
    public AnimationDrawable playAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftystudylist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the public view fields through FiftyStudyListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyMediaPlayerUtil.clearPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen restores the animated icon and stops any audio through resetPlayIcon.
        resetPlayIcon(playingIcon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused comes from the base class; when set, data is reloaded once and the flag is
        // cleared, so later resumes don't reload until it is set again.
        if (paused) {
            presenter.loadData();
            paused = false;
        }
    }

    @Override
    public void initViews() {
        MobclickAgent.onEvent(getActivity(), "fifty_study_list");
        StatusBarUtil.setImmersionMode(getActivity());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headContainer.getLayoutParams();
        // The top margin equals the status bar height, pushing the header below the bar.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        headContainer.setLayoutParams(layoutParams);
        rvStudyList.setLayoutManager(new GridLayoutManager(this, 2));
        tvTitle.setText("学习列表");
        tvTitle.setTextColor(Color.WHITE);
        rgListType.setOnCheckedChangeListener(listTypeListener);
        // The loading popup is dismissed in both showStudyList and showMessage, the two outcomes
        // of a load.
        loadingPopup = ShowPopWinowUtil.ShowLoadView(this, tvTitle);
        adapter = new FiftyStudyAdapter(new ArrayList<>());
        // everything but kana lines spans the full row
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            MultiItemEntity itemEntity = adapter.getData().get(position);
            // With two grid columns, a span of 2 fills the row and 1 takes half, so kana lines
            // pair up side by side.
            if (itemEntity.getItemType() != 1) {
                return 2;
            }
            return 1;
        });
        rgListType.setOnClickListener(v -> {

        });
        rvStudyList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because only kana rows register child click views in the adapter.
                FiftyTonesBean.DataBean dataBean = (FiftyTonesBean.DataBean) adapter.getData().get(position);
                if (dataBean == null) return;
                switch (view.getId()) {
                    case R.id.mPlayVoice:
                        // Restores the previous icon and stops its audio before the new playback
                        // starts.
                        if (playingIcon != null) resetPlayIcon(playingIcon);
                        ImageView iconTvDesc = (ImageView) view;
                        // The first callback starts the player it receives, and the second
                        // restores this icon and stops playback.
                        MyMediaPlayerUtil.PlayAudioAsync(dataBean.getAudioUrl(), 1.6f, mp -> {
                            mp.start();
                        }, mp -> {
                            if (iconTvDesc != null) {
                                resetPlayIcon(iconTvDesc);
                            }
                        });
                        iconTvDesc.setImageResource(R.drawable.anim_word_play);
                        playAnimation = (AnimationDrawable) iconTvDesc.getDrawable();
                        playAnimation.start();
                        // Remembers this icon so the next play or onPause can reset it.
                        if (playingIcon != view) playingIcon = iconTvDesc;
                        break;
                    case R.id.mPractice:
                        MobclickAgent.onEvent(getActivity(), "fiftysound_go_testing");
                        String title = null;
                        // Types 1–2, 3–4 and 5–6 map to the three section titles, joined with the
                        // line name and 行, so type 3 named か gives "浊音 - か行". Any other type
                        // leaves title null, and null is stored under lastLearnLine.
                        if (dataBean.getType() == 1 || dataBean.getType() == 2) {
                            title = StringHelper.newBuilder("清音 - ").append(dataBean.getName()).append("行").toString();
                        } else if (dataBean.getType() == 3 || dataBean.getType() == 4) {
                            title = StringHelper.newBuilder("浊音 - ").append(dataBean.getName()).append("行").toString();
                        } else if (dataBean.getType() == 5 || dataBean.getType() == 6) {
                            title = StringHelper.newBuilder("拗音 - ").append(dataBean.getName()).append("行").toString();
                        }
                        SharedPreferenceUtil.getInstance().put("lastLearnLine", title);
                        Bundle bundle = new Bundle();
                        bundle.putInt("lineId", dataBean.getId());
                        bundle.putString("title", dataBean.getName());
                        bundle.putInt("type", dataBean.getType());
                        navigateWithBundle(FiftyWordLinePracticeActivity.class, bundle);
                        break;
                    // mStudy, item_all and any other child id fall here and open the word study
                    // screen.
                    default:
                        MobclickAgent.onEvent(getActivity(), "fiftysound_go_study");
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", dataBean.getId());
                        bundle1.putString("title", dataBean.getName());
                        bundle1.putBoolean("isTest", dataBean.isIsTest());
                        navigateWithBundle(FiftyWordStudyActivity.class, bundle1);
                }
            }
        });
        SimpleSpacesItemDecoration itemDecoration = new SimpleSpacesItemDecoration(0, DensityUtil.dip2px(getActivity(), 12), 0, 0);
        itemDecoration.setBottomMargin(DensityUtil.dip2px(getActivity(), 80));
        rvStudyList.addItemDecoration(itemDecoration);
        // Checking the first tab fires listTypeListener, already registered above, which scrolls
        // to the top.
        rbSquare.setChecked(true);
        rvStudyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) return;
                // keep the selected tab in sync with the section shown at the top
                if (manager.findFirstVisibleItemPosition() > 11 && manager.findFirstVisibleItemPosition() <= 17) {
                    checkListType(FiftyStudyListActivity.this, "浊音");
                } else if (manager.findFirstVisibleItemPosition() > 17) {
                    checkListType(FiftyStudyListActivity.this, "拗音");
                } else {
                    checkListType(FiftyStudyListActivity.this, "清音");
                }
                // isScrolled is updated only after the tab sync, so when scrolling stops it is
                // still true during checkListType. That keeps listTypeListener from jumping the
                // list.
                if (newState == 0) {
                    isScrolled = false;
                } else {
                    isScrolled = true;
                }
            }
        });

    }

    @Override
    public void initData() {
        presenter.loadData();
    }

    @Override
    public void showMessage(String message) {
        loadingPopup.dismiss();
        showToast(message);
    }

    @Override
    public FiftyStudyListPresenter createPresenter() {
        return new FiftyStudyListPresenter(this);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showStudyList(FiftyTonesBean studyListBean) {
        loadingPopup.dismiss();
        // The list is rebuilt from scratch on every load, so a reload after resume never
        // duplicates rows.
        items.clear();
        List<FiftyTonesBean.DataBean> statgeOneBeans = new ArrayList<>();
        List<FiftyTonesBean.DataBean> statgeTwoBeans = new ArrayList<>();
        List<FiftyTonesBean.DataBean> statgeThreeeBeans = new ArrayList<>();
        for (FiftyTonesBean.DataBean bean : studyListBean.getData()) {
            // Types below 3 go to the first section, 3 and 4 to the second, and 5 and above to the
            // third. Order within each section follows the input order.
            if (bean.getType() < 3) {
                statgeOneBeans.add(bean);
            } else if (bean.getType() < 5) {
                statgeTwoBeans.add(bean);
            } else {
                statgeThreeeBeans.add(bean);
            }
        }
        // Each section gets its title row even when it has no lines.
        items.add(new FiftyTitleBean("清音"));
        items.addAll(statgeOneBeans);
        items.add(new FiftyTitleBean("浊音"));
        items.addAll(statgeTwoBeans);
        items.add(new FiftyTitleBean("拗音"));
        items.addAll(statgeThreeeBeans);
        adapter.setNewData(items);
    }

    /**
     * Restores the static icon, stops the animation and stops audio, logging and swallowing an
     * IllegalStateException from the player. A null icon does nothing at all, audio included.
     */
    public final void resetPlayIcon(ImageView icon) {
        if (icon != null) {
            icon.setImageResource(R.drawable.icon_yinp);
            if (playAnimation != null) playAnimation.stop();
            try {
                MyMediaPlayerUtil.stopPlayAudio();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public RadioGroup.OnCheckedChangeListener listTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Jumps only when the list is idle and isScrolled is false, so tabs checked by the
            // scroll listener don't move the list.
            if (rvStudyList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !isScrolled) {
                LinearLayoutManager manager = (LinearLayoutManager) rvStudyList.getLayoutManager();
                if (manager == null) return;
                switch (checkedId) {
                    case R.id.rb_square:
                        rvStudyList.scrollToPosition(0);
                        // scrollToPositionWithOffset places the item at the given pixel offset
                        // from the top edge; 0 here, 120 for the other two sections.
                        manager.scrollToPositionWithOffset(0, 0);
                        break;
                    case R.id.rb_vibrant:
                        rvStudyList.scrollToPosition(13);
                        manager.scrollToPositionWithOffset(13, 120);
                        break;
                    case R.id.rb_bend:
                        rvStudyList.scrollToPosition(19);
                        manager.scrollToPositionWithOffset(19, 120);
                        break;
                }
            }
        }
    };

    public static void checkListType(FiftyStudyListActivity activity, String title) {
        // The radio buttons are null after unbind, so the method does nothing then; titles other
        // than the three section names are ignored.
        if (activity.rbSquare == null || activity.rbVibrant == null || activity.rbBend == null) return;
        switch (title) {
            case "清音":
                activity.rbSquare.setChecked(true);
                break;
            case "浊音":
                activity.rbVibrant.setChecked(true);
                break;
            case "拗音":
                activity.rbBend.setChecked(true);
                break;
        }
    }
}
