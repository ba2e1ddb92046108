package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

/**
 * Handles the submit result. The presenter field must be set before accept runs, or reading view
 * throws.
 */
public class FiftyGameMainPracticePresenter$11 implements Consumer<BaseData> {
	public FiftyGameMainPracticePresenter presenter;

	@Override
	public void accept(BaseData baseData) throws Exception {
		if ("success".equals(baseData.getMsg())) {
			this.presenter.view.onSubmitTestSuccess();
		} else {
			this.presenter.view.onSubmitTestError(baseData.getMsg());
		}
	}
}
