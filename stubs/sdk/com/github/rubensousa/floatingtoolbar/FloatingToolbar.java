// Stand-in for com.github.rubensousa:floatingtoolbar (not served by any registry here): the called members, without the morph animation.
package com.github.rubensousa.floatingtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A bar of menu items that a floating action button opens: each item is a button with its title;
 * a tap or long tap goes to the click listener.
 */
public class FloatingToolbar extends LinearLayout {

    /** Receives the taps on the toolbar's items. */
    public interface ItemClickListener {
        void onItemClick(MenuItem item);

        void onItemLongClick(MenuItem item);
    }

    private Menu menu;
    private ItemClickListener clickListener;
    private FloatingActionButton fab;
    private boolean autoHide = true;

    public FloatingToolbar(Context context) {
        this(context, null);
    }

    public FloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        menu = new PopupMenu(context, this).getMenu();
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "floatingMenu", 0);
            if (res != 0) {
                setMenu(res);
            }
        }
    }

    /** The button that opens the toolbar; tapping it shows the toolbar. */
    public void attachFab(FloatingActionButton fab) {
        this.fab = fab;
        fab.setOnClickListener(v -> show());
    }

    /** Whether a tap on an item closes the toolbar. */
    public void enableAutoHide(boolean enable) {
        autoHide = enable;
    }

    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(int menuRes) {
        menu.clear();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        setMenu(menu);
    }

    /** Rebuilds the item buttons from the menu. */
    public void setMenu(Menu menu) {
        this.menu = menu;
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            button.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
                if (autoHide) {
                    hide();
                }
            });
            button.setOnLongClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemLongClick(item);
                }
                return true;
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (fab != null) {
            fab.setVisibility(View.GONE);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
        }
    }
}
