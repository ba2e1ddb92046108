/*
 * Click listener that calls finish on the activity given at construction, whichever view triggered
 * the click.
 */
package unnamed;

public final class FinishActivityClickListener implements android.view.View.OnClickListener {
    private final android.app.Activity activity;

    public FinishActivityClickListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.finish();
    }
}
