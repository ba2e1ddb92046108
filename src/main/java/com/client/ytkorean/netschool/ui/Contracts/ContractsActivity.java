package com.client.ytkorean.netschool.ui.Contracts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's course contracts, signed or not; the one at the given index is marked. Signing one
 * posts {@link RefreshContractsEvent}, so that the course screen resumes its lesson.
 */
public class ContractsActivity extends BaseActivity<MvpPresenter> implements RowAdapter.OnRowClickListener {
    public static final String EXTRA_INDEX = "contractIndex";
    public static final String EXTRA_FROM = "contractFrom";

    public RecyclerView rv_list;
    public TextView tv_list_empty;
    public RowAdapter adapter;

    /**
     * from: 0 the net school screen, 2 the course screen.
     */
    public static void start(Activity activity, int index, int from) {
        Intent intent = new Intent(activity, ContractsActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contracts;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        rv_list = findViewById(R.id.rv_list);
        tv_list_empty = findViewById(R.id.tv_list_empty);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter(this);
        rv_list.setAdapter(adapter);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class)
                .judgeUserContract().compose(RxSchedulers.ioMain()).as(RxLife.as(this)).subscribe(bean -> {
                    if (!"success".equals(bean.getMsg())) {
                        showToast(bean.getMsg());
                        return;
                    }
                    List<RowAdapter.Row> rows = new ArrayList<>();
                    int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
                    if (bean.data != null) {
                        for (ContractListBean.DataBean contract : bean.data) {
                            RowAdapter.Row row = new RowAdapter.Row(contract.title,
                                    contract.status == 1 ? getString(R.string.ns_contract_signed) : null,
                                    contract.status == 1 ? null : getString(R.string.ns_contract_sign), contract);
                            row.selected = rows.size() == index;
                            rows.add(row);
                        }
                    }
                    adapter.setRows(rows);
                    tv_list_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
        if (!action) {
            return;
        }
        ContractListBean.DataBean contract = (ContractListBean.DataBean) row.item;
        showDialog();
        ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ContractsService.class)
                .signContract(contract.courseId).compose(RxSchedulers.ioMain()).as(RxLife.as(this)).subscribe(result -> {
                    dismissLoadingDialog();
                    if ("success".equals(result.getMsg())) {
                        EventBus.getDefault().post(new RefreshContractsEvent(false));
                        finish();
                    } else {
                        showToast(result.getMsg());
                    }
                }, throwable -> showError(throwable.getMessage()));
    }
}
