/*
 * Runs a review screen with two pages that the user switches between using header buttons, plus a
 * side drawer listing review types. initViews logs an analytics event, sets the title and asks the
 * presenter for error words. The presenter answers through the FiftyReviewConstract.View
 * callbacks: showReviewTypes fills the drawer list, and setupReviewPager builds a pager of two
 * FiftyReviewFragment pages that cannot be swiped. selectedTypeIndex is shared state: the drawer
 * adapter reads it for highlighting, row clicks write it, and getReviewType reads it to report the
 * chosen type. hideLoading doubles as the trigger that requests user practice from the presenter.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.ReviewTypeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FiftyReviewActivity extends BaseAudioActivity<FiftyReviewPresenter> implements FiftyReviewConstract.View {

    /**
     * View fields are assigned by FiftyReviewActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public CustomViewPager vpReview;
    public RecyclerView rvRightTop;
    public LinearLayout leftLayout;
    public DrawerLayout drawerLayout;
    public TextView tvRight;
    public TextView tvChangeReview;
    public TextView tvChangeError;

    /**
     * Replaced as a whole by showReviewTypes; the drawer adapter and getReviewType both index into
     * this same list.
     */
    public List<ReviewTypeBean.DataBean> reviewTypes = new ArrayList<>();
    public CommonAdapter<ReviewTypeBean.DataBean> reviewTypeAdapter;
    /**
     * Position in reviewTypes of the highlighted type; it starts at 0, so the first type is the
     * default until a row is clicked.
     */
    public int selectedTypeIndex = 0;
    /**
     * Page 0 holds the mode 1 fragment and page 1 the mode 2 fragment; onPageSelected and
     * onViewClicked depend on this order.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftyreview;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void initViews() {
        MobclickAgent.onEvent(getContext(), "fifty_review");
        rvRightTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tvTitle.setText("智能复习");
        // The pager opens on page 0 and onPageSelected does not fire for that first page, so this
        // sets the page 0 state by hand.
        tvChangeReview.setVisibility(View.INVISIBLE);
        presenter.loadErrorWords();
    }

    @Override
    public void showErrorText(String message) {

    }

    @Override
    public void showMessageText(String message) {

    }

    @Override
    public void showDataText(String message) {

    }

    @Override
    public void showWordPractice(FiftyWordPracticeBean practiceBean) {

    }

    @Override
    public void showBaseData(BaseData baseData) {

    }

    @Override
    public void showReviewTypes(ReviewTypeBean reviewTypeBean) {
        // A null response or an empty list leaves the earlier list and adapter unchanged.
        if (reviewTypeBean != null && ArrayListUtil.isNotEmpty(reviewTypeBean.getData())) {
            reviewTypes = reviewTypeBean.getData();
            reviewTypeAdapter = new CommonAdapter<ReviewTypeBean.DataBean>(FiftyReviewActivity.this, R.layout.item_fifty_review_right_rv, reviewTypes) {

                @Override
                public void convert(ViewHolder holder, ReviewTypeBean.DataBean dataBean, int position) {
                    TextView textView = holder.getView(R.id.tv_content) ;
                    // With selectedTypeIndex 2, the third row is drawn pink and every other row
                    // dark gray.
                    if (position == selectedTypeIndex){
                        textView.setTextColor(Color.parseColor("#ff6699"));
                    }else {
                        textView.setTextColor(Color.parseColor("#333333"));
                    }
                    textView.setText(dataBean.getName() + "");
                    // The listener is attached again on each bind and captures this row's position
                    // and bean.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedTypeIndex = position;
                            tvRight.setText(dataBean.getName());
                            // Rebinding every row clears the old highlight and draws the new one;
                            // the header label shows the chosen name.
                            notifyDataSetChanged();
                            drawerLayout.closeDrawers();
                        }
                    });
                }
            };
            rvRightTop.setAdapter(reviewTypeAdapter);
        }
    }

    @Override
    public void setupReviewPager(UserPracticeBean practiceBean) {
        // Both pages get the same practice data and differ only in the mode number passed in.
        fragments.add(FiftyReviewFragment.newInstance(practiceBean,1));
        fragments.add(FiftyReviewFragment.newInstance(practiceBean,2));
        //设置适配器
        MyPagerAdapter pagerAdatper = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        vpReview.setAdapter(pagerAdatper);
        //禁止viewPager的滑动事件
        vpReview.setPagingEnabled(false);
        vpReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the switch to page 1 and the type label; page 1 shows the switch
                // back and hides the label, since the type choice is only offered on page 0.
                if (position == 0){
                    tvChangeReview.setVisibility(View.INVISIBLE);
                    tvChangeError.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                }else {
                    tvChangeReview.setVisibility(View.VISIBLE);
                    tvChangeError.setVisibility(View.INVISIBLE);
                    tvRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void hideLoading() {
        // Closing the loading state is what requests the user practice data.
        presenter.loadUserPractice();
    }

    @Override
    public void showPracticeResult(UserPracticeBean practiceBean){

    }

    @Override
    public FiftyReviewPresenter createPresenter() {
        return new FiftyReviewPresenter(this);
    }

    // Type of the currently selected review category, "0" when none are loaded
    public String getReviewType() {
        // Example: if the types are 3 and 5 and selectedTypeIndex is 1, this returns "5";
        // appending an empty string turns the type into a String.
        if (ArrayListUtil.isNotEmpty(reviewTypes)){
            return reviewTypes.get(selectedTypeIndex).getType()+"";
        }
        return "0";
    }

    /**
     * Receives the clicks that the view binding wires up for the back icon, the two page switches
     * and the type label.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_change_error:
                MobclickAgent.onEvent(this, "fiftysound_review_mistakes");
                // The error switch moves to page 1, and the review switch below moves back to page
                // 0.
                vpReview.setCurrentItem(1);
                break;
            case R.id.tv_change_review:
                MobclickAgent.onEvent(this, "fiftysound_review_mistakes");
                vpReview.setCurrentItem(0);
                break;
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "fiftysound_review_questiontypes");
                // When a drawer at the end edge is open, every drawer is closed; otherwise
                // leftLayout is opened.
                if (drawerLayout.isDrawerOpen(Gravity.END)){
                    drawerLayout.closeDrawers();
                }else {
                    drawerLayout.openDrawer(leftLayout);
                }
                break;
        }
    }



}
