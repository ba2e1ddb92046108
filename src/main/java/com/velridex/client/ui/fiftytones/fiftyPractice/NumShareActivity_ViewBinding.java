/*
 * Binds NumShareActivity's view fields: the constructor looks each view up by id under the given
 * root and writes it, cast to the field's type, straight into the activity's public field. unbind
 * later sets all of those fields and the stored target to null. Each binder can unbind once, and a
 * second call throws.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class NumShareActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set in the constructor and set to null by unbind, which uses that
     * null to detect a repeated call.
     */
    public NumShareActivity target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
     * absent under source, naming the quoted field in the message, and also throws when the found
     * view is not of the given class. A layout change that drops or retypes one of these ids
     * therefore fails here rather than later in initData.
     */
    @UiThread
    public NumShareActivity_ViewBinding(NumShareActivity target, View source) {
        this.target = target;

        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.mTopImage, "field 'mTopImage'", TextView.class);
        target.mStar2 = Utils.findRequiredViewAsType(source, R.id.mStar2, "field 'mStar2'", ImageView.class);
        target.mStar1 = Utils.findRequiredViewAsType(source, R.id.mStar1, "field 'mStar1'", ImageView.class);
        target.mStar3 = Utils.findRequiredViewAsType(source, R.id.mStar3, "field 'mStar3'", ImageView.class);
        target.mStar4 = Utils.findRequiredViewAsType(source, R.id.mStar4, "field 'mStar4'", ImageView.class);
        target.mStar5 = Utils.findRequiredViewAsType(source, R.id.mStar5, "field 'mStar5'", ImageView.class);
        target.mFinishIcon = Utils.findRequiredViewAsType(source, R.id.mFinishIcon, "field 'mFinishIcon'", RoundedImageView.class);
        target.mFinishName = Utils.findRequiredViewAsType(source, R.id.mFinishName, "field 'mFinishName'", TextView.class);
        target.mFinishTitle = Utils.findRequiredViewAsType(source, R.id.mFinishTitle, "field 'mFinishTitle'", TextView.class);
        target.mFinishNum = Utils.findRequiredViewAsType(source, R.id.mFinishNum, "field 'mFinishNum'", TextView.class);
        target.mFinishTime = Utils.findRequiredViewAsType(source, R.id.mFinishTime, "field 'mFinishTime'", TextView.class);
        target.mFinishDesc = Utils.findRequiredViewAsType(source, R.id.mFinishDesc, "field 'mFinishDesc'", TextView.class);
        target.mFinishShare = Utils.findRequiredViewAsType(source, R.id.mFinishShare, "field 'mFinishShare'", TextView.class);
        target.mFinishClose = Utils.findRequiredViewAsType(source, R.id.mFinishClose, "field 'mFinishClose'", TextView.class);
        target.tvSignCl = Utils.findRequiredViewAsType(source, R.id.tv_sign_cl, "field 'tvSignCl'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivTwoma = Utils.findRequiredViewAsType(source, R.id.iv_twoma, "field 'ivTwoma'", ImageView.class);
        target.llShareMa = Utils.findRequiredViewAsType(source, R.id.ll_share_ma, "field 'llShareMa'", LinearLayout.class);
        // rl_all is cast to ScrollView, the type NumShareActivity captures and empties, so the
        // layout must keep that id on a ScrollView.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", ScrollView.class);
        target.mStar2bg = Utils.findRequiredViewAsType(source, R.id.mStar2bg, "field 'mStar2bg'", ImageView.class);
        target.mStar1bg = Utils.findRequiredViewAsType(source, R.id.mStar1bg, "field 'mStar1bg'", ImageView.class);
        target.mStar3bg = Utils.findRequiredViewAsType(source, R.id.mStar3bg, "field 'mStar3bg'", ImageView.class);
        target.mStar4bg = Utils.findRequiredViewAsType(source, R.id.mStar4bg, "field 'mStar4bg'", ImageView.class);
        target.mStar5bg = Utils.findRequiredViewAsType(source, R.id.mStar5bg, "field 'mStar5bg'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this version, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        NumShareActivity target = this.target;
        // A null target here means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields, which are then reached through the local
        // copy, so the binder drops its reference to the activity.
        this.target = null;

        // Every field set in the constructor is set to null here, so the activity holds no views
        // after unbind and any later read of them sees null.
        target.mTopImage = null;
        target.mStar2 = null;
        target.mStar1 = null;
        target.mStar3 = null;
        target.mStar4 = null;
        target.mStar5 = null;
        target.mFinishIcon = null;
        target.mFinishName = null;
        target.mFinishTitle = null;
        target.mFinishNum = null;
        target.mFinishTime = null;
        target.mFinishDesc = null;
        target.mFinishShare = null;
        target.mFinishClose = null;
        target.tvSignCl = null;
        target.tvTips = null;
        target.ivTwoma = null;
        target.llShareMa = null;
        target.rlAll = null;
        target.mStar2bg = null;
        target.mStar1bg = null;
        target.mStar3bg = null;
        target.mStar4bg = null;
        target.mStar5bg = null;
    }
}
