/*
 * Connects the activity's five view fields to the views with the matching ids under the given
 * root. It throws if any view is missing or has another type, and unbind clears the fields again.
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

public class FiftyWordSinglePracticeActivity_ViewBinding implements Unbinder {
    public FiftyWordSinglePracticeActivity target;


    @UiThread
    public FiftyWordSinglePracticeActivity_ViewBinding(FiftyWordSinglePracticeActivity target, View source) {
        this.target = target;

        // These ids and types must match the @BindView fields of the activity.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.timeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", CircleProgressView.class);
        target.mNumProgress = Utils.findRequiredViewAsType(source, R.id.mNumProgress, "field 'mNumProgress'", ProgressBar.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", LinearLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyWordSinglePracticeActivity target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.timeProgress = null;
        target.mNumProgress = null;
        target.flTop = null;
        target.mRecycle = null;
    }
}
