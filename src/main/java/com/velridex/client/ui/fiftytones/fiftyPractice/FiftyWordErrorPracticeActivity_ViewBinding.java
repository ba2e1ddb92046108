/*
 * Binds the activity's five view fields by id from the source view, failing through
 * findRequiredViewAsType when an id is missing or of the wrong type; unbind clears them.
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

public class FiftyWordErrorPracticeActivity_ViewBinding implements Unbinder {
    public FiftyWordErrorPracticeActivity target;

    @UiThread
    public FiftyWordErrorPracticeActivity_ViewBinding(FiftyWordErrorPracticeActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description used in the failure message.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.timeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", CircleProgressView.class);
        target.mNumProgress = Utils.findRequiredViewAsType(source, R.id.mNumProgress, "field 'mNumProgress'", ProgressBar.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", LinearLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyWordErrorPracticeActivity target = this.target;
        // A second unbind throws because target was cleared by the first; the activity's fields
        // are nulled so the views can be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.timeProgress = null;
        target.mNumProgress = null;
        target.flTop = null;
        target.mRecycle = null;
    }
}
