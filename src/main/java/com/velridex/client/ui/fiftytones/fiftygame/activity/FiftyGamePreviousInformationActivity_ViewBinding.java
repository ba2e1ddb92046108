/*
 * Wires the activity's views for Butterknife. The constructor looks up each required view by id,
 * casts it into the activity's public fields, and routes five of them to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing both the activity's view fields and those
 * listeners, and it may be called only once. Between construction and unbind, the activity's null
 * checks on these fields pass; afterward they make its handlers return early.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;

public class FiftyGamePreviousInformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. Its null state marks the bindings as already removed.
     */
    public FiftyGamePreviousInformationActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners. iv_back and bt_skip have
     * no activity field, so they are held only here.
     */
    public View btNextView;
    public View rlDialogBoxView;
    public View btDialogBoxOkView;
    public View ivBackView;
    public View btSkipView;

    @UiThread
    public FiftyGamePreviousInformationActivity_ViewBinding(FiftyGamePreviousInformationActivity target, View source) {
        this.target = target;

        // Each required lookup raises an error quoting the description string when the id is
        // missing from the layout. The AsType variants also check the view's class.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SurfaceView.class);
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        target.ivPaper = Utils.findRequiredViewAsType(source, R.id.iv_paper, "field 'ivPaper'", ImageView.class);
        // Views that are both fields and click targets are fetched once, cast, remembered and
        // given a listener. The listener forwards the clicked view, whose id picks the branch in
        // onViewClicked.
        View view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
        btNextView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dialog_box, "field 'rlDialogBox' and method 'onViewClicked'");
        target.rlDialogBox = Utils.castView(view, R.id.rl_dialog_box, "field 'rlDialogBox'", RelativeLayout.class);
        rlDialogBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBossTip = Utils.findRequiredViewAsType(source, R.id.iv_boss_tip, "field 'ivBossTip'", ImageView.class);
        target.ivBgTip = Utils.findRequiredViewAsType(source, R.id.iv_bg_tip, "field 'ivBgTip'", ImageView.class);
        target.tvPracticeTip2 = Utils.findRequiredViewAsType(source, R.id.tv_practice_tip_2, "field 'tvPracticeTip2'", SinglyTextView.class);
        view = Utils.findRequiredView(source, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk' and method 'onViewClicked'");
        target.btDialogBoxOk = Utils.castView(view, R.id.bt_dialog_box_ok, "field 'btDialogBoxOk'", TextView.class);
        btDialogBoxOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btDialogBoxCancel = Utils.findRequiredViewAsType(source, R.id.bt_dialog_box_cancel, "field 'btDialogBoxCancel'", TextView.class);
        target.ivDialogBg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_bg, "field 'ivDialogBg'", ImageView.class);
        // ivDialogBg2 is typed as a plain View, so no cast is needed.
        target.ivDialogBg2 = Utils.findRequiredView(source, R.id.iv_dialog_bg_2, "field 'ivDialogBg2'");
        // The back icon and the skip button bind only their click handler, not a field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_skip, "method 'onViewClicked'");
        btSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyGamePreviousInformationActivity target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // With these nulled, the activity's rlTip and rlDialogBox checks return early for any
        // click or callback that arrives later.
        target.videoView = null;
        target.rlTip = null;
        target.ivPaper = null;
        target.btNext = null;
        target.rlDialogBox = null;
        target.ivBossTip = null;
        target.ivBgTip = null;
        target.tvPracticeTip2 = null;
        target.btDialogBoxOk = null;
        target.btDialogBoxCancel = null;
        target.ivDialogBg = null;
        target.ivDialogBg2 = null;

        // Listeners are removed before the fields are dropped, so these views stop calling into
        // the activity.
        btNextView.setOnClickListener(null);
        btNextView = null;
        rlDialogBoxView.setOnClickListener(null);
        rlDialogBoxView = null;
        btDialogBoxOkView.setOnClickListener(null);
        btDialogBoxOkView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btSkipView.setOnClickListener(null);
        btSkipView = null;
    }
}
