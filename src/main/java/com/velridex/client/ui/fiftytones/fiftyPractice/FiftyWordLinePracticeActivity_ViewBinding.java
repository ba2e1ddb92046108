/*
 * Butter Knife binding for FiftyWordLinePracticeActivity. The constructor looks up the five bound
 * views by id in the source view and stores them in the activity's fields, and unbind sets those
 * fields back to null.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CircleProgressView;

public class FiftyWordLinePracticeActivity_ViewBinding implements Unbinder {
    public FiftyWordLinePracticeActivity target;

    @UiThread
    public FiftyWordLinePracticeActivity_ViewBinding(FiftyWordLinePracticeActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.timeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", CircleProgressView.class);
        target.mNumProgress = Utils.findRequiredViewAsType(source, R.id.mNumProgress, "field 'mNumProgress'", ProgressBar.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", LinearLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyWordLinePracticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.timeProgress = null;
        target.mNumProgress = null;
        target.flTop = null;
        target.mRecycle = null;
    }
}
