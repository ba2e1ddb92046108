package unnamed;

import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;

public final class ActivityActionListener implements View.OnClickListener {
    private final BaseActivity activity;

    /**
     * Every click goes to the activity's close(); the view is ignored.
     */
    @Override
    public final void onClick(View view) {
        this.activity.close();
    }

    public ActivityActionListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
