/*
 * Connects NewBookActivity to its layout. The constructor looks up the title, tab layout and pager
 * by id and stores them in the activity's public fields, and makes the back icon and the
 * bt_goto_teacher button call onViewClicked. unbind undoes this at most once, nulling the fields
 * and removing the listeners.
 */
package com.velridex.client.ui.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.velridex.client.R;

public class NewBookActivity_ViewBinding implements Unbinder {
   public NewBookActivity target;

   public View gotoTeacherView;
   public View ivLeftView;

   @UiThread
   public NewBookActivity_ViewBinding(final NewBookActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view has another type, so the
      // layout must contain all three.
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", EnhanceTabLayout.class);
      target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'mVpBottom'", ViewPager.class);
      view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
      ivLeftView = view;
      // DebouncingOnClickListener drops clicks that follow too quickly after one it has already
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.bt_goto_teacher, "method 'onViewClicked'");
      gotoTeacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      NewBookActivity target = this.target;
      // A second unbind fails here instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTitle = null;
      target.mTabLayout = null;
      target.mVpBottom = null;

      // Listeners are removed because they capture the activity as target.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      gotoTeacherView.setOnClickListener(null);
      gotoTeacherView = null;
   }
}
