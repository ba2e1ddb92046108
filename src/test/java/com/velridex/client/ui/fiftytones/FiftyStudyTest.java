package com.velridex.client.ui.fiftytones;

import com.velridex.client.testing.RecordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListConstract;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListPresenter;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyConstract;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyPresenter;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The study list and word study as their presenters load them from the stand-in server: the
 * lines with their kana, a line's kana, and the first view of a kana recorded as studied.
 */
@RunWith(RobolectricTestRunner.class)
public class FiftyStudyTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        FiftyLogin.asNewUser(server);
    }

    private FiftyTonesBean loadList() {
        RecordingView list = new RecordingView();
        new FiftyStudyListPresenter(list.as(FiftyStudyListConstract.View.class)).loadData();
        StandInServer.idleUntil(() -> list.has("showStudyList"));
        return list.last("showStudyList");
    }

    @Test
    public void listsTheLinesAndRecordsAStudiedKana() {
        FiftyTonesBean lines = loadList();
        assertEquals(27, lines.getData().size());
        FiftyTonesBean.DataBean first = lines.getData().get(0);
        assertEquals("あ", first.getName());
        assertEquals(5, first.getVocabularys().size());
        assertFalse(first.getVocabularys().get(0).isStudy());

        RecordingView study = new RecordingView();
        FiftyWordStudyPresenter presenter = new FiftyWordStudyPresenter(study.as(FiftyWordStudyConstract.View.class));
        presenter.loadWordDetail(first.getId());
        StandInServer.idleUntil(() -> study.has("showWordDetail"));
        FiftyWordDetailBean words = study.last("showWordDetail");
        assertEquals("い", words.getData().get(1).getHiraganaWord());
        assertEquals("イ", words.getData().get(1).getKatakanaWord());

        presenter.submitWordRecord(words.getData().get(1).getId());
        StandInServer.idleUntil(() -> loadList().getData().get(0).getVocabularys().get(1).isStudy());
        assertFalse(study.has("showError"));
    }

    @Test
    public void anUnknownLineShowsTheServersMessage() {
        RecordingView study = new RecordingView();
        new FiftyWordStudyPresenter(study.as(FiftyWordStudyConstract.View.class)).loadWordDetail(999);
        StandInServer.idleUntil(() -> study.has("showError"));
        assertTrue(((String) study.last("showError")).contains("不存在"));
    }
}
