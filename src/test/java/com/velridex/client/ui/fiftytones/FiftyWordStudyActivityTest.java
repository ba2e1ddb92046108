package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Word study: a line's kana on their buttons; each kana viewed the first time is recorded as studied. */
@RunWith(RobolectricTestRunner.class)
public class FiftyWordStudyActivityTest {

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
    }

    private static FiftyTonesBean.DataBean line(int index) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(FiftyService.class)
                .getHierarchyList().blockingFirst().getData().get(index);
    }

    @Test
    public void showsTheKanaAndRecordsEachOneViewed() {
        Intent intent = new Intent().putExtra("id", 2).putExtra("title", "か");
        FiftyWordStudyActivity activity = Robolectric.buildActivity(FiftyWordStudyActivity.class, intent).setup().get();
        StandInServer.idleUntil(() -> activity.wordDetail != null);
        assertEquals("か", activity.rbWord1.getText().toString());
        assertEquals("こ", activity.rbWord5.getText().toString());
        assertTrue(activity.rbWord1.isChecked());
        StandInServer.idleUntil(() -> line(1).getVocabularys().get(0).isStudy());

        activity.rbWord2.performClick();
        assertEquals(1, activity.wordIndex);
        StandInServer.idleUntil(() -> line(1).getVocabularys().get(1).isStudy());
        assertEquals(false, line(1).getVocabularys().get(2).isStudy());

        activity.rbKatakana.performClick();
        assertEquals("キ", activity.rbWord2.getText().toString());
    }
}
