/*
 * Supplies pages to a ViewPager for a banner that loops endlessly: getCount reports
 * Integer.MAX_VALUE for any list size other than one, and instantiateItem maps each page position
 * back to a list item with a modulo. Each page inflates a layered layout whose foreground and
 * middle images are loaded with Glide, and animated GIFs among them are set to loop forever. Taps
 * on the middle image or on the sensor layout go through onBannerClick, which records an analytics
 * event, posts an operation event on EventBus and hands the item's link fields to
 * SimpleUtils.onAvClick. destroyItem removes the same view that instantiateItem added, and
 * isViewFromObject relies on that by comparing identity.
 */
package com.velridex.client.widgets.banner3d;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.utils.SimpleUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 3D幻灯界面
 */
public class ForegroundAdapter extends PagerAdapter {

    /**
     * The constructor stores this reference as given, so every page reads the caller's list; it
     * must hold at least one item, since instantiateItem divides by its size.
     */
    public List<PopularVideoBean.DataBean.HomeSmallBean> items;

    public ForegroundAdapter(List<PopularVideoBean.DataBean.HomeSmallBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // With three items the pager offers pages 0 to Integer.MAX_VALUE - 1, and page 7 shows
        // item 7 % 3 = 1; a single item yields exactly one page, so it cannot be swiped.
        return items.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        // The modulo folds the very large page range back onto the list.
        final PopularVideoBean.DataBean.HomeSmallBean model = items.get(position % items.size());
        // The view is inflated without being attached because it is added to the container just
        // before being returned.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_3d_foreground, container, false);
        //陀螺仪控件
        SensorLayout sensorLayout = (SensorLayout) view.findViewById(R.id.sensor_layout);
        //中层图片(文字)
        ImageView imgMid = (ImageView) view.findViewById(R.id.iv_mid);
        //前景图片(栅格)
        ImageView imgFore = (ImageView) view.findViewById(R.id.iv_foreground);
        //控制方向
        sensorLayout.setDirection(-1);
        //x轴、y轴最大角度
        sensorLayout.setDegreeXMax(60);
        sensorLayout.setDegreeXMin(-60);
        sensorLayout.setDegreeYMax(60);
        sensorLayout.setDegreeYMin(-60);
        //前景图片
        if (!TextUtils.isEmpty(model.getForegroundUrl())) {
            // Loading through the application context ties the request's lifetime to the
            // application rather than to the hosting screen.
            Glide.with(BaseApplication.getContext())
                    .load(model.getForegroundUrl())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = ((GifDrawable) resource);
                                // LOOP_FOREVER replaces whatever loop count the GIF itself
                                // carries.
                                gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            }
                            // Returning false lets Glide continue and put the resource into the
                            // target view.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                                    boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imgFore);
            imgFore.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the foreground's layout space.
            imgFore.setVisibility(View.INVISIBLE);
        }
        //中层图片
        String url = model.getMiddleImageUrl();
        if (TextUtils.isEmpty(url)) { //空如果则加载默认背景
            url = model.getImageUrl();
        }
        // When both the middle URL and the fallback image URL are empty, the middle layer is
        // hidden and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {

            Glide.with(BaseApplication.getContext())
                    .load(url)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = ((GifDrawable) resource);
                                gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                                    boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imgMid);
            imgMid.setVisibility(View.VISIBLE);
        } else {
            imgMid.setVisibility(View.INVISIBLE);
        }
        // The tag holds the raw pager position, not the folded list index.
        view.setTag(Integer.valueOf(position));
        // Both listeners capture the same item and context, so either tap reports the same banner.
        imgMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(model, context);
            }
        });
        sensorLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                onBannerClick(model, context);
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * 左右滑动点击
     */
    public void onBannerClick(PopularVideoBean.DataBean.HomeSmallBean model, Context context) {
        String url = model.getGotoUrl();
        String gotoType = model.getBottomContent();
        // The goto URL is sent as the label of the analytics event.
        MobclickAgent.onEvent(context, "home_clockin", url);
        //保存轮播图埋点数据
        EventBus.getDefault().post(new SaveUserOperationEvent("banner", model.getExtendString()));
        SimpleUtils.onAvClick(context,
                context.getResources().getString(R.string.app_name),
                url,
                null,
                null,
                true,
                model.getMiniprogramPath(),
                model.getWinWeixin(),
                gotoType,
                model.getExtendString());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        // The object is the view that instantiateItem returned, so the cast always holds.
        container.removeView((View) object);
    }

}
