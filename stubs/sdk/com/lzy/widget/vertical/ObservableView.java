// Stand-in for the VerticalSlide widget library (not served by any registry): only the members the app calls.
package com.lzy.widget.vertical;

/**
 * Marks a scrolling view that works inside a vertical slide layout: the view itself tells its
 * parent, through requestDisallowInterceptTouchEvent, when a drag may go to the parent.
 */
public interface ObservableView {
}
