package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;

import java.util.List;

/**
 * Base of the net school's list pages: a list of {@link RowAdapter} rows with a text shown when
 * it is empty, and up to two buttons above it.
 */
public abstract class NetSchoolListFragment extends BaseFragment<MvpPresenter> implements RowAdapter.OnRowClickListener {
    public RecyclerView rv_list;
    public TextView tv_list_empty;
    public RowAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_school_list;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        tv_list_empty = view.findViewById(R.id.tv_list_empty);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RowAdapter(this);
        rv_list.setAdapter(adapter);
    }

    /**
     * Shows a button above the list (first: true for the left one).
     */
    public void showButton(boolean first, int textRes, View.OnClickListener listener) {
        rootView.findViewById(R.id.ll_list_buttons).setVisibility(View.VISIBLE);
        TextView button = rootView.findViewById(first ? R.id.bt_list_first : R.id.bt_list_second);
        button.setText(textRes);
        button.setOnClickListener(listener);
    }

    /**
     * Shows the rows, or the empty text when there are none.
     */
    public void showRows(List<RowAdapter.Row> rows, int emptyRes) {
        if (adapter == null) {
            return;
        }
        adapter.setRows(rows);
        tv_list_empty.setText(emptyRes);
        tv_list_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed load: the message as a toast.
     */
    public void showLoadError(Throwable throwable) {
        showToast(throwable.getMessage());
    }
}
