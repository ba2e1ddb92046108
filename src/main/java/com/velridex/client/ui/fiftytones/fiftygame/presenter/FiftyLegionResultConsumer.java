/*
 * Handles one legion reply for FiftyLegionPresenter: data from a "success" reply goes to
 * showLegion, and any other message goes to showLegionError; presenter must be set before accept
 * runs.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.velridex.client.module.fifty.FiftyLegionBean;

import io.reactivex.functions.Consumer;

public class FiftyLegionResultConsumer implements Consumer<FiftyLegionBean> {
	public FiftyLegionPresenter presenter;

	@Override
	public void accept(FiftyLegionBean fiftyLegionBean) throws Exception {
		if("success".equals(fiftyLegionBean.getMsg())) {
			this.presenter.view.showLegion(fiftyLegionBean.getData());
		} else {
			this.presenter.view.showLegionError(fiftyLegionBean.getMsg());
		}
	}
}
