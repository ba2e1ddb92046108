/*
 * Shows a test-result card. initData reads the test's totals from the launching intent, caps the
 * right count at the total, and turns the ratio into zero to five stars with a matching message.
 * After a 300 ms post, the earned stars animate one after another, each started from the end
 * callback of the one before, and every started AnimatorSet is kept in the static runningAnimators
 * list. The share button captures the scroll view as a bitmap for a share popup. onDestroy
 * recycles that bitmap, cancels and clears the animators, and drops the scroll view.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

public class NumShareActivity extends BaseActivity {

    /**
     * NumShareActivity_ViewBinding writes these view fields directly by id when ButterKnife.bind
     * runs in onCreate, so they must stay visible to it; they are null before that.
     */
    public TextView mTopImage;

    /**
     * Each star image mStarN goes with the mStarNbg view below; an earned star's background is
     * hidden just before that star's animation starts, so unearned stars keep their background
     * showing.
     */
    public ImageView mStar2;
    public ImageView mStar1;
    public ImageView mStar3;
    public ImageView mStar4;
    public ImageView mStar5;

    public RoundedImageView mFinishIcon;
    public TextView mFinishName;
    public TextView mFinishTitle;
    public TextView mFinishNum;
    public TextView mFinishTime;
    public TextView mFinishDesc;
    public TextView mFinishShare;
    public TextView mFinishClose;
    public TextView tvSignCl;
    public TextView tvTips;
    public ImageView ivTwoma;
    public LinearLayout llShareMa;
    /**
     * Root captured for sharing and passed with the bitmap to the share popup; onDestroy empties
     * it and sets it to null.
     */
    public ScrollView rlAll;
    public ImageView mStar2bg;
    public ImageView mStar1bg;
    public ImageView mStar3bg;
    public ImageView mStar4bg;
    public ImageView mStar5bg;
    /**
     * Latest captured share image, replaced on each share click and recycled in onDestroy.
     */
    public Bitmap shareBitmap;
    // Number of stars (0-5) earned for this test
    public int starCount;
    /**
     * This list is static, so one list is shared by every instance of this screen. One AnimatorSet
     * is added per star started, and onDestroy cancels and clears them.
     */
    public static List<AnimatorSet> runningAnimators = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_num_share;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up every view through NumShareActivity_ViewBinding and stores it in the public
        // fields; a view missing from the layout makes this throw.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(this);
        // Missing extras read as 0, or null for testName, and the star logic below treats 0 of 0
        // as a full score.
        int allCount = getIntent().getIntExtra("allCount", 0);
        int rightCount = getIntent().getIntExtra("rightCount", 0);
        int allTestTime = getIntent().getIntExtra("allTestTime", 0);
        String testName = getIntent().getStringExtra("testName");
        // Capping at allCount keeps a right count above the total from producing a score like
        // 12/10; 12 right of 10 becomes 10/10 and earns five stars.
        int finishRightCount = Math.min(allCount, rightCount);
        mFinishClose.setOnClickListener(v -> finish());
        mFinishTitle.setText(testName);
        mFinishName.setText(Constants.User.nickName);
        ImageLoader.getInstance().loadImage(mFinishIcon, Constants.User.icon);
        starCount = 0;
        // Equality covers a full score and also allCount 0 with rightCount 0, so the division
        // below is reached only when the capped count is below allCount.
        if (allCount == finishRightCount) {
            starCount = 5;
            mFinishDesc.setText("完美，五颗星拿走别客气，秀一秀实力");
        } else {
            // Multiplying by 1.0f makes this a float division; integer division would give 0 for
            // every partial score. Example: 7 right of 10 gives 0.7, which falls in the 0.6 to 0.8
            // band and earns 3 stars.
            float testScore = finishRightCount / (allCount * 1.0f);
            // Bands are half-open: below 0.2 keeps 0 stars, [0.2, 0.4) gives 1, [0.4, 0.6) gives
            // 2, [0.6, 0.8) gives 3, and anything else under 1 gives 4.
            if (testScore < 0.2) {
                mFinishDesc.setText("步履不停，终有五星!");
            } else if (testScore < 0.4) {
                starCount = 1;
                mFinishDesc.setText("可能答题姿势不太对~ 继续加油");
            } else if (testScore < 0.6) {
                starCount = 2;
                mFinishDesc.setText("原地踏步还是跑遍世界，选择权在你手里");
            } else if (testScore < 0.8) {
                starCount = 3;
                mFinishDesc.setText("还有两颗星，一定藏在你的眼睛里~");
            } else if (testScore < 1.0f) {
                starCount = 4;
                mFinishDesc.setText("每一点滴的进展，都是缓慢而艰苦的");
            }
        }
        // The runnable runs on the main thread 300 ms later and reads starCount at that time. Star
        // N starts only from the end callback of star N-1, so the stars fill in order and the
        // chain is starCount long; 0 stars matches no case and nothing animates. Every star gets
        // the same startScaleAnimation arguments, and each returned set goes into
        // runningAnimators.
        mStar1.postDelayed(() -> {
            switch (starCount) {
                case 5:
                    mStar1bg.setVisibility(View.INVISIBLE);
                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar1, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mStar2bg.setVisibility(View.INVISIBLE);
                            // Started inside star 1's end callback, so it begins only once star 1
                            // finishes; the same nesting repeats down to star 5.
                            runningAnimators.add(AnimationUtil.startScaleAnimation(mStar2, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mStar3bg.setVisibility(View.INVISIBLE);
                                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar3, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            mStar4bg.setVisibility(View.INVISIBLE);
                                            runningAnimators.add(AnimationUtil.startScaleAnimation(mStar4, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    mStar5bg.setVisibility(View.INVISIBLE);
                                                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar5, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            // Last star of a full score; nothing is chained
                                                            // after it.
                                                            super.onAnimationEnd(animation);

                                                        }
                                                    }));
                                                }
                                            }));
                                        }
                                    }));
                                }
                            }));
                        }
                    }));
                    break;
                // Cases 4 to 1 repeat the case 5 chain but stop after that many stars, leaving the
                // remaining backgrounds visible.
                case 4:
                    mStar1bg.setVisibility(View.INVISIBLE);
                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar1, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            mStar2bg.setVisibility(View.INVISIBLE);
                            runningAnimators.add(AnimationUtil.startScaleAnimation(mStar2, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mStar3bg.setVisibility(View.INVISIBLE);
                                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar3, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            mStar4bg.setVisibility(View.INVISIBLE);
                                            runningAnimators.add(AnimationUtil.startScaleAnimation(mStar4, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);

                                                }
                                            }));
                                        }
                                    }));
                                }
                            }));
                        }
                    }));
                    break;
                case 3:
                    mStar1bg.setVisibility(View.INVISIBLE);
                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar1, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mStar2bg.setVisibility(View.INVISIBLE);
                            runningAnimators.add(AnimationUtil.startScaleAnimation(mStar2, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    mStar3bg.setVisibility(View.INVISIBLE);
                                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar3, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);

                                        }
                                    }));
                                }
                            }));
                        }
                    }));
                    break;
                case 2:
                    mStar1bg.setVisibility(View.INVISIBLE);
                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar1, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mStar2bg.setVisibility(View.INVISIBLE);
                            runningAnimators.add(AnimationUtil.startScaleAnimation(mStar2, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                }
                            }));
                        }
                    }));
                    break;
                case 1:
                    mStar1bg.setVisibility(View.INVISIBLE);
                    runningAnimators.add(AnimationUtil.startScaleAnimation(mStar1, 0.3f, 1f, 0.9f, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }));
                    break;
            }

        }, 300);
        // Shows the capped count over the total, such as "10/10", and the time as whole seconds
        // with an s suffix, such as "45s".
        mFinishNum.setText(String.format("%d/%d", finishRightCount, allCount));
        mFinishTime.setText(String.format("%ds", allTestTime));
        // The share block is shown and both buttons are hidden before the capture, so the image
        // contains the block but not the buttons. They are switched back after the capture, whether
        // or not a bitmap comes back.
        mFinishShare.setOnClickListener(v -> {
            // Records the share tap as a Umeng analytics event before the capture.
            MobclickAgent.onEvent(this, "fiftysound_testing_poster_share");
            llShareMa.setVisibility(View.VISIBLE);
            mFinishShare.setVisibility(View.GONE);
            mFinishClose.setVisibility(View.GONE);
            shareBitmap = ScreenShotUtils.getViewBp(rlAll);
            if (null != llShareMa) {
                llShareMa.setVisibility(View.GONE);
            }
            mFinishShare.setVisibility(View.VISIBLE);
            mFinishClose.setVisibility(View.VISIBLE);
            // No popup opens when the capture returns null.
            if (null != shareBitmap) {
                ShowPopWinowUtil.showNewSharePic(this, rlAll, shareBitmap);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Skips a bitmap never captured or already recycled; the field is then set to null so
        // nothing keeps using the recycled bitmap through it.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        // removeAllViewsInLayout detaches the children without requesting a new layout; the checks
        // skip it when there is nothing to remove.
        if (rlAll != null && rlAll.getChildCount() > 0) {
            rlAll.removeAllViewsInLayout();
        }
        rlAll = null;
        // Listeners are removed before cancel because cancelling an Animator calls onAnimationEnd,
        // and the end callbacks above start the next star and add to runningAnimators, which must
        // not happen while this loop iterates over it. Since the list is static, this also cancels
        // sets started by any other live instance of this screen.
        for (AnimatorSet set : runningAnimators) {
            if (set != null) {
                set.removeAllListeners();
                set.cancel();
            }
        }
        // Clearing keeps the static list from holding these sets after this screen is gone.
        runningAnimators.clear();
        super.onDestroy();
    }
}
