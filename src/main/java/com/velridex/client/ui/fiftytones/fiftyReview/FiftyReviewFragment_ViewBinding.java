/*
 * Binds every view field of FiftyReviewFragment by id from the inflated root and sends tv_commit
 * clicks through a debouncing listener to onViewClicked. unbind nulls the same fields, removes
 * that listener and clears the target, so the binding can be released only once.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class FiftyReviewFragment_ViewBinding implements Unbinder {
    public FiftyReviewFragment target;

    /**
     * Kept so that unbind can detach the click listener after the target's own field is nulled.
     */
    public View commitView;

    @UiThread
    public FiftyReviewFragment_ViewBinding(final FiftyReviewFragment target, View source) {
        this.target = target;

        View view;
        target.ivLeftCircle = Utils.findRequiredViewAsType(source, R.id.iv_left_circle, "field 'ivLeftCircle'", RoundedImageView.class);
        target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
        target.ivRightCircle = Utils.findRequiredViewAsType(source, R.id.iv_right_circle, "field 'ivRightCircle'", RoundedImageView.class);
        target.rlReviewNum = Utils.findRequiredViewAsType(source, R.id.rl_review_num, "field 'rlReviewNum'", LinearLayout.class);
        target.sbFinish1 = Utils.findRequiredViewAsType(source, R.id.sb_finish1, "field 'sbFinish1'", DecoView.class);
        target.sbFinish = Utils.findRequiredViewAsType(source, R.id.sb_finish, "field 'sbFinish'", DecoView.class);
        target.tvMysignCl = Utils.findRequiredViewAsType(source, R.id.tv_mysign_cl, "field 'tvMysignCl'", TextView.class);
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
        target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
        target.rlSbFinish = Utils.findRequiredViewAsType(source, R.id.rl_sb_finish, "field 'rlSbFinish'", RelativeLayout.class);
        // findRequiredView throws if the id is absent; the description names both the field and
        // the click method, for that error message.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // has run, which limits repeat taps that would otherwise start several fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
        target.tvAllCountCl = Utils.findRequiredViewAsType(source, R.id.tv_all_count_cl, "field 'tvAllCountCl'", TextView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyReviewFragment target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftCircle = null;
        target.tvFinishNum = null;
        target.ivRightCircle = null;
        target.rlReviewNum = null;
        target.sbFinish1 = null;
        target.sbFinish = null;
        target.tvMysignCl = null;
        target.tvAllCount = null;
        target.tvPercentage = null;
        target.rlSbFinish = null;
        target.tvCommit = null;
        target.tvTips = null;
        target.tvLearnNum = null;
        target.tvAllCountCl = null;
        target.tvtitle = null;

        // Removing the listener stops a late click from calling onViewClicked on a fragment whose
        // view fields are already null.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
