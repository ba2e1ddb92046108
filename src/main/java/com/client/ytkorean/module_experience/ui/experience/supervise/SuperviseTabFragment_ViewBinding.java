/*
 * ButterKnife view binding for the tab fragment. The constructor looks up six views in source by
 * id and assigns them to the fragment's fields, failing if any view is missing or has a different
 * type. unbind clears those fields and the target reference.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.widgets.MyRecycle;
import com.velridex.client.module_experience.R;

public class SuperviseTabFragment_ViewBinding implements Unbinder {
  public SuperviseTabFragment target;

  @UiThread
  public SuperviseTabFragment_ViewBinding(SuperviseTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, and the
    // quoted field name goes into that error message.
    target.rbTab1 = Utils.findRequiredViewAsType(source, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    target.rbTab2 = Utils.findRequiredViewAsType(source, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    target.rbTab3 = Utils.findRequiredViewAsType(source, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
    target.rbTab4 = Utils.findRequiredViewAsType(source, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rvTabClass = Utils.findRequiredViewAsType(source, R.id.rv_tab_class, "field 'rvTabClass'", MyRecycle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseTabFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTab1 = null;
    target.rbTab2 = null;
    target.rbTab3 = null;
    target.rbTab4 = null;
    target.rgTab = null;
    target.rvTabClass = null;
  }
}
