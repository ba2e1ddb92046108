package com.client.ytkorean.netschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.velridex.client.testing.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The contracts: the user's unsigned course contract is signed, which tells the course screen. */
@RunWith(RobolectricTestRunner.class)
public class ContractsActivityTest {
    private ApiServer server;
    private final List<RefreshContractsEvent> events = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshContractsEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        StandInServer.signIn(server, "13800000002");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BaseApplication.token = "";
    }

    @Test
    public void signsTheUnsignedContract() {
        ContractsActivity activity = Robolectric.buildActivity(ContractsActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals("日语N4提高班 学员协议", activity.adapter.rows.get(0).title);
        assertEquals("Sign", activity.adapter.rows.get(0).action);

        activity.onRowClick(activity.adapter.rows.get(0), true);
        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(1, events.size());

        ContractsActivity again = Robolectric.buildActivity(ContractsActivity.class).setup().get();
        StandInServer.idleUntil(() -> again.adapter.getItemCount() == 1);
        assertEquals("Signed", again.adapter.rows.get(0).info);
        assertTrue(again.adapter.rows.get(0).action == null);
    }
}
