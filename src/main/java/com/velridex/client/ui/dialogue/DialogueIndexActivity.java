/*
 * Dialogue home screen with three sections: a horizontal scene strip, a song pager and an optional
 * book card. DialogueIndexActivity_ViewBinding fills the view fields and routes row clicks to
 * onViewClicked. initData builds both adapters, their drag-to-more footers and the click handlers.
 * initListeners asks the presenter to load, and the presenter answers through showDialogue or
 * showError. showDialogue writes into typeAdapter and songAdapter, so those must already exist
 * when data arrives. Every navigation first passes BaseApplication.checkLogin, and opening the
 * scene list also requires a chosen sex.
 */
package com.velridex.client.ui.dialogue;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.velridex.client.R;
import com.velridex.client.module.dialogue.DialogueBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.ui.book.NewBookActivity;
import com.velridex.client.ui.dialogue.adapter.DialogueSongAdapter;
import com.velridex.client.ui.dialogue.adapter.DialogueType1Adapter;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.ui.scene.chapterlist.SceneChapterListActivity;
import com.velridex.client.ui.scene.scenelist.SceneListActivity;
import com.velridex.client.ui.song.SingSongActivity;

import java.util.List;

/**
 * 对话首页
 */
public class DialogueIndexActivity extends BaseActivity<DialogueIndexPresenter> implements DialogueIndexConstract.View {

    /**
     * Filled by the generated binding class and set back to null when it unbinds.
     */
    public TextView tvTitle;
    public TextView tv_1_type_name;
    public TextView tv_1_sub_title;
    public RecyclerView rv_1;
    public TextView tv_song_type_name;
    public TextView tv_song_sub_title;
    public TextView tv_book_name;
    public TextView tv_book_num;
    public ImageView iv_cover;
    public TextView tv_book_title;
    public TextView tv_name;
    public TextView tv_learn_count;
    public DiscussionAvatarView head_container_book;
    public ViewPager vp_song;
    public RelativeLayout rl_item_book;

    /**
     * Created in initData; showDialogue replaces their contents on each load.
     */
    public DialogueType1Adapter typeAdapter;
    public DialogueSongAdapter songAdapter;

