/*
 * Binds the rows of a mixed home feed list: section titles, a refresh row, two styles of video
 * cards, an auto-paging banner row and a book section with a nested list. The constructor maps
 * each integer item type to a layout, and convert casts each item to the bean for its type and
 * fills the views. The banner row keeps its pager, its adapter and two stacked background images
 * in fields. So the page listener, isAutoScrolling and AnimationListener all act on the banner row
 * bound most recently. Taps on child views are sent to the adapter's child-click listener through
 * addOnClickListener, while banner taps go through openBannerLink.
 */
package com.velridex.client.ui.recommend.popular;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.event.ClickBannerEvent;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeBookSubBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.book.NewBookDetailActivity;
import com.velridex.client.ui.recommend.adapter.HomeBookSubAdapter;
import com.velridex.client.utils.SimpleUtils;
import com.velridex.client.widgets.AutoViewPager;
import com.velridex.client.widgets.BannerBar;
import com.velridex.client.widgets.HomeBannerIndicatorView;
import com.velridex.client.widgets.ViewPagerScroller;
import com.velridex.client.widgets.banner3d.ForegroundAdapter;
import com.velridex.client.widgets.banner3d.SensorLayout;
import com.velridex.client1.R;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Items must implement MultiItemEntity and return one of the registered types 0 to 5; convert's
 * switch has no branch for any other type, so such a recycled view keeps whatever it showed
 * before.
 */
