package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;

/**
 * The introduction tab of a course not bought yet: the course's HTML introduction as text.
 */
public class ClassesIntroduceFragment extends NetSchoolListFragment {

    public static ClassesIntroduceFragment newInstance(String html) {
        ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rv_list.setVisibility(View.GONE);
        tv_list_empty.setVisibility(View.VISIBLE);
        tv_list_empty.setText(Html.fromHtml(getArguments() == null ? "" : getArguments().getString("html", ""), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
    }
}
