// Stand-in for Android-PickerView's wheel (not served by any registry): only the members the app calls.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} scrolls through.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