public class RecommendPopularRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Banner and book views and adapters from the last bind of their row type; they are null until
     * such a row is bound, and each later bind replaces them.
     */
    public AutoViewPager bannerPager;
    public ForegroundAdapter bannerAdapter;
    public HomeBookSubAdapter homeBookAdapter;
    /**
     * Kept so the previous listener can be taken off the pager before a new one is added.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;
    /**
     * Two stacked background images that are crossfaded while the banner is dragged;
     * backgroundImage2 also receives the background of the page that settles.
     */
    public ImageView backgroundImage, backgroundImage2;
    /**
     * Pixel offset remembered by onPageScrolled: reset to 0 when a page settles, otherwise it
     * holds the first nonzero offset of a drag (it is not updated once direction is known), so
     * comparing against it tells the drag direction.
     */
    public int lastScrollOffset;
    /**
     * Compared with the scrolled position in onPageScrolled to decide whether to move the pager
     * with setCurrentItem.
     */
    public int currentPage;


    /**
     * The item type picks both the branch and the cast, so an item whose getItemType does not
     * match its class throws ClassCastException here.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        Context context = helper.itemView.getContext();
        switch (item.getItemType()) {
            case 0:
                PopularVideoBean.TypeTitle TypeTitle = (PopularVideoBean.TypeTitle) item;

                helper.setText(R.id.tv_title, TypeTitle.getTitle());
                helper.addOnClickListener(new int[]{R.id.ll_all_dub});
                // Background style of the title row: 0 gives a flat white header, 1 a rounded-top
                // card; any other value leaves background and padding as the recycled view last
                // had them.
                int type = TypeTitle.getBgType();
                boolean isFirst = TypeTitle.isFirst();
                View view = helper.getView(R.id.ll_all_dub);
                switch (type) {
                    case 0:
                        // Style 0 also clears the container background, so a colour set by an
                        // earlier style-1 bind of this view does not remain.
                        helper.setBackgroundColor(R.id.ll_all_dub, Color.parseColor("#FFFFFF"));
                        helper.setBackgroundColor(R.id.fl_container, 0);
                        view.setPadding(DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18),
                                DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 10));
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.ll_all_dub, R.drawable.shape_home_corner_bg_top);
                        // With MajiaUtils.isMajiabao() true the container stays transparent;
                        // otherwise only the first title row gets the dark colour behind its
                        // rounded top.
                        if (MajiaUtils.isMajiabao()) {
                            helper.setBackgroundColor(R.id.fl_container, 0);
                        } else {
                            helper.setBackgroundColor(R.id.fl_container, isFirst ? Color.parseColor("#301925") : 0);
                        }
                        // Same padding as style 0 except 24dp on top instead of 18dp.
                        view.setPadding(DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 24),
                                DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 10));
                        break;
                }

                break;
            case 2:
                // The refresh row carries no data; only taps on its refresh button are passed to
                // the child-click listener.
                helper.addOnClickListener(new int[]{R.id.ll_refresh});
                break;
            case 4:
                // Video card that shows a role line; with no cover URL the cover falls back to a
                // frame taken from the video itself.
                PopularVideoBean.DataBean.VideoUserWorksBean videoBean = (PopularVideoBean.DataBean.VideoUserWorksBean) item;
                String urlPic = videoBean.getVideoCoverImageUrl();
                String picUrl = urlPic;
                if (TextUtils.isEmpty(picUrl)) {
                    // An empty or null cover URL is replaced by the video URL with a frame-capture
                    // query appended, so the loader still has an image to fetch.
                    picUrl = videoBean.getUserVideoUrl() + "?vframe/jpg/offset/1";
                }
                ImageLoader.getInstance().loadRoundedImageWithPlaceholder(((ImageView) helper.getView(R.id.iv_video_detail_cover)),
                        picUrl,
                        DensityUtil.dip2px(context, 9),
                        R.drawable.default_video,
                        R.drawable.default_video);
                helper.setText(R.id.tv_video_detail_play_num, FormatUtils.numFormatToWan(videoBean.getPlayNum()));
                helper.setText(R.id.tv_video_detail_title, videoBean.getTitle());

                // The description always starts with the fixed prefix and only the first role, if
                // any, adds to it: sex 1 appends one fixed label alone, any other sex appends
                // another label followed by the role name.
                String voiceUsage = "合辑 | ";
                if (videoBean.getVideoRoles() != null && videoBean.getVideoRoles().size() > 0) {
                    PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles roles = videoBean.getVideoRoles().get(0);
                    int type1 = roles.getSex();
                    String title = type1 == 1 ? "男声优" : "女声优 | " + roles.getRoleName();
                    voiceUsage += title;
                }

                helper.setText(R.id.tv_video_detail_desc, voiceUsage);

                PopularVideoBean.DataBean.VideoUserWorksBean.UserBean user = videoBean.getUser();

                // A missing user shows an empty author name instead of throwing.
                String authorNickName = user != null ? user.getNickName() : "";
                helper.setText(R.id.iv_video_detail_author, authorNickName);
                helper.addOnClickListener(new int[]{R.id.ll_content});
                break;
            case 1:
                // Same card fields as type 4 on a different layout, but the description uses the
                // content type and the video title instead of a role.
                PopularVideoBean.DataBean.VideoUserWorksBean videoBean2 = (PopularVideoBean.DataBean.VideoUserWorksBean) item;
                String urlPic2 = videoBean2.getVideoCoverImageUrl();
                String picUrl2 = urlPic2;
                if (TextUtils.isEmpty(picUrl2)) {
                    picUrl2 = videoBean2.getUserVideoUrl() + "?vframe/jpg/offset/1";
                }
                ImageLoader.getInstance().loadRoundedImageWithPlaceholder(((ImageView) helper.getView(R.id.iv_video_detail_cover)),
                        picUrl2,
                        DensityUtil.dip2px(context, 9),
                        R.drawable.default_video,
                        R.drawable.default_video);
                helper.setText(R.id.tv_video_detail_play_num, FormatUtils.numFormatToWan(videoBean2.getPlayNum()));
                helper.setText(R.id.tv_video_detail_title, videoBean2.getTitle());
                // For example, content type name A and video title B give the prefix plus "A | B";
                // with no content type object it is the prefix plus "B".
                helper.setText(R.id.tv_video_detail_desc, "合辑 | " + (videoBean2.getContentType() != null
                        ? (videoBean2.getContentType().getContentTypeName() + " | ") : "") + videoBean2.getVideoTitle());
                PopularVideoBean.DataBean.VideoUserWorksBean.UserBean user2 = videoBean2.getUser();
                String authorNickName2 = user2 != null ? user2.getNickName() : "";
                helper.setText(R.id.iv_video_detail_author, authorNickName2);
                helper.addOnClickListener(new int[]{R.id.ll_content});
                break;
            case 3:
                // Banner row. The code below expects homeSmall to be non-null and non-empty, since
                // size() and get(0) are called on it.
                List<PopularVideoBean.DataBean.HomeSmallBean> homeSmall = ((PopularVideoBean.DataBean.ADBean) item).getHomeSmall();
                SensorLayout sensorLayout = helper.getView(R.id.sensor_layout);
                // Sets the X and Y degree bounds of the sensor layout to -90 and 90.
                sensorLayout.setDegreeXMax(90);
                sensorLayout.setDegreeXMin(-90);
                sensorLayout.setDegreeYMax(90);
                sensorLayout.setDegreeYMin(-90);
                // Stored in fields so that the page listener, isAutoScrolling and
                // AnimationListener can reach these views after this bind.
                bannerPager = helper.getView(R.id.mAutoViewPager);
                backgroundImage = helper.getView(R.id.iv_background);
                backgroundImage2 = helper.getView(R.id.iv_background2);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sensorLayout.getLayoutParams();
                // Both the sensor layout and the pager get a height of 8/25 of the screen width;
                // on a 1080px-wide screen that is 1080*8/25 = 345px after integer division.
                layoutParams.height = DensityUtil.getScreenWidth(mContext) * 8 / 25;
                sensorLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
                layoutParams2.height = DensityUtil.getScreenWidth(mContext) * 8 / 25;
                bannerPager.setLayoutParams(layoutParams2);
                // The pager is rebuilt only when it has no adapter, none was kept, or the adapter
                // count differs from the banner count; otherwise the existing pages and listener
                // are reused.
                if (bannerPager.getAdapter() == null || bannerAdapter == null || bannerPager.getAdapter().getCount() != homeSmall.size()){
                    // Attaches a scroller so that page changes run for 500ms at constant speed.
                    ViewPagerScroller scroller = new ViewPagerScroller(context, new LinearInterpolator());
                    scroller.setDuration(500);
                    scroller.attachToViewPager(bannerPager);
                    bannerAdapter = new ForegroundAdapter(homeSmall);
                    bannerPager.setAdapter(bannerAdapter);
                    // Removing the old listener first keeps a rebuild from leaving two listeners
                    // that both crossfade the backgrounds.
                    if (bannerPageListener != null) {
                        bannerPager.removeOnPageChangeListener(bannerPageListener);
                    }
                    bannerPageListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            LogUtil.d("BaseQuickAdapter", "position:" +position);
                            // homeSmall is the list captured when this listener was built; the
                            // listener keeps using it until the pager is rebuilt.
                            if (homeSmall == null){
                                return;
                            }
                            // An offset of 0 means the page has settled: clear the remembered
                            // offset and load this page's background into the back image.
                            if (positionOffsetPixels == 0) {
                                lastScrollOffset = positionOffsetPixels;
                                // The modulo maps the large pager index back into the list; with 3
                                // banners, position 31 gives banner 1.
                                PopularVideoBean.DataBean.HomeSmallBean smallBean = homeSmall.get(position % homeSmall.size());
                                // Returning false from both callbacks lets Glide put the result
                                // into the view itself; the listener only makes an animated GIF
                                // loop forever (loop count -1).
                                Glide.with(BaseApplication.getAppContext()).load(smallBean.getBackgroundUrl()).listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return configureGif((Drawable) resource);
                                    }

                                    private boolean configureGif(Drawable drawable) {
                                        if (drawable instanceof GifDrawable) {
                                            GifDrawable gifDrawable = (GifDrawable) drawable;
                                            gifDrawable.setLoopCount(-1);
                                        }
                                        return false;
                                    }
                                }).into(backgroundImage2);
                            } else {
                                // The first moving frame after settling (remembered 0), or an
                                // unchanged offset, only records the offset; direction is judged
                                // from later frames.
                                if (lastScrollOffset == 0 || lastScrollOffset == positionOffsetPixels) {
                                    lastScrollOffset = positionOffsetPixels;
                                } else {
                                    // An offset larger than the remembered one means a move to the
                                    // next page: the target becomes position + 1 and the images
                                    // crossfade by positionOffset, e.g. 0.3 gives the front image
                                    // alpha 0.3 and the back image 0.7.
                                    if (lastScrollOffset < positionOffsetPixels) {//往左滚动
                                        LogUtil.d("BaseQuickAdapter", "往左滚动");
                                        position++;
                                        backgroundImage.setAlpha(positionOffset);
                                        backgroundImage2.setAlpha(1 - positionOffset);
                                        // Moves the pager only when currentPage is behind the
                                        // target.
                                        if (currentPage < position) {
                                            bannerPager.setCurrentItem(position);
                                        }
                                    } else {//往右滚动
                                        // Otherwise the drag is toward the previous page; position
                                        // stays as reported and the two alphas are swapped.
                                        LogUtil.d("BaseQuickAdapter", "往右滚动");
                                        backgroundImage.setAlpha(1 - positionOffset);
                                        backgroundImage2.setAlpha(positionOffset);
                                        // Moves back only when currentPage is ahead of the
                                        // reported position.
                                        if (currentPage > position) {
                                            bannerPager.setCurrentItem(position);
                                        }
                                    }

                                }

                                LogUtil.d("BaseQuickAdapter", "currentP:" +position);

                                // Uses the possibly incremented position, so during a forward drag
                                // the front image shows the next banner's background.
                                PopularVideoBean.DataBean.HomeSmallBean smallBean = homeSmall.get(position % homeSmall.size());
                                // With no background URL both images are hidden with INVISIBLE, so
                                // they keep their layout space.
                                if (!TextUtils.isEmpty(smallBean.getBackgroundUrl())) {
                                    backgroundImage.setVisibility(View.VISIBLE);
                                    backgroundImage2.setVisibility(View.VISIBLE);
                                    // Same looping-GIF listener as above, this time loading into
                                    // the front image.
                                    Glide.with(BaseApplication.getAppContext()).load(smallBean.getBackgroundUrl()).listener(new RequestListener() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            return configureGif((Drawable) resource);
                                        }

                                        private boolean configureGif(Drawable drawable) {
                                            if (drawable instanceof GifDrawable) {
                                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                                gifDrawable.setLoopCount(-1);
                                            }
                                            return false;
                                        }
                                    }).into(backgroundImage);
                                } else {
                                    backgroundImage.setVisibility(View.INVISIBLE);
                                    backgroundImage2.setVisibility(View.INVISIBLE);
                                }

                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Finds the page view by the tag it got when created; a page that is
                            // not currently attached gives null and is skipped.
                            if (bannerPager.findViewWithTag(position) != null) {
                                AnimationUtil.startScaleAnimation(bannerPager.findViewWithTag(position).findViewById(R.id.btn_left), 1.0f, 1.1f, 1.0f, 700, null);
                                AnimationUtil.startScaleAnimation(bannerPager.findViewWithTag(position).findViewById(R.id.btn_right), 1.0f, 1.1f, 1.0f, 700, null);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    bannerPager.addOnPageChangeListener(bannerPageListener);
                    // endless paging: start in the middle so the user can swipe both ways
                    if (bannerAdapter.getCount() == Integer.MAX_VALUE) {
                        // Starting at a multiple of the banner count makes index % size equal 0,
                        // so the first banner shows; with 4 banners the pager starts at 40.
                        bannerPager.setCurrentItem(homeSmall.size() * 10, false);
                    }
                    // The indicator is given the real banner count, not the pager's item count.
                    HomeBannerIndicatorView indicatorView = helper.getView(R.id.mHomeBannerIndicatorView);
                    indicatorView.bindViewPager(bannerPager, homeSmall.size());
                }

                // Runs on every bind, also when the pager is reused, and resets both background
                // layers to the first banner's background.
                if (homeSmall.get(0) != null && !TextUtils.isEmpty(homeSmall.get(0).getBackgroundUrl())) {
                    Glide.with(BaseApplication.getAppContext()).load(homeSmall.get(0).getBackgroundUrl()).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return configureGif((Drawable) resource);
                        }

                        private boolean configureGif(Drawable drawable) {
                            if (drawable instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                gifDrawable.setLoopCount(-1);
                            }
                            return false;
                        }
                    }).into(backgroundImage);

                    // The same picture also goes into the back image, so both layers start
                    // identical before any crossfade.
                    Glide.with(BaseApplication.getAppContext()).load(homeSmall.get(0).getBackgroundUrl()).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return configureGif((Drawable) resource);
                        }

                        private boolean configureGif(Drawable drawable) {
                            if (drawable instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                gifDrawable.setLoopCount(-1);
                            }
                            return false;
                        }
                    }).into(backgroundImage2);
                }

                break;
            case 5:
                // Book section. A new HomeBookSubAdapter and layout manager, with
                // setScrollEnabled(false), are created on every bind of this row.
                HomeBookBean bookBean = (HomeBookBean) item;
                RelativeLayout homeBookLayout = helper.getView(R.id.rl_home_book);
                TextView titleView = helper.getView(R.id.tv_top_ik_title_2);
                TextView exerciseNumView = helper.getView(R.id.tv_exercise_Num);
                TextView titleTipView = helper.getView(R.id.tv_top_ik_title_tip_2);
                RecyclerView bookRecyclerView = helper.getView(R.id.rv_top_ik);
                CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
                customLinearLayoutManager.setScrollEnabled(false);
                bookRecyclerView.setLayoutManager(customLinearLayoutManager);
                final HomeBookBean topIkBean = bookBean;
                // The handler reads the adapter set on this row's list at click time, so it uses
                // the adapter of the row that was tapped. The analytics event is always sent, but the
                // detail screen opens only when checkLogin passes.
                homeBookAdapter = new HomeBookSubAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MobclickAgent.onEvent(mContext,"home_learn");
                        if (BaseApplication.checkLogin(mContext)) {
                            // topIkBean is the item captured for this row, so the book id comes
                            // from the row that was tapped.
                            if (topIkBean == null) return;
                            HomeBookSubBean bookSubBean = (HomeBookSubBean) ((HomeBookSubAdapter) bookRecyclerView.getAdapter()).getItem(position);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(NewBookDetailActivity.BOOK_ID, topIkBean.getBookId());
                            mBundle.putInt(Constants.SECTION_ID, bookSubBean.getSectionId());
                            mBundle.putString(NewBookDetailActivity.BOOK_NAME, bookSubBean.getName());
                            Intent intent = new Intent(mContext, NewBookDetailActivity.class);
                            intent.putExtras(mBundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                bookRecyclerView.setAdapter(homeBookAdapter);
                HomeBookBean list = bookBean;
                // When isNotEmpty is false the whole book section is hidden and its texts and list
                // are not updated.
                if (ArrayListUtil.isNotEmpty(list.getBookList())) {
                    homeBookLayout.setVisibility(View.VISIBLE);

                    titleView.setText(list.getTitle());
                    titleTipView.setText(list.getDesc());
                    long exerciseNumLong = 0l;
                    // An empty or null count string is treated as 0; a non-numeric string makes
                    // parseLong throw NumberFormatException.
                    if (!TextUtils.isEmpty(list.getExerciseNum())) {
                        exerciseNumLong = Long.parseLong(list.getExerciseNum());
                    }
                    // From 10000 up the count goes to numFormatToWan with "w", from 1000 up to
                    // numFormatToThousand with "k", and below that it is shown as plain digits;
                    // e.g. 850 shows "850" and 2500 goes to the thousand formatter.
                    String exerciseNum = exerciseNumLong >= 10000 ? FormatUtils.numFormatToWan(exerciseNumLong, "w") : (exerciseNumLong >= 1000 ? FormatUtils.numFormatToThousand(exerciseNumLong, "k") : String.valueOf(exerciseNumLong));
                    exerciseNumView.setText(mContext.getString(R.string.home_top_ik_title_tip_1, exerciseNum));
                    // Clearing before adding keeps only this row's books in the nested list.
                    if (homeBookAdapter != null) {
                        homeBookAdapter.clear();
                        homeBookAdapter.addDataList((Collection) list.getBookList());
                    }
                } else {
                    homeBookLayout.setVisibility(View.GONE);
                }
                // These child clicks are registered in both branches, even when the book section
                // is hidden.
                helper.addOnClickListener(new int[]{R.id.fl_japan, R.id.fl_dub, R.id.rl_home_book});
                break;
        }
    }

    /**
     * Shared handler for banner taps: logs an analytics event with the target URL and posts a
     * SaveUserOperationEvent with the banner's extend string. It then passes the app name, URL,
     * mini-program path, getWinWeixin value, bottom content and extend string to
     * SimpleUtils.onAvClick.
     */
    public final void openBannerLink(Context context, PopularVideoBean.DataBean.HomeSmallBean smallBean) {
        String url = smallBean.getGotoUrl();
        String bottomContent = smallBean.getBottomContent();
        MobclickAgent.onEvent(context, "home_clockin", url);
        EventBus.getDefault().post(new SaveUserOperationEvent("banner", smallBean.getExtendString()));
        SimpleUtils.onAvClick(context, context.getResources().getString(R.string.app_name), url,
                null, null, true, smallBean.getMiniprogramPath(), smallBean.getWinWeixin(), bottomContent, smallBean.getExtendString());
    }


    /**
     * Pager adapter for banner pages. bannerList, viewPager and adapter are public fields that
     * must be set before the pager asks for pages: instantiateItem reads bannerList, and the click
     * handlers call viewPager and adapter.
     */
    public class ADBannerViewPagerAdapter extends PagerAdapter {
        public List<PopularVideoBean.DataBean.HomeSmallBean> bannerList;
        public AutoViewPager viewPager;
        public RecommendPopularRvAdapter adapter;

        @Override
        public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
            container.removeView((View) object);
        }

        // a single banner does not page endlessly
        @Override
        public int getCount() {
            // With more than one banner the count is Integer.MAX_VALUE and positions wrap by
            // modulo. bannerList must not be empty: it would get the same count, and the modulo in
            // instantiateItem would throw ArithmeticException.
            if (bannerList.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Context mContext = container.getContext();
            // Wraps the pager position into the list; with 5 banners, position 12 shows banner 2.
            final PopularVideoBean.DataBean.HomeSmallBean smallBean = bannerList.get(position % bannerList.size());
            final View bannerItemView;
            // A banner with interaction data gets the two-button vote layout; any other banner
            // gets a plain image.
            if (smallBean.getInteraction() != null) {
                bannerItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommed_small_ad_detail_choose, container, false);
                String adPic = smallBean.getImageUrl();
                ImageView adImage = bannerItemView.findViewById(R.id.iv_ad);
                ImageLoader.getInstance().loadImage(adImage, adPic);
                ImageView choose_di = bannerItemView.findViewById(R.id.iv_choose_di);
                RelativeLayout rl_btn = bannerItemView.findViewById(R.id.rl_btn);
                LinearLayout rl_result = bannerItemView.findViewById(R.id.rl_result);
                BannerBar bar = bannerItemView.findViewById(R.id.banner_bar);
                TextView tvLeft = bannerItemView.findViewById(R.id.tv_banner_left);
                TextView tvRight = bannerItemView.findViewById(R.id.tv_banner_right);
                TextView btnLeft = bannerItemView.findViewById(R.id.btn_left);
                TextView btnRight = bannerItemView.findViewById(R.id.btn_right);
                final TextView post = bannerItemView.findViewById(R.id.tv_post);
                int leftNum = smallBean.getInteraction().getLeftPer();
                int rightNum = smallBean.getInteraction().getRightPer();
                // Skipped when both counts are 0, which leaves the bar and labels at their layout
                // defaults. Integer division rounds the left share down and the right share takes
                // the rest: 3 left and 5 right give 300/8 = 37% and 63%.
                if ((leftNum + rightNum) != 0) {
                    int left = (int) ((smallBean.getInteraction().getLeftPer() * 100) / (smallBean.getInteraction().getLeftPer() + smallBean.getInteraction().getRightPer()));
                    int right = 100 - left;
                    bar.setPercents(left, right);
                    tvLeft.setText(left + "%");
                    tvRight.setText(right + "%");
                }

                // Concatenating with an empty string shows "null" instead of throwing when a text
                // is missing.
                btnLeft.setText("" + smallBean.getInteraction().getButtonTextLeft());
                btnRight.setText("" + smallBean.getInteraction().getButtonTextRight());
                post.setText("" + smallBean.getInteraction().getDymamicText());
                // A clickNum above 0 means a vote was already cast, so the page opens on the
                // results. clickNum is stored on the bean, so a page built again for this banner
                // also opens on the results.
                if (smallBean.getInteraction().getClickNum() > 0) {
                    choose_di.setVisibility(View.GONE);
                    rl_btn.setVisibility(View.GONE);
                    rl_result.setVisibility(View.VISIBLE);
                    bar.postInvalidate();
                }
                // Left vote: switch to the results view, count the vote locally, mark it clicked,
                // work out the shares again, stop auto paging and post ClickBannerEvent with
                // choice 1. After 3:5, a left vote gives 4:5, so 400/9 = 44% and 56%.
                btnLeft.setOnClickListener(v -> {
                    choose_di.setVisibility(View.GONE);
                    rl_btn.setVisibility(View.GONE);
                    rl_result.setVisibility(View.VISIBLE);
                    post.setAlpha(0f);
                    smallBean.getInteraction().setClickNum(1);
                    smallBean.getInteraction().setLeftPer(smallBean.getInteraction().getLeftPer() + 1);
                    int left = (int) ((smallBean.getInteraction().getLeftPer() * 100) / (smallBean.getInteraction().getLeftPer() + smallBean.getInteraction().getRightPer()));
                    int right = 100 - left;
                    bar.setPercents(left, right);
                    tvLeft.setText(left + "%");
                    tvRight.setText(right + "%");
                    viewPager.stopAutoScroll();
                    EventBus.getDefault().post((new ClickBannerEvent(smallBean.getId(), 1)));
                    AnimationUtil.startScaleAnimation(post, 0f, 1f, 1f, 600, true, null);
                    bar.postInvalidate();
                });
                // The right vote does the same as the left one, adding to the right count and
                // posting choice 2.
                btnRight.setOnClickListener(v -> {
                    choose_di.setVisibility(View.GONE);
                    rl_btn.setVisibility(View.GONE);
                    rl_result.setVisibility(View.VISIBLE);
                    post.setAlpha(0f);
                    smallBean.getInteraction().setClickNum(1);
                    smallBean.getInteraction().setRightPer(smallBean.getInteraction().getRightPer() + 1);
                    int left = (int) ((smallBean.getInteraction().getLeftPer() * 100) / (smallBean.getInteraction().getLeftPer() + smallBean.getInteraction().getRightPer()));
                    int right = 100 - left;
                    bar.setPercents(left, right);
                    tvLeft.setText(left + "%");
                    tvRight.setText(right + "%");
                    viewPager.stopAutoScroll();
                    EventBus.getDefault().post((new ClickBannerEvent(smallBean.getId(), 2)));
                    AnimationUtil.startScaleAnimation(post, 0f, 1f, 1f, 600, true, null);
                    bar.postInvalidate();
                });
                // Both the ad image and the result text open the banner link through the outer
                // adapter.
                adImage.setOnClickListener(v -> adapter.openBannerLink(mContext, smallBean));
                post.setOnClickListener(v -> adapter.openBannerLink(mContext, smallBean));
            } else {
                bannerItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommed_small_ad_detail, container, false);
                String adPic = smallBean.getImageUrl();
                ImageLoader.getInstance().loadImage(bannerItemView.findViewById(R.id.iv_ad), adPic);
                bannerItemView.findViewById(R.id.iv_ad).setOnClickListener(v -> {
                    adapter.openBannerLink(mContext, smallBean);
                });
            }
            // The tag lets onPageSelected find this page by its position.
            bannerItemView.setTag(position);
            container.addView(bannerItemView);
            return bannerItemView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * False until a banner row has been bound and its pager stored.
     */
    public boolean isAutoScrolling() {
        return bannerPager != null && bannerPager.isAutoScrolling();
    }

    /**
     * Registers one layout per item type, and the branches in convert must use these same numbers;
     * types 1 and 4 share a bean class but use different card layouts.
     */
    public RecommendPopularRvAdapter(List<MultiItemEntity> dataList) {
        super(dataList);

        addItemType(0, R.layout.item_recommend_popular_title);
        addItemType(2, R.layout.include_recommend_popular_refresh);
        addItemType(1, R.layout.item_recommed_video_detail);
        addItemType(4, R.layout.item_recommed_video_detail_2);
        addItemType(3, R.layout.item_recommed_small_ad);
        addItemType(5, R.layout.item_recommed_custom);


    }
}
