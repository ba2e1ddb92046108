/*
 * Contract for the supervised-class screen: the view receives either the loaded class data or an
 * error message, and the presenter side declares no methods.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;

public class SuperviseConstract {
  public interface View extends IBaseView {

    void showSuperviseClass(SuperviseClassBean response);

    void showError(String msg);
  }

  public interface Presenter {

  }
}
