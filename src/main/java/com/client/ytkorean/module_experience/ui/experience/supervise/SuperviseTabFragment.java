/*
 * Shows a class's sections in a list with up to four radio-button tabs that follow the scroll
 * position. showSuperviseTabs maps each navigation entry to the list index of the section with the
 * same id, then labels the tabs and stores their ids. Clicking a tab scrolls that section to the
 * top of the list. Scrolling checks the tab whose id range contains the first visible item.
 * scrollToClass and the scroll listener share pendingScroll and scrollTarget to finish a jump that
 * needs two steps.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.client.ytkorean.module_experience.ui.experience.supervise.adapter.SuperviseTabAdapter;
import com.client.ytkorean.module_experience.widgets.MyRecycle;
import com.dreamliner.rvhelper.adapter.BaseDataAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.module_experience.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 课程环节 tab
 */
public class SuperviseTabFragment extends BaseFragment<DPresenter> implements DConstract.View {
    public RadioButton rbTab1;
    public RadioButton rbTab2;
    public RadioButton rbTab3;
    public RadioButton rbTab4;
    public RadioGroup rgTab;
    public MyRecycle rvTabClass;
    /**
     * Set when the jump target was off-screen; the next onScrolled call aligns the target to the
     * top and clears this flag.
     */
    public boolean pendingScroll;
    /**
     * The list index of the most recent tab-jump target.
     */
    public int scrollTarget;

    public SuperviseTabFragment() {
    }

