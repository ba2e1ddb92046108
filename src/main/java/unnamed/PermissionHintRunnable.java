/*
 * Runnable that, each time it runs, shows a fixed permission hint as a toast on the activity given
 * at construction.
 */
package unnamed;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

public final class PermissionHintRunnable implements Runnable {
    private final MvpBaseActivity activity;

    @Override
    public final void run() {
        this.activity.showToast("请给予对应权限");
    }

    public PermissionHintRunnable(MvpBaseActivity mvpBaseActivity) {
        this.activity = mvpBaseActivity;
    }
}
