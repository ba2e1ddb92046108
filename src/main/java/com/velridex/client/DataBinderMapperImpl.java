/*
 * Supplies the data-binding framework with this module's binding lookups. Its layout table is
 * empty, so the getDataBinder overloads return null unless a layout id has been registered in it.
 * Real lookups come from the base-adapters mapper listed as a dependency. The BR table turns
 * variable ids into names.
 */
package com.velridex.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout-id table; SparseIntArray.get yields 0 for a missing key, so with this empty table
     * every "> 0" check below fails.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Throws only for a registered layout whose root view has no tag; otherwise falls through
        // to null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array is checked before index 0 is read, so it returns null rather than
        // failing.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The framework also asks this mapper, so bindings from the base adapters library are
        // found through it.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // An id not in sKeys gives null from SparseArray.get.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        // Gives 0 for every tag, so no layout is resolved here.
        return 0;
    }

    public static class InnerBrLookup {
        /**
         * Holds binding variable ids 0 to 6, such as 1 for "item" and 5 for "position".
         */
        public static final SparseArray<String> sKeys;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(8);
            sKeys = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "item");
            sparseArray.put(2, "onLongClickListener");
            sparseArray.put(3, "itemClick");
            sparseArray.put(4, "itemLongClick");
            sparseArray.put(5, "position");
            sparseArray.put(6, "clickListener");
        }
    }

    public static class InnerLayoutIdLookup {
        static {
            new HashMap<>(0);
        }
    }
}
