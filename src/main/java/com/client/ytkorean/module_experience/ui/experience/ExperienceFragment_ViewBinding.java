package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;
import com.dreamliner.ptrlib.PtrClassicFrameLayout;
import com.velridex.client.module_experience.R;

/**
 * Binds the views of ExperienceFragment by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class ExperienceFragment_ViewBinding implements Unbinder {
    public ExperienceFragment target;

    @UiThread
    public ExperienceFragment_ViewBinding(ExperienceFragment target, View source) {
        this.target = target;

        target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
        target.rlTimer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rlTimer'", LinearLayout.class);
        target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
        target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_self, "field 'rvSelf'", RecyclerView.class);
        target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
        target.vpClassThree = Utils.findRequiredViewAsType(source, R.id.vp_class_three, "field 'vpClassThree'", CustomViewPager.class);
        target.headBanner = Utils.findRequiredViewAsType(source, R.id.head_banner, "field 'headBanner'", BannerLayout2.class);
        target.rlBasic = Utils.findRequiredViewAsType(source, R.id.rl_basic, "field 'rlBasic'", RelativeLayout.class);
        target.rlOnline = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
        target.rlFree = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
        target.tvWithPractice = Utils.findRequiredViewAsType(source, R.id.tv_with_practice, "field 'tvWithPractice'", TextView.class);
        target.tvBasicsTitle = Utils.findRequiredViewAsType(source, R.id.tv_basics_title, "field 'tvBasicsTitle'", TextView.class);
        target.tvBasicsContent = Utils.findRequiredViewAsType(source, R.id.tv_basics_content, "field 'tvBasicsContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvOnlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_title, "field 'tvOnlineTitle'", TextView.class);
        target.tvOnlineContent = Utils.findRequiredViewAsType(source, R.id.tv_online_content, "field 'tvOnlineContent'", TextView.class);
        target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
        target.tvAllCourse = Utils.findRequiredViewAsType(source, R.id.tv_all_course, "field 'tvAllCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassTitle = null;
        target.ptrframe = null;
        target.ivOnline = null;
        target.rlTimer = null;
        target.nsView = null;
        target.rvSelf = null;
        target.rvFree = null;
        target.vpClassThree = null;
        target.headBanner = null;
        target.rlBasic = null;
        target.rlOnline = null;
        target.rlFree = null;
        target.tvWithPractice = null;
        target.tvBasicsTitle = null;
        target.tvBasicsContent = null;
        target.tvTime = null;
        target.tvOrder = null;
        target.tvOnlineTitle = null;
        target.tvOnlineContent = null;
        target.tvOnlineTime = null;
        target.tvAllCourse = null;
    }
}
