/*
 * Runs the screen for composing a community post: text, up to nine images or a single video, an
 * optional topic and a one-or-zero flag. Picked media replace the shared lists imageItems and
 * selectedPhotos, and the screen switches between the image grid and a video preview. A picked
 * video is compressed in the background into outputFile, and isUploading stays true until that
 * finishes. Publishing takes one of three routes: text goes straight to the presenter, a video is
 * handed off through an UploadVideoEvent, and images are compressed one at a time and then
 * submitted. Leaving with content can save a JSON draft, which initData restores once and then
 * erases.
 */
package com.velridex.client.ui.community.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;
import com.velridex.client.R;
import com.velridex.client.event.PushDynamicsSuccessEvent;
import com.velridex.client.event.SelectTopicEvent;
import com.velridex.client.event.UploadVideoEvent;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.module.community.DynamicPublishBean;
import com.velridex.client.module.community.VideoBean;
import com.velridex.client.ui.community.adapter.ImagePickerAdapter;
import com.velridex.client.ui.community.contract.CommunityDynamicPublishContract;
import com.velridex.client.ui.community.presenter.CommunityDynamicPublishPresenter;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 动态编辑发布界面
 */
public class CommunityDynamicPublishActivity extends BaseActivity<CommunityDynamicPublishPresenter>
        implements CommunityDynamicPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener, TextWatcher {

    public RecyclerView rv_pic;
    public TextView bt_publish;
    public TextView tv_tx_count;
    public ImageView iv_qw_check;
    public EditText et;
    public TextView tv_topic;
    public ShadowRelativeLayout rlVideo;
    public VideoView mPlayer;
    public ImageView mStart;
    public ImageView mDel;
    public ProgressBar mProgress;

    /**
     * Photo records kept beside imageItems. The picker and preview results rebuild both lists
     * together, and the draft saves this one as its mData.
     */
    public List<PhotoInfo> selectedPhotos = new ArrayList<>();
    /**
     * Compression output for the images being published, in the same order as imageItems; GIFs are
     * added uncompressed. submitDynamic sends this list.
     */
    public List<File> compressedFiles = new ArrayList<>();
    /**
     * Items shown in the grid and sent on publish. When a video is chosen, it holds exactly one
     * item whose mimeType contains "video", which the publish route checks for.
     */
    public List<ImageItem> imageItems = new ArrayList<>();
    public ArrayList<ImageItem> pickedItems = null;          //当前选中的图片集合
    public ImagePickerAdapter imagePickerAdapter;
    public int maxImageCount = 9;                         //图片最大选择数量
    /**
     * Sent to the presenter and the video event as is; bt_qw toggles it between 0 and 1, and
     * updateQwCheck picks the matching icon.
     */
    public int qwFlag = 0;//qw 选项，1 为选中
    /**
     * Position in imageItems of the next image to compress; each success or GIF skip moves it on
     * by one.
     */
    public int currentIndex;//当前压缩索引
    public CommunityTopicBean topicBean;
    /**
     * Kept so that the delete button and onDestroy can cancel a compression that is still running.
     */
    public VideoCompress.VideoCompressTask compressTask;
    /**
     * Target path of the compressed video, named by the millisecond clock in the video directory;
     * cleared when compression fails or the video is deleted.
     */
    public String outputFile;
    /**
     * True from compression start until success or failure. While it is true, publishing is
     * refused and a saved draft gets no output path.
     */
    public boolean isUploading;
    public DynamicPublishBean draftBean;
    public VideoBean videoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_dynamic_publish;
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra("topic")) {
            // A topic from start(); a restored draft later overwrites it in initData, even when
            // the draft stored no topic.
            topicBean = (CommunityTopicBean) getIntent().getSerializableExtra("topic");
        }
    }

    public static void start(Activity activity, CommunityTopicBean bean) {
        if (bean != null) {
            // The analytics event is sent before the login check, so it fires even when the screen
            // then does not open.
            MobclickAgent.onEvent(BaseApplication.getContext(), "Topic_contribution", "话题id：" + bean.getId());
        }
        // When checkLogin returns false, no intent is sent.
        if (!BaseApplication.checkLogin(activity)) {
            return;
        }
        Intent intent = new Intent(activity, CommunityDynamicPublishActivity.class);
        intent.putExtra("topic", bean);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        et.addTextChangedListener(this);
        // Four columns for the picked images; the adapter receives maxImageCount so it can limit
        // the grid to nine.
        rv_pic.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        imagePickerAdapter = new ImagePickerAdapter(this, imageItems, maxImageCount);
        imagePickerAdapter.setOnItemClickListener(this);
        rv_pic.setAdapter(imagePickerAdapter);

        // Shows the play button again after playback ends, so mStart can restart it.
        mPlayer.setOnCompletionListener(mp -> mStart.setVisibility(View.VISIBLE));
        tv_tx_count.setText(getString(R.string.community_publish_tx_count,0,2000));
        // Draft JSON written by close(). The key is reset to an empty string below, so a draft is
        // restored only once.
        String str = (String) SharedPreferenceUtil.getInstance().getNotClear("DYNAMIC_PUBLISH_DRAFTS", "");
        if (!TextUtils.isEmpty(str)) {
            draftBean = new Gson().fromJson(str, DynamicPublishBean.class);
            if (draftBean != null) {
                if (!TextUtils.isEmpty(draftBean.getContent())) {
                    et.setText(draftBean.getContent());
                    et.setSelection(et.getText().length());
                }
                if (draftBean.getiData() != null && draftBean.getiData().size() > 0) {
                    imageItems.addAll(draftBean.getiData());
                }
                if (draftBean.getmData() != null && draftBean.getmData().size() > 0) {
                    selectedPhotos.addAll(draftBean.getmData());
                }
                // A restored video is treated as already compressed. It previews the stored URL,
                // then points videoBean at outputFile, when one was stored, so a later publish uses
                // the compressed path.
                if (draftBean.getVideoBean() != null) {
                    videoBean = draftBean.getVideoBean();
                    outputFile = draftBean.getOutPutFile();
                    showVideoPreview();
                    mProgress.setVisibility(View.GONE);
                    mDel.setVisibility(View.VISIBLE);
                    bt_publish.setEnabled(true);
                    if (mPlayer != null) {
                        mPlayer.start();
                    }
                    if (!TextUtils.isEmpty(outputFile)) {
                        videoBean.setUrl(outputFile);
                    }
                    isUploading = false;
                } else {
                    rv_pic.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    imagePickerAdapter.setItems(imageItems);
                }
                // The flag and topic come from the draft whether or not media were stored.
                topicBean = draftBean.getTopic();
                qwFlag = draftBean.getIsQW();
            }
            SharedPreferenceUtil.getInstance().putNotClear("DYNAMIC_PUBLISH_DRAFTS", "");
        }
        if (topicBean != null && !TextUtils.isEmpty(topicBean.getName())){
            tv_topic.setText(topicBean.getName());
        }
        updateQwCheck();
    }

    /**
     * Builds the VideoBean from file metadata. Only a rotation of "90" or "270" swaps the
     * dimensions, so a 1920x1080 clip tagged 90 is stored as 1080 wide and 1920 high. A missing
     * duration becomes 0 ms. If the file size lookup fails, the size is left unset and the bean is
     * still returned.
     */
    public final VideoBean createVideoBean(String s) {
        VideoBean item = new VideoBean();
        item.setUrl(s);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(s);
        String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Missing duration metadata gives 0, so a file without it passes the 20-minute check in
        // onActivityResult.
        long duration = TextUtils.isEmpty(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))?0:Long.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        LogUtil.d(TAG,"width:"+width);
        LogUtil.d(TAG,"height:"+height);
        LogUtil.d(TAG,"duration:"+duration);
        String orientation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);//视频方向
        if ("90".equals(orientation) || "270".equals(orientation)) {
            item.setWidth(height);
            item.setHeight(width);
        } else {
            item.setWidth(width);
            item.setHeight(height);
        }
        item.setDuration(duration);
        try { media.release(); } catch (Exception e) { e.printStackTrace(); }
        try {
            File file = new File(s);
            long fileSizes = FileUtils.getFileSizes(file);
            item.setFileSize(FileUtils.FormetFileSize(fileSizes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * 调用系统图库选择视频
     */
    public final void pickVideoFromSystem() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("video/*");
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(getAlbum, null);
        startActivityForResult(chooser, 121);
    }


    /**
     * 压缩下一张图片
     * 图片质量压缩
     */
    public final void compressNextImage() {
        // End of the chain: once every item has been handled, for example three after three steps,
        // the compressed list is submitted.
        if (currentIndex == imageItems.size()) {
            //开始提交动态
            submitDynamic();
            return;
        }
        try {
            // GIFs skip compression and are added by path, ending in either ".gif" or ".GIF"; the
            // call then recurses straight to the next index.
            if (!TextUtils.isEmpty(imageItems.get(currentIndex).path)
                    && (imageItems.get(currentIndex).path.endsWith(".gif")
                    || imageItems.get(currentIndex).path.endsWith(".GIF"))) {
                compressedFiles.add(new File(imageItems.get(currentIndex).path));
                currentIndex++;
                compressNextImage();
            } else {
                long fileSizes = FileUtils.getFileSizes(new File(imageItems.get(currentIndex).path));

                Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
                compressOptions.isKeepSampling = true;
                // Larger files get lower quality. For example, a 1.5 MB file (1,572,864 bytes) is
                // below 2,097,152 but not below 1,048,576, so it gets quality 60.
                if (fileSizes < 1024 * 1024) {
                    compressOptions.quality = 100;
                } else if (fileSizes < 1024 * 1024 * 2) {
                    compressOptions.quality = 60;
                } else {
                    compressOptions.quality = 35;
                }

                LogUtil.d(TAG,"quality:"+compressOptions.quality);

                List<File> fileList = new ArrayList<>();
                fileList.add(new File(imageItems.get(currentIndex).path));
                // Compresses one file at a time. The callback moves currentIndex on and calls this
                // method again, so images are handled in order, each after the last one's
                // callback.
                Tiny.getInstance().source(fileList.toArray(new File[]{})).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outFile) {
                        if (isSuccess) {
                            for (String s : outFile) {
                                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                compressedFiles.add(new File(s));
                            }
                            LogUtil.d(TAG, "fData:" + compressedFiles.size());
                            currentIndex++;
                            compressNextImage();
                        } else {
                            showToast(getString(R.string.community_publish_toast_3));
                            dismissLoadingDialog();
                            updatePublishButton();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.community_publish_toast_3));
            dismissLoadingDialog();
            updatePublishButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 with request 100 carries picked items; 1005 with request 101 comes back
        // from the preview screen opened in onItemClick.
        if (resultCode == 1) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                // Replaces the whole selection. Both lists are cleared and rebuilt from the
                // returned items, which keeps selectedPhotos in step with imageItems.
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedItems != null) {
                    bt_publish.setEnabled(true);
                    imageItems.clear();
                    selectedPhotos.clear();
                    for (int i = 0; i < pickedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(pickedItems.get(i).height);
                        photoInfo.setPhotoPath(pickedItems.get(i).path);
                        photoInfo.setWidth(pickedItems.get(i).width);
                        selectedPhotos.add(photoInfo);
                    }
                    imageItems.addAll(pickedItems);
                    imagePickerAdapter.setItems(imageItems);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Disables publishing only when no images are left and the text is empty. A
                // non-null empty list still goes on to clear the grid below.
                if ((pickedItems == null || pickedItems != null && pickedItems.size() == 0) && et.getText().toString().length() == 0) {
                    bt_publish.setEnabled(false);
                }
                if (pickedItems != null) {
                    imageItems.clear();
                    selectedPhotos.clear();
                    for (int i = 0; i < pickedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(pickedItems.get(i).height);
                        photoInfo.setPhotoPath(pickedItems.get(i).path);
                        photoInfo.setWidth(pickedItems.get(i).width);
                        selectedPhotos.add(photoInfo);
                    }
                    imageItems.addAll(pickedItems);
                    imagePickerAdapter.setItems(imageItems);
                }
            }
        }
        // Request 121 is the system video chooser started by pickVideoFromSystem.
        if (resultCode == RESULT_OK && requestCode == 121) {
            //系统图库选择视频
            try {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // The content URI is resolved to a file path, since createVideoBean and the
                // compressor both work on paths. An empty or missing path ends handling silently.
                String path = FileUtils.getRealPathFromUri(BaseApplication.getContext(), uri);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    return;
                }

                VideoBean pickedVideo = createVideoBean(path);
                // The limit is 20 × 60 × 1000 = 1,200,000 ms; a 21-minute clip (1,260,000 ms) is
                // rejected.
                if (pickedVideo.getDuration() > 20*60*1000) {
                    showToast("不能选择超过20分钟的视频，请重新选择");
                    return;
                }
                // 100 × 1024 × 1024 = 104,857,600 bytes, so a file of exactly that size is already
                // rejected.
                if (FileUtils.getFileSizes(new File(path)) >= 100*1024*1024) {
                    showToast("抱歉，仅支持100M以内的视频上传～");
                    return;
                }
                videoBean = pickedVideo;
                bt_publish.setEnabled(true);
                imageItems.clear();
                selectedPhotos.clear();
                // A chosen video replaces any picked images, so the picker list is emptied as
                // well.
                if (pickedItems == null) {
                    pickedItems = new ArrayList<>();
                } else {
                    pickedItems.clear();
                }
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                // This "video" mimeType is what the publish handler tests to send the post through
                // the video route instead of image compression.
                imageItem.mimeType = "video";
                imageItems.add(imageItem);
                showVideoPreview();
                // Compression starts right away and runs while the user edits. Publishing is
                // blocked until onSuccess or onFail clears isUploading.
                outputFile = Constants.getVideoDir() + System.currentTimeMillis() + ".mp4";
                compressVideo(path, outputFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
        // Stops a running compression so that it does not call back into a destroyed screen.
        if (compressTask != null && compressTask.getStatus() == AsyncTask.Status.RUNNING) {
            compressTask.cancel(true);
        }
        if (et != null){
            et.removeTextChangedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * The prompt appears only when there are items or text. Saving a draft stores everything
     * initData restores, including the video and, once compression has finished, its compressed
     * path. The other button finishes
     * without saving.
     */
    @Override
    public void close() {
        if (imageItems.size() > 0 || !TextUtils.isEmpty(et.getText().toString())) {
            ShowPopWinowUtil.showAlrtPopup(getActivity(), et, "", getString(R.string.community_publish_dialog_tip),
                    getString(R.string.community_publish_dialog_bt_1), getString(R.string.community_publish_dialog_bt_2),
                    new ShowPopWinowUtil.OnDialogButtonClickListener() {

                        @Override
                        public void onCancelButtonClick() {
                            finish();
                        }

                        @Override
                        public void onCommitButtonClick() {
                            draftBean = new DynamicPublishBean();
                            draftBean.setiData(imageItems);
                            draftBean.setmData(selectedPhotos);
                            draftBean.setContent(et.getText().toString());
                            draftBean.setVideoBean(videoBean);
                            draftBean.setOutPutFile(isUploading ? null : outputFile);
                            draftBean.setIsQW(qwFlag);
                            draftBean.setTopic(topicBean);
                            SharedPreferenceUtil.getInstance().putNotClear("DYNAMIC_PUBLISH_DRAFTS", new Gson().toJson(draftBean));
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit, so the button follows the text. The counter shows the current length
        // against 2000.
        updatePublishButton();
        tv_tx_count.setText(getString(R.string.community_publish_tx_count,charSequence.toString().length(),2000));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showPublishError(String message) {
        showToast(message);
        dismissLoadingDialog();
        // Re-enables the button that the publish routes disabled, so the user can retry.
        bt_publish.setEnabled(true);
    }

    @Override
    public void onPublishSuccess(CommunityBean successBean) {
        showToast(getString(R.string.community_publish_toast_5));
        dismissLoadingDialog();
        // The success event is posted after finish(), carrying the server's returned bean for
        // listeners to add to their lists.
        finish();
        //通知列表,添加数据
        EventBus.getDefault().post(new PushDynamicsSuccessEvent(successBean));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消发布，提示
                close();
                break;
            case R.id.bt_add_topic:
                //添加话题
                TopicSearchListActivity.startSelect(getActivity(), true);
                break;
            case R.id.bt_publish:
                // The loading dialog is shown before the checks and made non-cancelable. Every
                // branch below either dismisses it or leaves it up until a presenter callback.
                showDialog();
                loadingDialog.setCancelable(false);
                if ((imageItems != null && imageItems.size() > 0) || !"".equals(et.getText().toString())) {
                    bt_publish.setEnabled(false);
                    // A video is still compressing, so publishing is refused.
                    if (isUploading) {
                        showToast(getString(R.string.community_publish_toast_2));
                        dismissLoadingDialog();
                        return;
                    }
                    if (imageItems.size() == 0) {
                        //图片为0张，上传文字
                        submitDynamic();
                    } else if (imageItems.size() == 1 && !TextUtils.isEmpty(imageItems.get(0).mimeType) && imageItems.get(0).mimeType.contains("video")) {
                        //上传视频
                        EventBus.getDefault().post(new UploadVideoEvent(imageItems.get(0).path, et.getText().toString(), topicBean != null ? topicBean.getId() : -1, qwFlag, videoBean));
                        // The video route does not wait for any upload here. It posts the path,
                        // text, topic id (-1 without a topic), flag and videoBean, then closes the
                        // screen.
                        dismissLoadingDialog();
                        finish();
                    } else {
                        //上传图片
                        compressedFiles.clear();
                        // The compression chain starts over from the first image with an empty
                        // result list, so a retry does not reuse partial output.
                        currentIndex = 0;
                        //开始压缩图片
                        compressNextImage();
                    }
                } else {
                    dismissLoadingDialog();
                    showToast(getString(R.string.community_publish_toast_1));
                }
                break;
            case R.id.bt_qw:
                if (qwFlag == 1) {
                    qwFlag = 0;
                } else {
                    qwFlag = 1;
                }
                updateQwCheck();
                break;
            case R.id.mStart:
                mPlayer.start();
                mStart.setVisibility(View.GONE);
                break;
            case R.id.mDel:
                // Deleting the video cancels its compression, clears every video field and returns
                // to an empty image grid.
                if (compressTask != null && compressTask.getStatus() == AsyncTask.Status.RUNNING) {
                    compressTask.cancel(true);
                }
                isUploading = false;
                videoBean = null;
                outputFile = null;
                rlVideo.setVisibility(View.GONE);
                mPlayer.stopPlayback();
                mStart.setVisibility(View.GONE);
                mDel.setVisibility(View.GONE);
                rv_pic.setVisibility(View.VISIBLE);
                imageItems.clear();
                selectedPhotos.clear();
                imagePickerAdapter.setItems(imageItems);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectTopic(SelectTopicEvent event) {
        topicBean = event.getTopic();
        if (topicBean != null && !TextUtils.isEmpty(topicBean.getName())){
            tv_topic.setText(topicBean.getName());
        }
    }

    @Override
    public CommunityDynamicPublishPresenter createPresenter() {
        return new CommunityDynamicPublishPresenter(this);
    }

    public final void openVideoGallery() {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker2(getActivity()));
        // The first dialog option ("拍照") calls openCamera with request code 2; its results arrive
        // in galleryCallback.
        GalleryFinal.openCamera(2, galleryCallback);
    }

    public final void openImageGallery() {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker2(getActivity()));
        if (imageItems.size() > 0) {
            // Only the free slots may be picked: with 3 images already chosen, 9 − 3 = 6 more are
            // allowed.
            GalleryFinal.openGalleryMuti(1, maxImageCount - imageItems.size(), galleryCallback, true);
        } else {
            GalleryFinal.openGalleryMuti(1, maxImageCount - imageItems.size(), galleryCallback);
        }
    }

    public GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // imageItems is emptied while the new results are appended to selectedPhotos. The grid
            // is then rebuilt from all selected photos, so earlier picks are kept.
            imageItems.clear();
            selectedPhotos.addAll(resultList);
            // Only the first result is checked. If its type contains "video", only that one item
            // is used, and compression starts as it does for the system chooser.
            if (resultList != null && resultList.size() > 0 && !TextUtils.isEmpty(resultList.get(0).getMineType()) && resultList.get(0).getMineType().contains("video")) {
                //视频
                ImageItem imageItem = new ImageItem();
                imageItem.mimeType = resultList.get(0).getMineType();
                imageItem.height = resultList.get(0).getHeight();
                imageItem.width = resultList.get(0).getWidth();
                imageItem.path = resultList.get(0).getPhotoPath();
                imageItems.add(imageItem);
                String selectVideoPath = resultList.get(0).getPhotoPath();
                videoBean = createVideoBean(selectVideoPath);
                showVideoPreview();
                outputFile = Constants.getVideoDir() + System.currentTimeMillis() + ".mp4";
                compressVideo(selectVideoPath, outputFile);
            } else {
                //图片
                if (resultList != null && resultList.size() > 0 && selectedPhotos.size() != imageItems.size()) {
                    // imageItems was just cleared, so the size test holds whenever selectedPhotos
                    // is not empty. For example, 3 earlier photos plus 2 new ones rebuild a grid
                    // of 5.
                    bt_publish.setEnabled(true);
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.mimeType = selectedPhotos.get(i).getMineType();
                        imageItem.height = selectedPhotos.get(i).getHeight();
                        imageItem.width = selectedPhotos.get(i).getWidth();
                        imageItem.path = selectedPhotos.get(i).getPhotoPath();
                        imageItems.add(imageItem);
                    }
                }
                showImagesOnly();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(getString(R.string.community_publish_toast_4) + errorMsg);
        }
    };

    public final void showImagesOnly() {
        rv_pic.setVisibility(View.VISIBLE);
        rlVideo.setVisibility(View.GONE);
        imagePickerAdapter.setItems(imageItems);
    }

    public final void showVideoPreview() {
        // Plays the URL currently in videoBean, which is the original file until compression
        // succeeds and the URL switches to outputFile.
        mPlayer.setVideoPath(videoBean.getUrl());
        rv_pic.setVisibility(View.GONE);
        rlVideo.setVisibility(View.VISIBLE);
        // Landscape clips get the full screen width at 190 dp high; other clips get a 190 × 190 dp
        // box.
        if (videoBean.getWidth() > videoBean.getHeight()) {
            ViewGroup.LayoutParams param = mPlayer.getLayoutParams();
            param.width = DensityUtil.getScreenWidth(getActivity());
            param.height = DensityUtil.dip2px(getActivity(), 190);
            mPlayer.setLayoutParams(param);
        } else {
            ViewGroup.LayoutParams param = mPlayer.getLayoutParams();
            param.width = DensityUtil.dip2px(getActivity(), 190);
            param.height = DensityUtil.dip2px(getActivity(), 190);
            mPlayer.setLayoutParams(param);
        }
    }

    public final void updateQwCheck() {
        if (qwFlag == 1) {
            iv_qw_check.setImageResource(R.drawable.ht_qd);
        } else {
            iv_qw_check.setImageResource(R.drawable.ht_gx);
        }
    }

    public final void submitDynamic() {
        if (presenter != null) {
            bt_publish.setEnabled(false);
            // Sends the text, the topic id (-1 when none is set), the flag and whatever
            // compressedFiles holds at this point.
            presenter.publishDynamic(et.getText().toString(), topicBean != null ? topicBean.getId() : -1, qwFlag, compressedFiles);
        }
    }

    public final void updatePublishButton() {
        // While the video preview is visible, the button stays enabled whatever the text holds.
        if (rlVideo.getVisibility() == View.VISIBLE) {
            bt_publish.setEnabled(true);
            return;
        }
        if ((imagePickerAdapter.getItems() != null && imagePickerAdapter.getItems().size() > 0) || et.getText().toString().length() > 0) {
            bt_publish.setEnabled(true);
        } else {
            bt_publish.setEnabled(false);
        }
    }

    /**
     * An input filter that counts characters matching pattern as two when checking against
     * maxLength, and cuts the inserted text to fit.
     */
    public class NameLengthFilter implements InputFilter {
        public String pattern;
        public int maxLength;

        public final int countMatches(String str) {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(str);
            int count = 0;
            while (m.find()) {
                // Counts the whole match plus each capture group, so a pattern with no groups adds
                // 1 per match.
                for (int i = 0; i <= m.groupCount(); i++) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Weighted length of the existing text: its plain length plus the extra count from
            // countMatches.
            int s1 = dest.toString().length();
            int s11 = countMatches(dest.toString());
            int d1 = s1 + s11;
            int s2 = source.toString().length();
            int s22 = countMatches(source.toString());
            int d2 = s2 + s22;
            // Trims only when existing plus inserted weight would go over maxLength; otherwise the
            // input is accepted unchanged.
            if (d1 + d2 > maxLength) {
                int len = 0;
                // Remaining budget. Characters are copied from index 0 of source until it runs
                // out; a matching character costs 2, any other costs 1.
                int s = maxLength - d1;
                String str = "";
                while (s > 0) {
                    char c = source.charAt(len);
                    String strc = c + "";
                    // Example: with 1 unit left and a matching character next, the character is
                    // dropped and s falls to −1, ending the loop.
                    if (Pattern.matches(pattern, strc)) {
                        if (s >= 2) {
                            str += c;
                        }
                        s -= 2;
                    } else {
                        str += c;
                        s--;
                    }
                    len++;
                }
                return str;
            } else {
                return source;
            }
        }
    }

    public final void compressVideo(String videoPath, String outputPath) {

        VideoCompress.CompressListener listener = new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                mProgress.setVisibility(View.VISIBLE);
                mDel.setVisibility(View.VISIBLE);
                // Set on start, so a publish tap during compression is refused and a draft saved
                // now stores no output path.
                isUploading = true;
            }

            @Override
            public void onSuccess() {
                mProgress.setVisibility(View.GONE);
                mDel.setVisibility(View.VISIBLE);
                bt_publish.setEnabled(true);
                if (mPlayer != null) {
                    mPlayer.start();
                }
                // The bean now points to the compressed file, so the upload event carries the
                // smaller file.
                videoBean.setUrl(outputFile);
                isUploading = false;
            }

            @Override
            public void onFail() {
                isUploading = false;
                // On failure the partial output is deleted and outputFile cleared; videoBean keeps
                // the original path, so the uncompressed file remains the one used.
                outputFile = null;
                FileUtils.deleteFile(outputPath);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(float percent) {
                Log.i(TAG, "onProgress: " + percent);
            }
        };
        // The task is stored only after execute, so cancellation in mDel or onDestroy acts on the
        // task that is running.
        VideoCompress.VideoCompressTask tmpTask = new VideoCompress.VideoCompressTask(listener, 3);
        tmpTask.execute(videoPath, outputPath);
        compressTask = tmpTask;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position −1 is the add tile. Choosing media needs storage and camera permissions;
        // without them, only a toast is shown.
        if (position == -1) {
            PermissionHelper.runOnPermissionGranted(this, view, () -> {
                final List<String> flavors = new ArrayList<>();
                flavors.add("拍照");
                flavors.add("相册");
                flavors.add("视频");
                SelectDialog.SelectDialogListener listener = new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dialog order maps to sources: 0 opens the GalleryFinal camera, 1 the
                        // GalleryFinal multi-picker, 2 the system video chooser.
                        switch (position) {
                            case 0:
                                openVideoGallery();
                                break;
                            case 1:
                                openImageGallery();
                                break;
                            case 2:
                                pickVideoFromSystem();
                                break;
                        }
                    }
                };
                Dialog cameraDialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, flavors);
                if (!isFinishing()) {
                    cameraDialog.show();
                }
            }, () -> {
                showToast("请给予对应权限");
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            // Other positions open the preview screen with the current items. Its result returns
            // through onActivityResult as request 101 with result code 1005.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getItems());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }
}
