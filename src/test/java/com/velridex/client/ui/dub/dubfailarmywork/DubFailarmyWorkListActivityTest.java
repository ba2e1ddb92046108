package com.velridex.client.ui.dub.dubfailarmywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.DubLogin;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The works feed opened as the material preview opens it: the sticky event names a work, which loads from the server. */
@RunWith(RobolectricTestRunner.class)
public class DubFailarmyWorkListActivityTest {
    private ActivityController<DubFailarmyWorkListActivity> controller;

    @Before
    public void setUp() {
        DubLogin.asNewUser(StandInServer.start());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // A feed left alive stays subscribed: it would take the next test's sticky event and load that work too.
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
        BaseApplication.token = "";
        Constants.User.vipStatus = 0;
        SharedPreferenceUtil.getInstance().put("DUB_VIDEO_SPEED", 1.0f);
    }

    @Test
    public void theTappedWorkLoadsIntoTheFeed() {
        DubFailarmyWorkListActivity activity = open(1);
        assertEquals(1, activity.getWorkAdapter().getData().size());
        assertEquals(1, activity.getCurrentWork().getId());
    }

    /** Feed, then material preview, then a tap on another work while the first feed is still open underneath. */
    @Test
    public void aSecondWorkNamedWhileTheFeedIsOpenShowsThatWork() throws InterruptedException {
        DubFailarmyWorkListActivity activity = open(1);
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(22, 22, false));
        StandInServer.idleUntil(() -> activity.getWorkAdapter().getData().stream().anyMatch(w -> w.getId() == 22));
        Thread.sleep(300); // room for a second answer about the same work, were one asked for
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(22), activity.getWorkAdapter().getData().stream().map(w -> w.getId()).collect(Collectors.toList()));
        assertEquals(22, activity.getCurrentWork().getId());
    }

    @Test
    public void likeTheWorkCommentReplyAndLikeAComment() {
        DubFailarmyWorkListActivity activity = open(22);
        PopularVideoBean.DataBean.VideoUserWorksBean work = activity.getCurrentWork();
        int likes = work.getLikeNum();
        int comments = work.getCommentCount();
        View item = laidOut(activity.mRecyclerView, 0);

        click(item.findViewById(R.id.ll_like));
        StandInServer.idleUntil(work::isLike);
        assertEquals(String.valueOf(likes + 1), text(item, R.id.tv_like_num));

        // The comment sheet: the first page, and the work's whole count.
        click(item.findViewById(R.id.ll_comment));
        RecyclerView list = activity.commentDialog.findViewById(R.id.mRecyclerView);
        DubFailarmyWorkListCommentAdapter comments1 = (DubFailarmyWorkListCommentAdapter) list.getAdapter();
        StandInServer.idleUntil(() -> comments1.getData().size() == 10);
        assertEquals(comments + "条评论", text(activity.commentDialog.getWindow().getDecorView(), R.id.tv_comment_num));

        click(activity.commentDialog.findViewById(R.id.tv_comment));
        send(activity, "台词好自然");
        StandInServer.idleUntil(() -> "台词好自然".equals(comments1.getData().get(0).getContent()));
        assertEquals((comments + 1) + "条评论", text(activity.commentDialog.getWindow().getDecorView(), R.id.tv_comment_num));
        assertEquals("花式点评(" + (comments + 1) + ")", text(item, R.id.tv_comment_num));

        // Reply to the comment below the new one, through its popup.
        DubCommentBean.DataBean answered = comments1.getData().get(1);
        click(laidOut(list, 1).findViewById(R.id.ll_revert));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.ll_revert));
        assertEquals("回复:@" + answered.getUser().getNickName(),
                ((EditText) activity.editDialog.findViewById(R.id.et_comment)).getHint().toString());
        send(activity, "同感");
        StandInServer.idleUntil(() -> "同感".equals(comments1.getData().get(0).getContent()));
        assertEquals("@" + answered.getUser().getNickName() + "：" + answered.getContent(),
                text(laidOut(list, 0), R.id.tv_parent_comment));

        // Like the answered comment (now third).
        int commentLikes = answered.getLikeNum();
        click(laidOut(list, 2).findViewById(R.id.ll_like));
        StandInServer.idleUntil(answered::isIsLike);
        assertEquals(String.valueOf(commentLikes + 1), text(laidOut(list, 2), R.id.tv_like_num));
    }

    /** A reply on one work, then the first comment on a work without any: it goes to that work. */
    @Test
    public void theFirstCommentOnAWorkWithoutAnyGoesToThatWork() {
        DubFailarmyWorkListActivity activity = open(22);
        click(laidOut(activity.mRecyclerView, 0).findViewById(R.id.ll_comment));
        RecyclerView list = activity.commentDialog.findViewById(R.id.mRecyclerView);
        StandInServer.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        click(laidOut(list, 0).findViewById(R.id.ll_revert));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_revert));
        send(activity, "同感");
        StandInServer.idleUntil(() -> !activity.loadingDialog4.isShowing());
        activity.commentDialog.dismiss();

        EventBus.getDefault().postSticky(new DubWorkListDataEvent(23, 23, false));
        StandInServer.idleUntil(() -> activity.getWorkAdapter().getData().stream().anyMatch(w -> w.getId() == 23));
        Dialog replyDialog = activity.editDialog;
        click(laidOut(activity.mRecyclerView, 0).findViewById(R.id.ll_comment));
        StandInServer.idleUntil(() -> activity.editDialog != replyDialog && activity.editDialog.isShowing());
        send(activity, "第一条");
        StandInServer.idleUntil(() -> !activity.loadingDialog4.isShowing());
        DubCommentBean onTheWork = com.client.ytkorean.library_base.net.ApiClient.getRetrofit(com.client.ytkorean.library_base.net.BaseHttpUrl.BaseURL.BASE_URL)
                .create(com.velridex.client.ui.dub.DubService.class).getComments(23, 1, 10).blockingFirst();
        assertEquals(1, onTheWork.getData().size());
        assertEquals("第一条", onTheWork.getData().get(0).getContent());
    }

    @Test
    public void speedFromTheMoreSheetIsKeptAndShareCopiesTheWorksLink() {
        DubFailarmyWorkListActivity activity = open(22);
        View item = laidOut(activity.mRecyclerView, 0);

        click(item.findViewById(R.id.iv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("X1.0", text(more.getWindow().getDecorView(), R.id.tv_speed));
        click(more.findViewById(R.id.ll_speed));
        SeekBar speed = activity.speedDialog.findViewById(R.id.sb_speed);
        assertEquals(50, speed.getProgress());
        speed.setProgress(25);
        assertEquals("X0.75", text(activity.speedDialog.getWindow().getDecorView(), R.id.tv_current));
        assertEquals(0.75f, (float) SharedPreferenceUtil.getInstance().get("DUB_VIDEO_SPEED", 1.0f), 0.001f);

        click(item.findViewById(R.id.ll_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(share.getContentView().findViewById(R.id.rl_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("static/share/shareWorks.html?wid=22"));
    }

    @Test
    public void aMemberDubsTheWorksMaterialFromTheFeed() {
        StandInServer.signIn(StandInServer.start(), "13800000001");
        Constants.User.vipStatus = 1;
        DubFailarmyWorkListActivity activity = open(22);
        View item = laidOut(activity.mRecyclerView, 0);
        bindDownloadService();

        click(item.findViewById(R.id.ll_dub));
        StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dub_role_select) != null);
        RecyclerView roles = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dub_role_select);
        click(laidOut(roles, 1).findViewById(R.id.item_rack_name));

        // The downloader answers on the main thread after a short delay: let the clock run.
        StandInServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent dub = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubShowActivity.class.getName(), dub.getComponent().getClassName());
        assertEquals(101, dub.getIntExtra("videoId", 0));
        assertEquals(12, dub.getIntExtra("roleId", 0));
        assertTrue(new File(dub.getStringExtra("videoUrl")).isFile());
    }

    /** Opens the feed as the material preview does and waits for the answer about the work it names. */
    private DubFailarmyWorkListActivity open(int workId) {
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(workId, workId, true));
        controller = Robolectric.buildActivity(DubFailarmyWorkListActivity.class).setup();
        DubFailarmyWorkListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandInServer.idleUntil(() -> activity.getWorkAdapter().getData().stream().anyMatch(w -> w.getId() == workId));
        return activity;
    }

    /** As the system does on a phone: the downloader's service answers the downloader's binding. */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
    }

    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(DubFailarmyWorkListActivity activity, String content) {
        ((EditText) activity.editDialog.findViewById(R.id.et_comment)).setText(content);
        click(activity.editDialog.findViewById(R.id.tv_send));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
