package com.velridex.client.ui.dub.dubplaytyps;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;

/**
 * A fragment whose pager holds the play-type pages (DubPlayTypesListFragment). The pages ask it
 * for its sticky layout, so that their pull-to-refresh starts only while the header is fully shown.
 */
public abstract class DubPlayTypesFragment<P extends MvpPresenter> extends BaseFragment<P> {

    /**
     * The layout that scrolls the header away above the pages.
     */
    public abstract StickyNestedScrollLayout getStickyLayout();
}
