// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by any registry): only the members the app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the row layout registered with
 * addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