    public static SuperviseTabFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseTabFragment fragment = new SuperviseTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise_tab;
    }

    @Override
    public void initView(View view) {
        // Resets the shared expand state, so this list starts with nothing expanded and allows
        // several rows open at once.
        ExpandableViewHoldersUtil.getInstance().init().setExpandOnlyOne(false);
        ExpandableViewHoldersUtil.getInstance().resetExpandedList();

        // Applies a 15dp margin on each side; the cast requires the radio group's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rgTab.getLayoutParams();
        params.setMargins(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), 0);
    }

    /**
     * Index i holds the list position of the section matching navigation entry i, or 0 when no
     * section id matches.
     */
    public List<Integer> tabPositions = new ArrayList<>();
    /**
     * The ids of the first four navigation entries; entries beyond the fourth get no tab.
     */
    public int tab1Id,tab2Id, tab3Id, tab4Id;

    /**
     * Each call installs a new adapter and adds one more scroll listener to the list.
     */
    public void showSuperviseTabs(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean bean) {
        //赋值
        tabPositions.clear();
        //1循环查询出tab 与课程关系索引
        for (int i = 0; i < bean.getSuperviseNavigationDomains().size(); i++) {
            // For example, navigation ids [5, 9] with section ids [3, 5, 7, 9] give tabPositions
            // [1, 3].
            tabPositions.add(0);
            for (int j = 0; j < bean.getTitleDomainList().size(); j++) {
                if (bean.getSuperviseNavigationDomains().get(i).getId() == bean.getTitleDomainList().get(j).getId()) {
                    tabPositions.set(i, j);
                    break;
                }
            }
        }
        // The scroll listener also reads this list by position, so it must stay the adapter's
        // data.
        final List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean> list = bean.getTitleDomainList();
        BaseDataAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean, BaseViewHolder> adapter = new SuperviseTabAdapter();


        rvTabClass.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTabClass.setAdapter(adapter);
        adapter.setDataList(list);
        rvTabClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager =
                        recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    int firstPos = linearManager.findFirstVisibleItemPosition();//第一个可见的position

                    // Tabs are tested from the fourth down, and the first whose id is at most the
                    // first visible item's id is checked, so ids must rise through the list in tab
                    // order. For example, with tab ids 5 and 9 and a first visible id of 7, tab 2
                    // fails because 7 is below 9, and tab 1 is checked. The size tests skip tabs
                    // that have no navigation entry.
                    if (tabPositions.size() > 3 && list.get(firstPos).getId() >= tab4Id) {
                        rbTab4.setChecked(true);
                    } else {
                        if (tabPositions.size() > 2 && list.get(firstPos).getId() >= tab3Id) {
                            rbTab3.setChecked(true);
                        } else {
                            if (tabPositions.size() > 1 && list.get(firstPos).getId() >= tab2Id) {
                               rbTab2.setChecked(true);
                            } else {
                                // Both branches check tab 1, so items above the first tab's
                                // section also select it.
                                if (list.get(firstPos).getId() >= tab1Id) {
                                    rbTab1.setChecked(true);
                                } else {
                                    rbTab1.setChecked(true);
                                }
                            }
                        }
                    }

                    // This is the second step of a jump to an off-screen item. scrollToPosition
                    // only brought the item into view, and this step moves it to the top.
                    if (pendingScroll) {
                        pendingScroll = false;
                        //拿到稍后要滚动的item的top距离第一个可见item的top的距离
                        int movePos = scrollTarget - linearManager.findFirstVisibleItemPosition();
                        // When the target is not among the laid-out children, no alignment is
                        // done.
                        if (movePos >= 0 && movePos < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(movePos).getTop();
                            //让recyclerView滚动到我们要点击的position
                            recyclerView.scrollBy(0, top);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        final List<ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean> navigationList = bean.getSuperviseNavigationDomains();

        /**
         * RadioButton 控制 跳转对应tab
         */
        rbTab1.setOnClickListener(view -> {
            // Each tab scrolls only when it has a mapped position.
            if (tabPositions.size() > 0) {
                scrollToClass(tabPositions.get(0));
            }
        });
        rbTab2.setOnClickListener(view -> {
            if (tabPositions.size() > 1) {
                scrollToClass(tabPositions.get(1));
            }
        });
        rbTab3.setOnClickListener(view -> {
            if (tabPositions.size() > 2) {
                scrollToClass(tabPositions.get(2));
            }
        });
        rbTab4.setOnClickListener(view -> {
            if (tabPositions.size() > 3) {
                scrollToClass(tabPositions.get(3));
            }
        });
        //初始化tab
        for (int i = 0; i < navigationList.size(); i++) {
            if (i == 0) {
                rbTab1.setText(navigationList.get(i).getName());
                tab1Id=((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean) navigationList.get(i)).getId();
            } else if (i == 1) {
                rbTab2.setText(navigationList.get(i).getName());
                tab2Id=((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean) navigationList.get(i)).getId();
            } else if (i == 2) {
                rbTab3.setText(navigationList.get(i).getName());
                tab3Id=((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean) navigationList.get(i)).getId();
            } else if (i == 3) {
                rbTab4.setText(navigationList.get(i).getName());
                tab4Id=((ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean) navigationList.get(i)).getId();
            }
        }
    }

    /**
     * Chooses among three cases by where position lies against the visible range. At or above the
     * first visible item, scrollToPosition brings it to the top. Inside the visible range, the
     * list scrolls by the child's top offset. Below the visible range, the list first scrolls it
     * into view and onScrolled completes the move.
     */
    public void scrollToClass(int position) {
        scrollTarget = position;
        RecyclerView.LayoutManager layoutManager = rvTabClass.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            //第一个显示的位置
            int first = linearManager.findFirstVisibleItemPosition();
            int last = linearManager.findLastVisibleItemPosition();

            if (position <= first) {
                //直接跳到头部
                rvTabClass.scrollToPosition(position);
            } else if (position <= last) {
                //拿到的是根据向下滚动或者向上滚动换算的位置
                int top = rvTabClass.getChildAt(position - first).getTop();
                // For example, with position 7 and first visible item 4, child 3 at top 300px
                // makes the list scroll up 300px, so item 7 lands at the top.
                rvTabClass.scrollBy(0, top);
            } else {
                //如果没显示，我们需要先滚动至可以显示的位置，然后再滚动到顶部
                rvTabClass.scrollToPosition(position);
                // Set after scrollToPosition so that the onScrolled call it triggers performs the
                // final alignment.
                pendingScroll = true;
            }
        }
    }


    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    public void onEmpty() {

    }
}
