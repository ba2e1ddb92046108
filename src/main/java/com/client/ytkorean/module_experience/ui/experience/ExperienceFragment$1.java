package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;

import com.dreamliner.ptrlib.PtrDefaultHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.ptrlib.PtrHandler;

/**
 * Pull-to-refresh handler: the check form defers to PtrDefaultHandler.a on the scroll view; the
 * refresh form reloads classes and online status.
 */
public class ExperienceFragment$1 implements PtrHandler {
    public final ExperienceFragment fragment;

    public ExperienceFragment$1(ExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.fragment.nsView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ((ExperiencePresenter) ExperienceFragment.presenterOf(this.fragment)).loadClassList();
        this.fragment.presenter.loadOnlineStatus();
    }
}