    @Override
    public DialogueIndexPresenter createPresenter() {
        return new DialogueIndexPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialogue_index;
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showDialogue(DialogueBean dialogueBean) {
        // The dialogue and song sections are used without null checks, while the book section is
        // allowed to be null.
        DialogueBean.DialogueData dialogueType1 = dialogueBean.getDialogueData();
        String dataTitle1 = dialogueType1.getTitle();
        String subTitle1 = dialogueType1.getDesc();
        // An empty title leaves the layout's existing text in place instead of blanking it.
        if (!TextUtils.isEmpty(dataTitle1)) {
            tv_1_type_name.setText(dataTitle1);
        }
        if (!TextUtils.isEmpty(subTitle1)) {
            tv_1_sub_title.setText(subTitle1);
        }
        List<DialogueBean.DialogueData.DialogueDataSub> data = dialogueType1.getDialogues();
        // Replaces the strip's items with the loaded scenes.
        typeAdapter.setDataList(data);

        DialogueBean.DialogueSong dialogueSong = dialogueBean.getSongData();
        String songTitle = dialogueSong.getTitle();
        String songSubTitle = dialogueSong.getSubTitle();
        if (!TextUtils.isEmpty(songTitle)) {
            tv_song_type_name.setText(songTitle);
        }
        if (!TextUtils.isEmpty(songSubTitle)) {
            tv_song_sub_title.setText(songSubTitle);
        }
        List<HomeSongBean> songs = dialogueSong.getSongPath();
        songAdapter.setSongs(songs);

        DialogueBean.DialogueBook dialogueBook = dialogueBean.getBookData();
        // The book card is hidden when the section is absent or its count is zero or negative.
        if (dialogueBook == null || dialogueBook.getBookNum() <= 0) {
            rl_item_book.setVisibility(View.GONE);
        } else {
            rl_item_book.setVisibility(View.VISIBLE);
            String bookName = dialogueBook.getBookName();
            if (!TextUtils.isEmpty(bookName)) {
                tv_book_name.setText(bookName);
            }
            // The count is substituted into the book_num_tip format string.
            tv_book_num.setText(getString(R.string.book_num_tip,dialogueBook.getBookNum()));
            ImageLoaderManager.loadRoundImage(activityInstance, dialogueBook.getBookImg(), iv_cover, 10);
            String bookTitle = dialogueBook.getPathTitle();
            if (!TextUtils.isEmpty(bookTitle)) {
                tv_book_title.setText(bookTitle);
            }
            String pathName = dialogueBook.getPathName();
            if (!TextUtils.isEmpty(pathName)) {
                tv_name.setText(pathName);
            }
            long count = dialogueBook.getExerciseNum();
            String strCount;
            // Example: 25,000 goes to numFormatToWan with suffix "w", 2,500 to numFormatToThousand
            // with "k", and 999 is shown as "999".
            if (count >= 10000) {
                strCount = FormatUtils.numFormatToWan(count,"w");
            } else if (count >= 1000) {
                strCount = FormatUtils.numFormatToThousand(count,"k");
            } else {
                strCount = String.valueOf(count);
            }
            tv_learn_count.setText(getActivity().getString(R.string.home_learn_count, strCount));
            // Avatars are added one by one in array order to the avatar view.
            if (dialogueBook.getUserIcons() != null && dialogueBook.getUserIcons().length>0){
                head_container_book.setVisibility(View.VISIBLE);
                for (String headImage : dialogueBook.getUserIcons()){
                    head_container_book.addAvatar(headImage);
                }
            }else{
                // INVISIBLE keeps the row's space, so the card layout does not shift when there
                // are no icons.
                head_container_book.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void initListeners() {
        // Loading starts here, so results are delivered through the View callbacks above.
        presenter.loadData();
    }

    @Override
    public void initData() {
        tvTitle.setText("漫学日语");

        typeAdapter = new DialogueType1Adapter();
        rv_1.setAdapter(typeAdapter);
        // Horizontal strip; the footer added below sits after the last scene.
        LinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_1.setLayoutManager(manager);
        typeAdapter.setItemClickListener(new com.dreamliner.rvhelper.interfaces.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a scene requires the storage permission; if it is denied, only a toast
                // is shown.
                PermissionHelper.runOnPermissionGranted(getActivity(), view,
                        () -> {
                            if (BaseApplication.checkLogin(getActivity())) {
                                // A null item ends the click without navigating.
                                DialogueBean.DialogueData.DialogueDataSub bean = typeAdapter.getItem(position);
                                if (bean == null) {
                                    return;
                                }
                                if (BaseApplication.checkLogin(getActivity())) {
                                    long sceneId = bean.getId();
                                    SceneChapterListActivity.launch(getActivity(), sceneId);
                                }
                            }
                        },
                        () -> {
                            showToast("内存卡存储权限被拒绝，该功能无法正常使用");
                        },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        });
        // Finishing a drag on the scene strip takes the same route as tapping rl_item_1 in
        // onViewClicked.
        DragToActionLayout refreshWidget = findViewById(R.id.refresh_widget_1);
        refreshWidget.setStyle(Color.parseColor("#f4f4f4"));
        refreshWidget.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDrag(float v, float v1, float v2) {
            }

            @Override
            public void onFinish() {
                trackEvent("scene_cartoon");
                if (BaseApplication.checkLogin(getActivity())) {
                    // A sex value of 0 means none chosen yet, so the user is sent to choose one
                    // first.
                    if (Constants.User.sex == 0) {
                        navigateTo(SexChooseActivity.class);
                        showToast("您还未选择性别，请先选择性别");
                    } else {
                        navigateTo(SceneListActivity.class);
                    }

                }
            }
        });
        // The view is inflated without a parent, so the inner container gets explicit WRAP_CONTENT
        // params with a 30dp top margin converted to pixels.
        View leftView1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_left_more, null, false);
        LinearLayout ll = leftView1.findViewById(R.id.head_container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dip2px(activityInstance, 30);
        ll.setLayoutParams(lp);
        ll.setBackgroundResource(R.drawable.bg_left_more_1);
        TextView textView = leftView1.findViewById(R.id.text_view);
        textView.setTextColor(Color.parseColor("#aeaeae"));
        // Added as the strip's footer so it follows the scene items.
        typeAdapter.addFooterView(leftView1);

        songAdapter = new DialogueSongAdapter(this);
        vp_song.setAdapter(songAdapter);
        songAdapter.setItemClickListener(new DialogueSongAdapter.OnCommentItemClickListener() {
            @Override
            public void onItemClick(int position) {
                trackEvent("scene_music");
                if (BaseApplication.checkLogin(getActivity())) {
                    // The position indexes the adapter's current song list; section id and name
                    // are passed as bundle extras.
                    HomeSongBean bean = songAdapter.getSongs().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.KEY_SECTION_ID, bean.getSectionId());
                    bundle.putString(Constants.KEY_NAME, bean.getName());
                    navigateWithBundle(SingSongActivity.class, bundle);
                }
            }
        });
        // A 10dp page gap, with clipping turned off on the pager and its children so neighbouring
        // pages can draw beyond the pager's padding.
        vp_song.setPageMargin(DensityUtil.dip2px(activityInstance,10));
        vp_song.setClipToPadding(false);
        vp_song.setClipChildren(false);

        // Finishing a drag at the end of the song pager opens the singing screen, like tapping
        // rl_item_song.
        DragToActionLayout refreshWidget2 = findViewById(R.id.refresh_widget);
        refreshWidget2.setStyle(Color.parseColor("#fff4f4f4"));
        refreshWidget2.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDrag(float v, float v1, float v2) {

            }

            @Override
            public void onFinish() {
                trackEvent("scene_music");
                if (BaseApplication.checkLogin(getActivity())) {
                    navigateTo(SingSongActivity.class);
                }
            }
        });
    }

    /**
     * Called by the binding class for iv_left, rl_item_1, rl_item_song and rl_item_book; any other
     * id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_item_1:
                trackEvent("scene_cartoon");
                if (BaseApplication.checkLogin(getActivity())) {
                    if (Constants.User.sex == 0) {
                        navigateTo(SexChooseActivity.class);
                        showToast("您还未选择性别，请先选择性别");
                    } else {
                        navigateTo(SceneListActivity.class);
                    }
                }
                break;
            case R.id.rl_item_song:
                trackEvent("scene_music");
                if (BaseApplication.checkLogin(getActivity())) {
                    navigateTo(SingSongActivity.class);
                }
                break;
            // Only reachable while the book card is visible, which showDialogue allows only when
            // the book count is positive.
            case R.id.rl_item_book:
                trackEvent("scene_learn");
                if (BaseApplication.checkLogin(getActivity())) {
                    navigateTo(NewBookActivity.class);
                }
                break;
        }
    }
}
