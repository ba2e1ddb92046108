package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import io.reactivex.functions.Consumer;

/**
 * Reports a legion failure. The presenter field must be set first.
 */
public class FiftyLegionPresenter$2 implements Consumer<Throwable> {
	public FiftyLegionPresenter presenter;

	@Override
	public void accept(Throwable throwable) throws Exception {
		this.presenter.view.showLegionError(throwable.getMessage());
	}
}
