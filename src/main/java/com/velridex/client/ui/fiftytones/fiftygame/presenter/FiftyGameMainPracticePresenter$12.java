package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import io.reactivex.functions.Consumer;

/**
 * Handles a submit failure. The presenter field must be set before accept runs.
 */
public class FiftyGameMainPracticePresenter$12 implements Consumer<Throwable> {
	public FiftyGameMainPracticePresenter presenter;

	@Override
	public void accept(Throwable throwable) throws Exception {
		this.presenter.view.onSubmitTestError(throwable.getMessage());
	}
}
