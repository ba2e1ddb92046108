package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.rxjava.rxlife.RxLife;

/**
 * The order page of a course on offer: what it holds, and the way to buy it, which is through the
 * course's study assistant (the WeChat number dialog, or the mini program).
 */
public class OrderInfoActivity extends BaseActivity<MvpPresenter> {
    public static final String EXTRA_COMMODITY_ID = "commodityId";

    public long commodityId;

    public static void start(Activity activity, long commodityId) {
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra(EXTRA_COMMODITY_ID, commodityId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        commodityId = getIntent().getLongExtra(EXTRA_COMMODITY_ID, 0);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.bt_order_consult).setOnClickListener(v -> consult());
    }

    @Override
    public void loadData() {
        service().queryLessonByCommodity(commodityId).compose(RxSchedulers.ioMain()).as(RxLife.as(this)).subscribe(bean -> {
            if (!"success".equals(bean.getMsg()) || bean.getData() == null) {
                showToast(bean.getMsg());
                return;
            }
            ((TextView) findViewById(R.id.tv_order_course)).setText(bean.getData().getCourseName());
            ((TextView) findViewById(R.id.tv_order_info)).setText(getString(R.string.ns_order_info,
                    bean.getData().getLessonTotalNum(), String.valueOf(bean.getData().getApplyNum())));
        }, throwable -> showToast(throwable.getMessage()));
    }

    private MyCourseService service() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class);
    }

    /**
     * Reaches the course's study assistant.
     */
    public void consult() {
        service().getAssistantInfo(commodityId).compose(RxSchedulers.ioMain()).as(RxLife.as(this)).subscribe(bean -> {
            BackFlowInfoBean.DataBean data = bean.getData();
            if (!"success".equals(bean.getMsg()) || data == null) {
                showToast(bean.getMsg());
                return;
            }
            if (data.getRefluxType() == 1) {
                ShowFlowDialogUtils.showCommonDialog(data.getTopImage(), data.getBaseImage(), data.getWxText(), data.getWxNum());
            } else if (!TextUtils.isEmpty(data.getMiniprogramPath())) {
                WxShareUtil.openMiniProgram(data.getMiniprogramPath());
            }
        }, throwable -> showToast(throwable.getMessage()));
    }
}
