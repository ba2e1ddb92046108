/*
 * Binds a FiftyBreakThroughActivity to the views of its inflated layout and routes their clicks
 * back to it. The constructor looks up each view by resource id under the given root, casts it
 * where a type is declared and stores it in a field of the activity. For eleven clickable views it
 * also keeps the view here and attaches a debouncing listener that calls target.onViewClicked.
 * unbind reverses this: it nulls the activity's view fields, detaches every listener and drops the
 * held views. Construct once per layout and call unbind at most once, because a second call
 * throws.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;
import com.velridex.client.widgets.StrokeTextView;

public class FiftyBreakThroughActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    public FiftyBreakThroughActivity target;

    /**
     * The clickable views are held here as well as in the activity, because unbind nulls the
     * activity's fields before it detaches listeners. ivBackView has no activity field at all, so
     * this is its only reference.
     */
    public View btStartView;
    public View ivQuestionPlayView;
    public View ivQuestionPlay2View;
    public View btNextOrCommitView;
    public View btNextOrCommit2View;
    public View btReceiveView;
    public View btFailNextView;
    public View rlDialogBoxView;
    public View btDialogBoxOkView;
    public View btDialogBoxCancelView;
    public View ivBackView;

    /**
     * Runs on the main thread, since it touches views and attaches listeners. Each lookup searches
     * under source, so source must be the root that contains every id used here.
     */
    @UiThread
    public FiftyBreakThroughActivity_ViewBinding(FiftyBreakThroughActivity target, View source) {
        this.target = target;

        // Lookups are required. If an id is missing or the view is not of the given class, the
        // lookup throws, and the quoted description names the field in the error.
        target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        target.ivPortraitLeft = Utils.findRequiredViewAsType(source, R.id.iv_portrait_left, "field 'ivPortraitLeft'", RoundedImageView.class);
        target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
        target.ivPortraitRight = Utils.findRequiredViewAsType(source, R.id.iv_portrait_right, "field 'ivPortraitRight'", RoundedImageView.class);
        target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
        // The description mentions both the field and onViewClicked, because this one lookup
        // serves the field assignment and the click binding.
        btStartView = Utils.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onViewClicked'");
        // Casts the view already found instead of searching again, so the field and the listener
        // refer to the same object.
        target.btStart = Utils.castView(btStartView, R.id.bt_start, "field 'btStart'", TextView.class);
        // Every click binding calls the same onViewClicked. The activity must therefore tell
        // buttons apart by the id of v. Each listener captures target, so the view keeps the
        // activity reachable until unbind detaches it.
        btStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views from here to ivTop are only stored and get no click handling.
        target.ivCircleBg = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg, "field 'ivCircleBg'", ImageView.class);
        target.ivPortraitLeftBg = Utils.findRequiredViewAsType(source, R.id.iv_portrait_left_bg, "field 'ivPortraitLeftBg'", ImageView.class);
        target.ivPortraitRightBg = Utils.findRequiredViewAsType(source, R.id.iv_portrait_right_bg, "field 'ivPortraitRightBg'", ImageView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.rlIng = Utils.findRequiredViewAsType(source, R.id.rl_ing, "field 'rlIng'", RelativeLayout.class);
        target.ivPortraitLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_portrait_left_2, "field 'ivPortraitLeft2'", RoundedImageView.class);
        // The health text fields use StrokeTextView rather than plain TextView. A layout change to
        // another class would fail this cast at bind time.
        target.tvHealthValueLeft = Utils.findRequiredViewAsType(source, R.id.tv_health_value_left, "field 'tvHealthValueLeft'", StrokeTextView.class);
        target.pbHealthValueLeft = Utils.findRequiredViewAsType(source, R.id.pb_health_value_left, "field 'pbHealthValueLeft'", ProgressBar.class);
        target.ivPortraitRight2 = Utils.findRequiredViewAsType(source, R.id.iv_portrait_right_2, "field 'ivPortraitRight2'", RoundedImageView.class);
        target.tvHealthValueRight = Utils.findRequiredViewAsType(source, R.id.tv_health_value_right, "field 'tvHealthValueRight'", StrokeTextView.class);
        target.pbHealthValueRight = Utils.findRequiredViewAsType(source, R.id.pb_health_value_right, "field 'pbHealthValueRight'", ProgressBar.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvQuestion2 = Utils.findRequiredViewAsType(source, R.id.tv_question_2, "field 'tvQuestion2'", TextView.class);
        // The two play icons are separate views with separate ids, so each needs its own lookup
        // and listener even though both go to the same handler.
        ivQuestionPlayView = Utils.findRequiredView(source, R.id.iv_question_play, "field 'ivQuestionPlay' and method 'onViewClicked'");
        target.ivQuestionPlay = Utils.castView(ivQuestionPlayView, R.id.iv_question_play, "field 'ivQuestionPlay'", ImageView.class);
        ivQuestionPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ivQuestionPlay2View = Utils.findRequiredView(source, R.id.iv_question_play_2, "field 'ivQuestionPlay2' and method 'onViewClicked'");
        target.ivQuestionPlay2 = Utils.castView(ivQuestionPlay2View, R.id.iv_question_play_2, "field 'ivQuestionPlay2'", ImageView.class);
        ivQuestionPlay2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
        // The next-or-commit button and its second variant are bound the same way. Which one the
        // activity shows is up to the activity.
        btNextOrCommitView = Utils.findRequiredView(source, R.id.bt_next_or_commit, "field 'btNextOrCommit' and method 'onViewClicked'");
        target.btNextOrCommit = Utils.castView(btNextOrCommitView, R.id.bt_next_or_commit, "field 'btNextOrCommit'", TextView.class);
        btNextOrCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        btNextOrCommit2View = Utils.findRequiredView(source, R.id.bt_next_or_commit_2, "field 'btNextOrCommit2' and method 'onViewClicked'");
        target.btNextOrCommit2 = Utils.castView(btNextOrCommit2View, R.id.bt_next_or_commit_2, "field 'btNextOrCommit2'", TextView.class);
        btNextOrCommit2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pbTime = Utils.findRequiredViewAsType(source, R.id.pb_time, "field 'pbTime'", ProgressBar.class);
        target.ivTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top_2, "field 'ivTop2'", ImageView.class);
        // vCenter is stored as a plain View with no cast, so its class in the layout is not
        // checked.
        target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
        target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
        target.ivKnifeMarksRight = Utils.findRequiredViewAsType(source, R.id.iv_knife_marks_right, "field 'ivKnifeMarksRight'", ImageView.class);
        target.ivKnifeMarksLeft = Utils.findRequiredViewAsType(source, R.id.iv_knife_marks_left, "field 'ivKnifeMarksLeft'", ImageView.class);
        // Success and fail panels each come in two RelativeLayouts looked up under different ids.
        // Both must exist in the layout even if only one is shown at a time.
        target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_break_through_success, "field 'rlSuccess'", RelativeLayout.class);
        target.rlSuccess2 = Utils.findRequiredViewAsType(source, R.id.rl_break_through_success_2, "field 'rlSuccess2'", RelativeLayout.class);
        target.ivPortraitSuccess = Utils.findRequiredViewAsType(source, R.id.iv_portrait_success, "field 'ivPortraitSuccess'", RoundedImageView.class);
        target.tvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'tvSuccessTip'", StrokeTextView.class);
        btReceiveView = Utils.findRequiredView(source, R.id.bt_receive, "field 'btReceive' and method 'onViewClicked'");
        target.btReceive = Utils.castView(btReceiveView, R.id.bt_receive, "field 'btReceive'", TextView.class);
        btReceiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        target.rlFail = Utils.findRequiredViewAsType(source, R.id.rl_break_through_fail, "field 'rlFail'", RelativeLayout.class);
        target.rlFail2 = Utils.findRequiredViewAsType(source, R.id.rl_break_through_fail_2, "field 'rlFail2'", RelativeLayout.class);
        target.tvFailDesc = Utils.findRequiredViewAsType(source, R.id.tv_fail_desc, "field 'tvFailDesc'", StrokeTextView.class);
        btFailNextView = Utils.findRequiredView(source, R.id.bt_fail_next, "field 'btFailNext' and method 'onViewClicked'");
        target.btFailNext = Utils.castView(btFailNextView, R.id.bt_fail_next, "field 'btFailNext'", TextView.class);
        btFailNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dialog container itself is clickable, so a tap on the box area outside its buttons
        // also reaches onViewClicked with this view's id.
        rlDialogBoxView = Utils.findRequiredView(source, R.id.rl_dialog_box, "field 'rlDialogBox' and method 'onViewClicked'");
        target.rlDialogBox = Utils.castView(rlDialogBoxView, R.id.rl_dialog_box, "field 'rlDialogBox'", RelativeLayout.class);
        rlDialogBoxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBossTip = Utils.findRequiredViewAsType(source, R.id.iv_boss_tip, "field 'ivBossTip'", ImageView.class);
        target.ivBgTip = Utils.findRequiredViewAsType(source, R.id.iv_bg_tip, "field 'ivBgTip'", ImageView.class);
        // tvPracticeTip2 must be a SinglyTextView in the layout, or the cast fails here.
        target.tvPracticeTip2 = Utils.findRequiredViewAsType(source, R.id.tv_practice_tip_2, "field 'tvPracticeTip2'", SinglyTextView.class);
        btDialogBoxOkView = Utils.findRequiredView(source, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk' and method 'onViewClicked'");
        target.btDialogBoxOk = Utils.castView(btDialogBoxOkView, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk'", TextView.class);
        btDialogBoxOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        btDialogBoxCancelView = Utils.findRequiredView(source, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel' and method 'onViewClicked'");
        target.btDialogBoxCancel = Utils.castView(btDialogBoxCancelView, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel'", TextView.class);
        btDialogBoxCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDialogBg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_bg, "field 'ivDialogBg'", ImageView.class);
        // Like vCenter, ivDialogBg2 is taken as a plain View without a type check.
        target.ivDialogBg2 = Utils.findRequiredView(source, R.id.iv_dialog_bg_2, "field 'ivDialogBg2'");
        // The back icon is looked up only for its click binding. No field of the activity is set,
        // so the description names just the method.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super, or the activity's fields and the listeners
     * stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        FiftyBreakThroughActivity target = this.target;
        // A second call finds target already null and throws instead of nulling twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, the binder is
        // marked spent.
        this.target = null;

        // After this block, every view field the constructor set on the activity is null. Activity
        // code that runs after unbind must not read them.
        target.rlStart = null;
        target.ivPortraitLeft = null;
        target.tvNameLeft = null;
        target.ivPortraitRight = null;
        target.tvNameRight = null;
        target.btStart = null;
        target.ivCircleBg = null;
        target.ivPortraitLeftBg = null;
        target.ivPortraitRightBg = null;
        target.ivTop = null;
        target.rlIng = null;
        target.ivPortraitLeft2 = null;
        target.tvHealthValueLeft = null;
        target.pbHealthValueLeft = null;
        target.ivPortraitRight2 = null;
        target.tvHealthValueRight = null;
        target.pbHealthValueRight = null;
        target.tvNum = null;
        target.tvDesc = null;
        target.tvQuestion = null;
        target.tvQuestion2 = null;
        target.ivQuestionPlay = null;
        target.ivQuestionPlay2 = null;
        target.rvOptions = null;
        target.btNextOrCommit = null;
        target.btNextOrCommit2 = null;
        target.pbTime = null;
        target.ivTop2 = null;
        target.vCenter = null;
        target.ivClock = null;
        target.ivKnifeMarksRight = null;
        target.ivKnifeMarksLeft = null;
        target.rlSuccess = null;
        target.rlSuccess2 = null;
        target.ivPortraitSuccess = null;
        target.tvSuccessTip = null;
        target.btReceive = null;
        target.ivLight = null;
        target.rlFail = null;
        target.rlFail2 = null;
        target.tvFailDesc = null;
        target.btFailNext = null;
        target.rlDialogBox = null;
        target.ivBossTip = null;
        target.ivBgTip = null;
        target.tvPracticeTip2 = null;
        target.btDialogBoxOk = null;
        target.btDialogBoxCancel = null;
        target.ivDialogBg = null;
        target.ivDialogBg2 = null;

        // Detaching the listeners removes the only links from these views back to the activity,
        // since each listener captured target. Nulling the held views then lets this binder drop
        // them too.
        btStartView.setOnClickListener(null);
        btStartView = null;
        ivQuestionPlayView.setOnClickListener(null);
        ivQuestionPlayView = null;
        ivQuestionPlay2View.setOnClickListener(null);
        ivQuestionPlay2View = null;
        btNextOrCommitView.setOnClickListener(null);
        btNextOrCommitView = null;
        btNextOrCommit2View.setOnClickListener(null);
        btNextOrCommit2View = null;
        btReceiveView.setOnClickListener(null);
        btReceiveView = null;
        btFailNextView.setOnClickListener(null);
        btFailNextView = null;
        rlDialogBoxView.setOnClickListener(null);
        rlDialogBoxView = null;
        btDialogBoxOkView.setOnClickListener(null);
        btDialogBoxOkView = null;
        btDialogBoxCancelView.setOnClickListener(null);
        btDialogBoxCancelView = null;
        // ivBack has no activity field to clear above, so its listener and this reference are the
        // only things unbind releases for it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
