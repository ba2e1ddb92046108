/*
 * Click handler that calls finish() on the activity passed to its constructor; the clicked view is
 * never read.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ActivityFinishListener implements View.OnClickListener {
    private final Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ActivityFinishListener(Activity activity) {
        this.activity = activity;
    }
}
