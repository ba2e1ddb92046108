// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by any registry): only the members the app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item that holds sub-items, which the adapter's expand and collapse insert after it and take
 * out again.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
