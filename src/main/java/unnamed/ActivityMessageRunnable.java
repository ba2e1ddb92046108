/*
 * Runnable that, when run, shows one fixed toast text through the captured activity's showToast
 * method; it keeps no other state and returns nothing.
 */
package unnamed;

public final class ActivityMessageRunnable implements Runnable {
    private final com.client.ytkorean.library_base.base.activity.MvpBaseActivity activity;

    public ActivityMessageRunnable(com.client.ytkorean.library_base.base.activity.MvpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast("请给予对应权限");
    }
}
