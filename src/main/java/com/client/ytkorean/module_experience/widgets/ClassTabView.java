/*
 * Shows a supervise view as up to four radio-button tabs above a vertical list of titled items,
 * and keeps the checked tab in step with the list. All the work happens in bindTabs. It inflates
 * the layout and copies the names and ids of the first four navigation domains onto the buttons
 * and the tab id fields. It then fills the list through SuperviseTabAdapter and adds a scroll
 * listener that matches each item's navigation id against the stored ids. The constructors only
 * pass through, so bindTabs must run once before the view shows anything.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.experience.supervise.adapter.SuperviseTabAdapter;
import com.dreamliner.rvhelper.adapter.BaseDataAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.module_experience.R;

import java.util.List;

public class ClassTabView extends FrameLayout {


    /**
     * Views looked up by bindTabs in the inflated layout; they stay null until it runs.
     */
    public RadioGroup rgTab;
    public RadioButton rbTab1;
    public RadioButton rbTab2;
    public RadioButton rbTab3;
    public RadioButton rbTab4;
    public RecyclerView rvTabClass;

    /**
     * Ids of the domains shown on buttons 1 to 4. A button without a domain keeps the default 0,
     * so an item whose navigation id is 0 checks the first button whose id is 0.
     */
    public int tabId1, tabId2, tabId3, tabId4;

    public ClassTabView(@NonNull Context context) {
        super(context);
    }

    public void bindTabs(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean supervise) {
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // lookups below search the new content.
        View view = inflate(getContext(), R.layout.fragment_supervise_tab, this);
        rbTab1 = view.findViewById(R.id.rb_tab1);
        rbTab2 = view.findViewById(R.id.rb_tab2);
        rbTab3 = view.findViewById(R.id.rb_tab3);
        rbTab4 = view.findViewById(R.id.rb_tab4);
        rgTab = view.findViewById(R.id.rg_tab);
        rgTab.setBackgroundResource(R.drawable.shape_index_tab_rg);
        rvTabClass = view.findViewById(R.id.rv_tab_class);

        List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean> domains = supervise.getSuperviseNavigationDomains();
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
        });
        // Only indices 0 to 3 map to buttons. With five domains the fifth is skipped; with two,
        // buttons 3 and 4 keep their layout text and id 0.
        for (int i = 0; i < domains.size(); i++) {
            if (i == 0) {
                rbTab1.setText(domains.get(i).getName());
                tabId1 = domains.get(i).getId();
            } else if (i == 1) {
                rbTab2.setText(domains.get(i).getName());
                tabId2 = domains.get(i).getId();
            } else if (i == 2) {
                rbTab3.setText(domains.get(i).getName());
                tabId3 = domains.get(i).getId();
            } else if (i == 3) {
                rbTab4.setText(domains.get(i).getName());
                tabId4 = domains.get(i).getId();
            }
        }

        List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean> list = supervise.getTitleDomainList();
        // The scroll listener below indexes list by the position the layout manager reports, so it
        // relies on the adapter showing list in the same order.
        BaseDataAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean, BaseViewHolder> tabClassAdapter = new SuperviseTabAdapter();
        rvTabClass.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTabClass.setAdapter(tabClassAdapter);
        tabClassAdapter.setDataList(list);

        // Checks the tab whose id matches the first visible item while scrolling
        rvTabClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The ids are tried in button order, so when two buttons share an id the
                    // lower-numbered one wins. For example, a first visible item with navigation
                    // id 7 and tabId2 = 7 checks rbTab2.
                    if (list.get(firstVisibleItemPosition).getNavigationId() == tabId1) {
                        rbTab1.setChecked(true);
                    } else if (list.get(firstVisibleItemPosition).getNavigationId() == tabId2) {
                        rbTab2.setChecked(true);
                    } else if (list.get(firstVisibleItemPosition).getNavigationId() == tabId3) {
                        rbTab3.setChecked(true);
                    } else if (list.get(firstVisibleItemPosition).getNavigationId() == tabId4) {
                        rbTab4.setChecked(true);
                    } else {
                        // An item that matches none of the four ids falls back to the first tab.
                        rbTab1.setChecked(true);
                    }
                }
            }
        });

    }

    public ClassTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
