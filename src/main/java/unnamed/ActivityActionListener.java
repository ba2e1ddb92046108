package unnamed;

import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;

public final class ActivityActionListener implements View.OnClickListener {
    private final BaseActivity activity;

    /**
     * Every click goes to the activity's handleClick; the view is ignored.
     */
    @Override
    public final void onClick(View view) {
        this.activity.handleClick();
    }

    public ActivityActionListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
