/*
 * Shows one scene book as an expandable list of sections and their words, under a header with the
 * book's picture, title, description, participant count, actor and a continue button. initData
 * wires the pull-to-refresh layout so that its posted autoRefresh makes the presenter load the
 * book. showSceneInfo then fills the adapter and header and calls refreshContinueButton. Opening a
 * word saves a study record for the scene and launches SceneDownloadActivity, and a NextSceneEvent
 * naming this class makes findNextSection open the word after currentPosition.
 */
package com.velridex.client.ui.scene.chapterlist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.SceneStudyRecordUtils;
import com.velridex.client.event.NextSceneEvent;
import com.velridex.client.module.scene.SceneInfoBean;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.ui.scene.detail.SceneDownloadActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneChapterListActivity extends BaseActivity<SceneChapterListPresenter>
        implements SceneChapterListConstract.View {

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public ImageView ivBack;
    public TextView tvFadeback;

    public SceneChapterListRvAdapter adapter;
    public long sceneId;
    /**
     * Data of the last successful load; it is null until showSceneInfo runs, and
     * refreshContinueButton returns early while it is null.
     */
    public SceneInfoBean.DataBean sceneData;
    /**
     * Word the header's continue button opens; set only by refreshContinueButton when the stored
     * record matches a word whose status is 1.
     */
    public SceneInfoBean.DataBean.SectionsBean.WordsBean continueWord;
    /**
     * Adapter data index of the word last opened from this list; it stays -1 until a word is
     * opened with a known index, and findNextSection looks one item past it.
     */
    public int currentPosition = -1;

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        //透明状态栏
        StatusBarUtil.setImmersionMode(this);
        FileDownloader.setup(this);

        // The book id comes from the "id" extra written by launch; it is -1 when the extra is
        // missing.
        sceneId = getIntent().getLongExtra("id", -1);

        final MyCustomHeader header = new MyCustomHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks the RecyclerView rather than the passed content view, so a pull only
                // starts refreshing when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Every refresh, including the first, reloads the whole book with a null resource
                // version; the presenter answers through showSceneInfo or showError.
                presenter.loadSceneInfo(sceneId, null);
            }
        });
        // Posted so the automatic refresh runs on a later pass of the main loop, after initData
        // returns; it triggers onRefreshBegin and so the first load.
        mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout.autoRefresh());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new SceneChapterListRvAdapter(new ArrayList<>());
        // The scene header is added as an adapter header view, so it sits above the data rows and
        // is not part of getData().
        View view = View.inflate(this, R.layout.item_scene_list_head, null);
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((ada, view1, i) -> {
            switch (view1.getId()) {
                case R.id.ll_content:
                    MobclickAgent.onEvent(this, "scene_list_item");
                    // Opening needs the storage permission and a logged-in user; a refusal only
                    // shows a toast.
                    PermissionHelper.runOnPermissionGranted(getActivity(), view1
                            , () -> {
                                if (BaseApplication.checkLogin(getActivity())) {
                                    // i is used as an index into getData(), and openWord stores it
                                    // as currentPosition.
                                    openWord((SceneInfoBean.DataBean.SectionsBean.WordsBean) adapter.getData().get(i), i);
                                }
                            }, () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用")
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case R.id.layout_h5:
                    MobclickAgent.onEvent(this, "scene_list_h5");
                    SceneInfoBean.DataBean.SectionsBean.WordsBean wordsBean = (SceneInfoBean.DataBean.SectionsBean.WordsBean) adapter.getData().get(i);
                    // Opens the word's H5 link in a web view, titled with its hint text; the
                    // adapter shows this row only when both are non-empty.
                    WebViewActivity.startWebViewSimple(this, wordsBean.getSourceJumpH5(), wordsBean.getSourceJumpHint(), true, false, null, null);
                    break;
            }
        });

        View headerContinue = adapter.getHeaderLayout().findViewById(R.id.layout_continue);
        headerContinue.setOnClickListener(v -> {

            // continueWord is set by refreshContinueButton when it makes this button visible.
            long contWordId = continueWord.getId();
            List<MultiItemEntity> adapterData = adapter.getData();
            int index = -1;
            // Linear search for the continue word among the adapter data. Words of collapsed
            // sections are not in that list, so index stays -1 for them, and openWord then keeps
            // the previous currentPosition.
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i) instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean) {
                    if (((SceneInfoBean.DataBean.SectionsBean.WordsBean) adapterData.get(i)).getId() == contWordId) {
                        index = i;
                        break;
                    }
                }
            }

            openWord(continueWord, index);
        });
    }

    /**
     * Sticky main-thread subscriber that acts only when the event names this class, the caller
     * name openWord passes to SceneDownloadActivity. It looks at the item after currentPosition: a
     * word with status 1 is opened, and a section row is stepped over by increasing
     * currentPosition and recursing. For example, with data [section A, word a1, section B] and
     * currentPosition 1, item 2 is a section, so currentPosition becomes 2 and the recursion hits
     * the end and shows a toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void findNextSection(final NextSceneEvent event) {
        if (!TextUtils.isEmpty(event.getSceneName())
                && event.getSceneName().equals(SceneChapterListActivity.class.getSimpleName())) {
            LogUtil.d(className, "findNextSection");
            // Stops at the end of the data list, so the recursion ends after at most one step per
            // remaining item.
            if (currentPosition + 1 >= adapter.getData().size()) {
                showToast("已是最后一章");
                return;
            }
            MultiItemEntity data = adapter.getData().get(currentPosition + 1);
            if (data instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean) {
                SceneInfoBean.DataBean.SectionsBean.WordsBean mData = (SceneInfoBean.DataBean.SectionsBean.WordsBean) data;
                if (mData.getStatus() == 1) {
                    openWord(mData, currentPosition + 1);
                } else if (data instanceof SceneInfoBean.DataBean.SectionsBean) {
                    currentPosition++;
                    findNextSection(new NextSceneEvent(event.getSceneId(), SceneChapterListActivity.class.getSimpleName()));
                }
            } else if (data instanceof SceneInfoBean.DataBean.SectionsBean) {
                currentPosition++;
                findNextSection(new NextSceneEvent(event.getSceneId(), SceneChapterListActivity.class.getSimpleName()));
            }
        }
    }

    /**
     * 更新"继续"模块
     */
    @SuppressLint("CheckResult")
    public final void refreshContinueButton() {

        // Looks up the stored study record for this scene, with the subscription bound to the
        // activity's lifecycle through RxLife; a null record leaves the header as it is.
        SceneStudyRecordUtils.findById(this, sceneId).as(RxLife.as(this))
                .subscribe(record -> {
                    if (record != null) {
                        if (sceneData == null || sceneData.getSections() == null) {
                            return;
                        }

                        if (sceneData == null) {
                            return;
                        }

                        if (adapter == null) {
                            return;
                        }

                        View buttonView = adapter.getHeaderLayout().findViewById(R.id.layout_continue);
                        if (buttonView == null) {
                            return;
                        }

                        List<SceneInfoBean.DataBean.SectionsBean> sectionsBeans = sceneData.getSections();
                        if (sectionsBeans == null) {
                            return;
                        }

                        String sName = "";
                        String wName = "";

                        // Finds the section whose id equals the record's sectionId and expands it
                        // so that its words enter the adapter data. Its name becomes sName, and
                        // within it the word with the record's wordId and status 1 becomes
                        // continueWord.
                        for (int a = 0; a < sectionsBeans.size(); a++) {
                            long sectionId = sectionsBeans.get(a).getId();
                            if (record.sectionId == sectionId) {
                                adapter.expandSection(sectionId);
                                sName = sectionsBeans.get(a).getName();
                                List<SceneInfoBean.DataBean.SectionsBean.WordsBean> words = sectionsBeans.get(a).getWords();
                                if (words == null) {
                                    break;
                                }
                                for (SceneInfoBean.DataBean.SectionsBean.WordsBean w : words) {
                                    if (record.wordId == w.getId()
                                            && w.getStatus() == 1) {
                                        continueWord = w;
                                        wName = w.getName();
                                    }
                                }
                            }
                        }
                        // The button is shown only when both names were found; a record whose word
                        // no longer has status 1 leaves wName empty and hides it.
                        if (TextUtils.isEmpty(sName) || TextUtils.isEmpty(wName)) {
                            buttonView.setVisibility(View.GONE);
                        } else {
                            TextView tvLastTitle = buttonView.findViewById(R.id.iv_last_title);
                            tvLastTitle.setText("上次进行到 " + sName + " " + wName);
                            buttonView.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {

                    // If the lookup errors, the book's first section is expanded instead;
                    // expandSection does nothing when that section was left out of the list for
                    // having no status-1 words.
                    if (sceneData != null) {
                        List<SceneInfoBean.DataBean.SectionsBean> sections = sceneData.getSections();
                        if (sections != null && !sections.isEmpty()) {
                            adapter.expandSection(sections.get(0).getId());
                        }
                    }
                });
    }


    /**
     * Click target for the back and feedback views, wired by the view binding class; feedback
     * opens only for a logged-in user.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fadeback:
                if (BaseApplication.checkLogin(this)) {
                    navigateTo(FeedBackActivity.class);
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Ends the refresh before the toast, so a failed load does not leave the layout in its
        // refreshing state.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(msg);
    }

    /**
     * Starts this screen for one book; initData reads the id back from the "id" extra.
     */
    public static void launch(Context context, long sceneId) {
        Intent starter = new Intent(context, SceneChapterListActivity.class);
        starter.putExtra("id", sceneId);
        context.startActivity(starter);
    }

    @Override
    public SceneChapterListPresenter createPresenter() {
        return new SceneChapterListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_chapter_list;
    }

    /**
     * A null bean only shows a toast, and a position of -1 keeps the current currentPosition.
     * Launching SceneDownloadActivity waits for the storage permission and login, then runs 500 ms
     * later on the refresh layout's handler. The study record below is written right away,
     * whatever the permission outcome.
     */
    public final void openWord(SceneInfoBean.DataBean.SectionsBean.WordsBean bean, final int position) {
        if (bean == null) {
            showToast("数据不存在");
            return;
        }
        if (position != -1) {
            currentPosition = position;
        }
        PermissionHelper.runOnPermissionGranted(getActivity(), mRecyclerView, () -> {
            if (BaseApplication.checkLogin(getActivity())) {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The last argument is this class's simple name, the same name
                            // findNextSection requires in a NextSceneEvent.
                            SceneDownloadActivity.start(getActivity(), bean.getId(), bean.getName(), SceneChapterListActivity.class.getSimpleName());
                        }
                    }, 500);
                }
            }
        }, () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用")
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The record holds the scene, section and word last opened by the current user;
        // refreshContinueButton reads it back by scene id.
        SceneStudyRecord r = new SceneStudyRecord();
        r.sceneId = sceneId;
        r.wordId = bean.getId();
        r.sectionId = bean.getSectionId();
        r.userId = BaseApplication.userId;
        // If a record already exists for this scene, its id is copied into the new one before
        // inserting; if the lookup errors, the record is inserted without it. Either way the
        // continue button is refreshed after the insert.
        SceneStudyRecordUtils.findById(this, sceneId).as(RxLife.as(this))
                .subscribe(existed -> {
                    r.id = existed.id;
                    SceneStudyRecordUtils.insert(this, r)
                            .as(RxLife.as(this))
                            .subscribe(id -> refreshContinueButton());
                }, throwable -> {
                    SceneStudyRecordUtils.insert(this, r)
                            .as(RxLife.as(this))
                            .subscribe(id -> refreshContinueButton());
                });
    }

    /**
     * Rebuilds the list from a loaded book. Only words with status 1 are attached to their section
     * as sub-items, and a section without such words is dropped. The adapter gets only the section
     * rows, so words appear when a section is expanded. The header and continue button are filled
     * afterwards.
     */
    @Override
    public void showSceneInfo(SceneInfoBean sceneInfoBean) {
        mPtrClassicFrameLayout.refreshComplete();
        // A response without data keeps the previous list and sceneData.
        if (sceneInfoBean.getData() == null) {
            return;
        }
        sceneData = sceneInfoBean.getData();
        List<MultiItemEntity> res = new ArrayList<>();

        List<SceneInfoBean.DataBean.SectionsBean> data = sceneInfoBean.getData().getSections();
        if (data != null && data.size() != 0) {

            for (SceneInfoBean.DataBean.SectionsBean bean : data) {

                boolean exist = false;

                List<SceneInfoBean.DataBean.SectionsBean.WordsBean> words = bean.getWords();
                if (words == null || words.size() == 0) {
                    continue;
                } else {
                    for (SceneInfoBean.DataBean.SectionsBean.WordsBean w : words) {
                        if (w.getStatus() == 1) {
                            bean.addSubItem(w);

                            exist = true;
                        }
                    }
                }

                if (exist) {
                    res.add(bean);
                }
            }
        }

        adapter.setNewData(res);


        LinearLayout headView = adapter.getHeaderLayout();
        ImageView ivTitleBg = headView.findViewById(R.id.iv_title_bg);
        ImageLoader.getInstance().loadImage(ivTitleBg, sceneData.getBackUrl());

        TextView tvTitle = headView.findViewById(R.id.tv_title);
        tvTitle.setText(sceneData.getName());

        TextView tvDesc = headView.findViewById(R.id.tv_desc);
        tvDesc.setText(sceneData.getDesc());

        // From 10000 up the count is shown in units of 10000 with one decimal and a "w" suffix:
        // 12345 / 10000 = 1.2345, times 10 rounds to 12, divided by 10 gives 1.2, shown as "1.2w".
        // The double keeps ".0", so 20000 shows "2.0w".
        if (sceneData.getParticipate() >= 10000) {
            double num = sceneData.getParticipate() / 10000.00d;
            double showDouble = Math.round(num * 10) / 10.0;

            TextView tvNum = headView.findViewById(R.id.tv_num);
            tvNum.setText(showDouble + "w");
        } else if (sceneData.getParticipate() >= 1000) {
            double num = sceneData.getParticipate() / 1000.00d;
            double showDouble = Math.round(num * 10) / 10.0;

            TextView tvNum = headView.findViewById(R.id.tv_num);
            tvNum.setText(showDouble + "k");
        } else {
            TextView tvNum = headView.findViewById(R.id.tv_num);
            tvNum.setText(String.valueOf(sceneData.getParticipate()));
        }

        TextView tvLastTitle = headView.findViewById(R.id.tv_last_title);
        tvLastTitle.setText(sceneData.getNewestSection());

        TextView tvRole = headView.findViewById(R.id.tv_role);
        tvRole.setText(sceneData.getActorName());

        ImageView ivRoleSex = headView.findViewById(R.id.iv_role_sex);
        // An actor sex of 0 selects the women drawable, and any other value the man drawable.
        ivRoleSex.setImageResource(sceneData.getActorSex() == 0 ? R.drawable.women_190813 : R.drawable.man_190813);

        // Called after setNewData, since it expands sections that must already be in the adapter.
        refreshContinueButton();

    }


}
