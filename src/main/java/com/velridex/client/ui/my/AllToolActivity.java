/*
 * Shows a fixed catalogue of tool entries in a vertical list; a tap records an analytics event and
 * passes the entry's package name to AppUtils.goRate. initData builds each AllToolBean from
 * drawable and string resources plus a list of tag strings, then hands the whole list to
 * AllToolAdapter. rv_all_tool and tvTitle are assigned by AllToolActivity_ViewBinding, so initData
 * relies on that binding having run first. The presenter adds no behaviour, and the back arrow's
 * click arrives through onViewClicked.
 */
package com.velridex.client.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.my.AllToolBean;
import com.velridex.client.ui.my.adapter.AllToolAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class AllToolActivity extends BaseActivity<AllToolPresenter> implements AllToolContract.View{

    public RecyclerView rv_all_tool;
    public TextView tvTitle;

    public AllToolAdapter adapter;

    @Override
    public AllToolPresenter createPresenter() {
        return new AllToolPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_tool;
    }

    @Override
    public void initData() {
        tvTitle.setText(getString(R.string.mine_more_tool));
        // LinearLayoutManager defaults to vertical orientation, giving one entry per row.
        rv_all_tool.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<AllToolBean> list = new ArrayList<>();
        // Each tool gets its own tag list; the helper adds the bean and returns a fresh list
        List<String> content = new ArrayList<>();
        content.add(getString(R.string.mine_tool_rydc_tag_1));
        content.add(getString(R.string.mine_tool_rydc_tag_2));
        AllToolBean rydc = new AllToolBean(R.drawable.rydc, getString(R.string.mine_tool_rydc), getString(R.string.mine_tool_rydc_sub), getString(R.string.mine_tool_rydc_package), content);
        content = StringHelper.addBeanToList(list, rydc);
        content.add(getString(R.string.mine_tool_ythy_tag_1));
        content.add(getString(R.string.mine_tool_ythy_tag_2));
        AllToolBean ythy = new AllToolBean(R.drawable.ythy, getString(R.string.mine_tool_ythy), getString(R.string.mine_tool_ythy_sub), getString(R.string.mine_tool_ythy_package), content);
        content = StringHelper.addBeanToList(list, ythy);
        content.add(getString(R.string.mine_tool_ytyy_tag_1));
        content.add(getString(R.string.mine_tool_ytyy_tag_2));
        AllToolBean ytyy = new AllToolBean(R.drawable.ytyy, getString(R.string.mine_tool_ytyy), getString(R.string.mine_tool_ytyy_sub), getString(R.string.mine_tool_ytyy_package), content);
        content = StringHelper.addBeanToList(list, ytyy);
        content.add(getString(R.string.mine_tool_hydc_tag_1));
        content.add(getString(R.string.mine_tool_hydc_tag_2));
        AllToolBean hydc = new AllToolBean(R.drawable.hydc, getString(R.string.mine_tool_hydc), getString(R.string.mine_tool_hydc_sub), getString(R.string.mine_tool_hydc_package), content);
        content = StringHelper.addBeanToList(list, hydc);
        // This tool is the only one with three tags. The others have two, except the last entry,
        // which has one.
        content.add(getString(R.string.mine_tool_ytyh_tag_1));
        content.add(getString(R.string.mine_tool_ytyh_tag_2));
        content.add(getString(R.string.mine_tool_ytyh_tag_3));
        AllToolBean ytyh = new AllToolBean(R.drawable.ytyh,getString(R.string.mine_tool_ytyh), getString(R.string.mine_tool_ytyh_sub), getString(R.string.mine_tool_ytyh_package), content);
        content = StringHelper.addBeanToList(list, ytyh);
        content.add(getString(R.string.mine_tool_ytys_tag_1));
        content.add(getString(R.string.mine_tool_ytys_tag_2));
        AllToolBean ytys = new AllToolBean(R.drawable.ytys,getString(R.string.mine_tool_ytys), getString(R.string.mine_tool_ytys_sub), getString(R.string.mine_tool_ytys_package), content);
        content = StringHelper.addBeanToList(list, ytys);
        content.add(getString(R.string.mine_tool_ytpte_tag_1));
        content.add(getString(R.string.mine_tool_ytpte_tag_2));
        AllToolBean ytpte = new AllToolBean(R.drawable.ytpte,getString(R.string.mine_tool_ytpte), getString(R.string.mine_tool_ytpte_sub), getString(R.string.mine_tool_ytpte_package), content);
        content = StringHelper.addBeanToList(list, ytpte);
        content.add(getString(R.string.mine_tool_ysdc_tag_1));
        content.add(getString(R.string.mine_tool_ysdc_tag_2));
        AllToolBean ysdc = new AllToolBean(R.drawable.ysdc,getString(R.string.mine_tool_ysdc), getString(R.string.mine_tool_ysdc_sub), getString(R.string.mine_tool_ysdc_package), content);
        content = StringHelper.addBeanToList(list, ysdc);
        content.add(getString(R.string.mine_tool_ptedc_tag_1));
        AllToolBean ptedc = new AllToolBean(R.drawable.ptedc,getString(R.string.mine_tool_ptedc), getString(R.string.mine_tool_ptedc_sub), getString(R.string.mine_tool_ptedc_package), content);
        // The last entry is added with list.add directly, and content is not reassigned after it
        // because no further tags follow.
        list.add(ptedc);
        adapter = new AllToolAdapter(list);
        // Inside onItemClick, the adapter parameter shadows the field of the same name.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllToolBean item = (AllToolBean) adapter.getItem(position);
                // When there is no item at the tapped position, neither the analytics event nor
                // the goRate call runs.
                if (item == null)
                    return;
                // The package name is passed as the event label, so taps are counted per tool
                // under the single id app_tool_click.
                MobclickAgent.onEvent(AllToolActivity.this.getActivity(), "app_tool_click", item.getPackageName());
                AppUtils.goRate(AllToolActivity.this, item.getPackageName());
            }
        });
        rv_all_tool.setAdapter(adapter);
    }

    /**
     * This is left empty because the only click, on iv_left, is wired by
     * AllToolActivity_ViewBinding.
     */
    @Override
    public void initListeners() {

    }

    /**
     * Only iv_left is handled, and it closes the screen; any other id falls through the switch and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
