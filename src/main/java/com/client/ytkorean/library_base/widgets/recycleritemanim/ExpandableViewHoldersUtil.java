package com.client.ytkorean.library_base.widgets.recycleritemanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Expands and collapses list rows: each row holder implements {@link Expandable} and names the
 * view to show or hide. The positions that are open are remembered, so recycled holders come back
 * in the right state; optionally only one row is open at a time. Opening and closing animate the
 * height and alpha of that view unless animation is switched off in the config.
 */
public class ExpandableViewHoldersUtil {
    private static final long DURATION = 250;
    private static ExpandableViewHoldersUtil instance;

    private final Config config = new Config();
    private final Set<Integer> expandedPositions = new HashSet<>();
    private final Map<View, ValueAnimator> runningAnimators = new HashMap<>();
    private boolean expandOnlyOne;

    public static ExpandableViewHoldersUtil getInstance() {
        if (instance == null) {
            instance = new ExpandableViewHoldersUtil();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Starts a new list: nothing open, several rows may be open at once.
     */
    public ExpandableViewHoldersUtil init() {
        expandedPositions.clear();
        expandOnlyOne = false;
        return this;
    }

    /**
     * Whether opening a row closes the one open before.
     */
    public ExpandableViewHoldersUtil setExpandOnlyOne(boolean onlyOne) {
        this.expandOnlyOne = onlyOne;
        return this;
    }

    /**
     * Forgets which rows are open.
     */
    public void resetExpandedList() {
        expandedPositions.clear();
    }

    /**
     * Back to the first state: nothing open, several rows allowed, animation on.
     */
    public void reset() {
        init();
        config.setEnabled(true);
    }

    /**
     * Turns an arrow icon from one angle to another, for example 0 to 180 degrees.
     */
    public void rotateExpandIcon(ImageView icon, float from, float to) {
        if (icon == null) {
            return;
        }
        if (!config.isEnabled()) {
            icon.setRotation(to);
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, View.ROTATION, from, to);
        animator.setDuration(DURATION);
        animator.start();
    }

    public <VH extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<VH> getKeepOneHolder() {
        return new KeepOneHolder<>();
    }

    private void cancelRunning(View view) {
        ValueAnimator running = runningAnimators.remove(view);
        if (running != null) {
            running.cancel();
        }
    }

    private void open(View view, boolean animate) {
        view.animate().cancel();
        cancelRunning(view);
        if (!animate || !config.isEnabled()) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
            return;
        }
        View parent = (View) view.getParent();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent == null ? 0 : parent.getWidth(),
                parent == null ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int target = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            view.getLayoutParams().height = (int) (target * fraction);
            view.setAlpha(fraction);
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (runningAnimators.get(view) == animation) {
                    runningAnimators.remove(view);
                }
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        runningAnimators.put(view, animator);
        animator.start();
    }

    private void close(View view, boolean animate) {
        cancelRunning(view);
        if (!animate || !config.isEnabled() || view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.setAlpha(0f);
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return;
        }
        int start = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            view.getLayoutParams().height = (int) (start * fraction);
            view.setAlpha(fraction);
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (runningAnimators.get(view) == animation) {
                    runningAnimators.remove(view);
                }
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        runningAnimators.put(view, animator);
        animator.start();
    }

    /**
     * Opens and closes the rows of one adapter: bind restores a row's state, toggle flips it.
     */
    public class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {
        /**
         * The holder opened last, to close it when only one row may be open.
         */
        private VH openedHolder;

        /**
         * Shows the row at this position open or closed as remembered, without animation.
         */
        public void bind(VH holder, int position) {
            boolean expanded = expandedPositions.contains(position);
            if (expanded) {
                open(holder.getExpandView(), false);
                openedHolder = holder;
            } else {
                close(holder.getExpandView(), false);
            }
            holder.onExpandStateChanged(expanded);
        }

        /**
         * Opens a closed row or closes an open one.
         */
        public void toggle(VH holder) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (expandedPositions.contains(position)) {
                expandedPositions.remove(position);
                close(holder.getExpandView(), true);
                holder.onExpandStateChanged(false);
                return;
            }
            if (expandOnlyOne) {
                // The previous holder is closed only while it still shows a row that is open.
                boolean previousOpen = openedHolder != null && openedHolder != holder
                        && expandedPositions.contains(openedHolder.getAdapterPosition());
                expandedPositions.clear();
                if (previousOpen) {
                    close(openedHolder.getExpandView(), true);
                    openedHolder.onExpandStateChanged(false);
                }
            }
            expandedPositions.add(position);
            open(holder.getExpandView(), true);
            holder.onExpandStateChanged(true);
            openedHolder = holder;
        }
    }

    /**
     * Whether opening and closing animate.
     */
    public static class Config {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * A row holder that can be opened: the view shown when open, and a callback on each change.
     */
    public interface Expandable {
        View getExpandView();

        void onExpandStateChanged(boolean expanded);
    }
}
