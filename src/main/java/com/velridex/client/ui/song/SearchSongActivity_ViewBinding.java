/*
 * Binds SearchSongActivity's view fields and click handling to a root view. The constructor looks
 * up each required view by id and assigns it to the activity's field. It sends clicks on bt_clear,
 * bt_search, bt_cancel and bt_add_song to onViewClicked through debouncing listeners. unbind
 * reverses this: it clears the fields and removes the listeners, and it can succeed only once.
 */
package com.velridex.client.ui.song;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class SearchSongActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target marks the bindings as already cleared.
     */
    public SearchSongActivity target;
    public View clearView;
    public View searchView;
    public View cancelView;
    public View addSongView;

    @UiThread
    public SearchSongActivity_ViewBinding(SearchSongActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw when the id is missing or has the wrong type, and the
        // quoted description goes into that error.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_clear, "field 'bt_clear' and method 'onViewClicked'");
        target.bt_clear = Utils.castView(view, R.id.bt_clear, "field 'bt_clear'", ImageView.class);
        clearView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives right after one it has
        // just handled, so the target's handler runs once for a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same local is reused for each clickable view. The fields clearView, searchView,
        // cancelView and addSongView keep each view for unbind.
        view = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
        target.bt_search = Utils.castView(view, R.id.bt_search, "field 'bt_search'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClicked'");
        target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
        // bt_add_song has a click binding but no field on the activity.
        view = Utils.findRequiredView(source, R.id.bt_add_song, "method 'onViewClicked'");
        addSongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSongActivity target = this.target;
        // A second call to unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_search = null;
        target.bt_clear = null;
        target.bt_search = null;
        target.bt_cancel = null;
        target.ll_empty = null;
        target.ll_top = null;
        target.rv_song = null;
        // Removing the listeners drops their references to the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        addSongView.setOnClickListener(null);
        addSongView = null;
    }
}
