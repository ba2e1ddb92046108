/*
 * Lets a user report a community post. The user picks a reason from a two-column grid of nine
 * strings, can type text with a live count against 100, and can attach one image from the camera
 * or gallery. Pressing bt_publish shows a loading dialog. If an image is chosen it is uploaded
 * first; a DynamicReportBody then goes through the presenter with the uploaded url or an empty
 * string. The presenter answers through showReportSuccess, which closes the screen, or
 * showReportError. Nested listeners hold the activity and call back into it.
 */
package com.velridex.client.ui.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.netBody.DynamicReportBody;
import com.velridex.client.ui.community.adapter.ReportReasonAdapter;
import com.velridex.client.ui.community.contract.CommunityReportContract;
import com.velridex.client.ui.community.presenter.CommunityReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own TextWatcher on et; the watcher is registered in initData and removed in
 * onDestroy.
 */
public class CommunityReportActivity extends BaseActivity<CommunityReportPresenter> implements CommunityReportContract.View, TextWatcher {

    public EditText et;
    public TextView bt_publish;
    public TextView tv_tx_count;
    public RoundedImageView iv_image;
    public RecyclerView rv_reason;
    public ImageView mDel;
    public ReportReasonAdapter reasonAdapter;
    /**
     * The single image to attach, or null when none. It is set by the picker callback, replaced or
     * cleared by the preview result, and cleared by mDel.
     */
    public ImageItem selectedImage;
    /**
     * Post id and report type come from the launching intent and are passed unchanged into the
     * report body.
     */
    public String dynamicId;
    public int type;
    public TextView tv_title;

    /**
     * These static accessors let the nested listener classes reach the activity's camera,
     * gallery and presenter.
     */
    public static void startCamera(CommunityReportActivity activity) {
        activity.openCamera();
    }

    public static void startGallery(CommunityReportActivity activity) {
        activity.openGallery();
    }

    /**
     * Returns the presenter as its base type; it is used for the null check before a report is
     * sent after an upload.
     */
    public static MvpPresenter getPresenterOf(CommunityReportActivity activity) {
        return activity.presenter;
    }

    @Override
    public void initViews() {
        // type falls back to 1 when the intent has no "type" extra.
        dynamicId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);

    }

    @Override
    public void initData() {
        tv_title.setText(R.string.community_report_title);
        et.addTextChangedListener(this);
        // Starts the counter at 0 of 100 before any text is typed.
        tv_tx_count.setText(getString(R.string.community_publish_tx_count, 0, 100));
        rv_reason.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        List<String> reasons = new ArrayList<>();
        reasons.add(getString(R.string.community_report_reason_1));
        reasons.add(getString(R.string.community_report_reason_2));
        reasons.add(getString(R.string.community_report_reason_3));
        reasons.add(getString(R.string.community_report_reason_4));
        reasons.add(getString(R.string.community_report_reason_5));
        reasons.add(getString(R.string.community_report_reason_6));
        reasons.add(getString(R.string.community_report_reason_7));
        reasons.add(getString(R.string.community_report_reason_8));
        reasons.add(getString(R.string.community_report_reason_9));
        // The nine reasons are shown in this order, and the first is preselected, so a report
        // carries a reason even if the user taps none.
        reasonAdapter = new ReportReasonAdapter(reasons);
        reasonAdapter.setOnItemClickListener(new ReasonClickListener(this));
        reasonAdapter.setSelectedReason(reasons.get(0));
        rv_reason.setAdapter(reasonAdapter);
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void showReportSuccess() {
        showToast(getString(R.string.community_publish_toast_5));
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void showReportError(String msg) {
        showToast(msg);
        dismissLoadingDialog();
    }

    @Override
    public CommunityReportPresenter createPresenter() {
        return new CommunityReportPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_report;
    }

    public final void openGallery() {
        // GalleryFinal is reinitialised before each open, with picker settings built for this
        // activity.
        GalleryFinal.init(new ImagePickerUtils().initImagePicker3(getActivity()));
        GalleryFinal.openGalleryMuti(1, 1, hanlderCallback, false);
    }

    public final void openCamera() {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker3(getActivity()));
        GalleryFinal.openCamera(2, hanlderCallback);
    }

    public GalleryFinal.OnHanlderResultCallback hanlderCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(getString(R.string.community_publish_toast_4) + errorMsg);
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first returned photo is used. Its path, size and mime type are copied into
            // an ImageItem, the same type the preview screen receives and returns.
            selectedImage = null;
            if (resultList != null && resultList.size() > 0) {
                ImageItem imageItem = new ImageItem();
                imageItem.mimeType = resultList.get(0).getMineType();
                imageItem.height = resultList.get(0).getHeight();
                imageItem.width = resultList.get(0).getWidth();
                imageItem.path = resultList.get(0).getPhotoPath();
                selectedImage = imageItem;
                // Showing mDel marks that an image is attached; the thumbnail uses a corner radius
                // of 10 dp converted to pixels.
                mDel.setVisibility(View.VISIBLE);
                String url = resultList.get(0).getPhotoPath();
                ImageLoader.getInstance().loadRoundedImage(iv_image, url, DensityUtil.dip2px(getActivity(), 10));
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the preview screen, where the image may have been deleted
        if (resultCode == 1005 && data != null && requestCode == 101) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            selectedImage = null;
            if (images != null && images.size() > 0) {
                selectedImage = images.get(0);
            }
            if (null == selectedImage) {
                iv_image.setImageResource(R.drawable.more_pic);
                mDel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where et was never bound before destruction.
        if (null != et) {
            et.removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Counts the characters of the full current text. For example, "hello" makes the counter
        // show 5 against 100; the length is displayed but not limited here.
        tv_tx_count.setText(getString(R.string.community_publish_tx_count, s.toString().length(), 100));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_publish:
                showDialog();
                loadingDialog.setCancelable(false);
                showDialog();
                loadingDialog.setCancelable(false);
                // With an image, the report waits for the upload and is sent from
                // ReportImageUploadListener.onFinish with the returned url. Without one, it is
                // sent at once with an empty image url.
                if (null != selectedImage) {
                    // The upload name is "cover", then the current time in milliseconds, then
                    // ".jpg", so uploads made at different milliseconds get different names.
                    QiNiuUploadManage.upload(selectedImage.path, QiNiuUploadManage.getUpToken(), "cover" + System.currentTimeMillis() + ".jpg", new ReportImageUploadListener(this));
                } else {
                    if (null != presenter) {
                        // An empty text box sends an empty string as the content.
                        presenter.reportDynamic(new DynamicReportBody("", reasonAdapter.getSelectedReason(), TextUtils.isEmpty(et.getText()) ? "" : et.getText().toString(), dynamicId, type));
                    }
                }

                break;
            case R.id.iv_image: {
                // Without an image, a tap asks for storage and camera permissions and then offers
                // two sources; with an image, it opens the preview screen instead.
                if (null == selectedImage) {
                    PermissionHelper.runOnPermissionGranted(this, view, () -> {
                        List<String> datas = new ArrayList<>();
                        datas.add("拍照");
                        datas.add("相册");
                        // The two labels are added in order, so dialog position 0 is the first
                        // label and position 1 the second, matching ImageSourceSelectListener.
                        SelectDialog.SelectDialogListener listener = new ImageSourceSelectListener(this);
                        Dialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, datas);
                        // The dialog is not shown once the activity is finishing.
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }, () -> {
                        showToast("请给予对应权限");
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
                } else {
                    // The preview gets a one-item list at position 0 and is started for result
                    // 101, so onActivityResult can see whether the image was deleted.
                    Intent intent = new Intent(CommunityReportActivity.this, ImagePreviewDelActivity.class);
                    ArrayList<ImageItem> mImageItems = new ArrayList<>();
                    mImageItems.add(selectedImage);
                    intent.putExtra("extra_image_items", mImageItems);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 101);
                }
            }
            break;
            case R.id.mDel:
                // Deleting restores the placeholder drawable and clears the selection, so the next
                // tap on iv_image offers the image sources again.
                iv_image.setImageResource(R.drawable.more_pic);
                mDel.setVisibility(View.GONE);
                selectedImage = null;
                break;
        }
    }

    public static void start(Context mContext, int type, String dynamicId) {
        // When BaseApplication.isActionAllowed rejects the context, nothing is started and the
        // caller gets no signal.
        if (!BaseApplication.isActionAllowed(mContext)) return;
        Intent intent = new Intent(mContext, CommunityReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", dynamicId);
        mContext.startActivity(intent);
    }

    /**
     * Passes the tapped reason to setSelectedReason; getSelectedReason is read when the report
     * body is built.
     */
    static class ReasonClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final CommunityReportActivity activity;

        public ReasonClickListener(CommunityReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
            String rea = activity.reasonAdapter.getItem(position);
            activity.reasonAdapter.setSelectedReason(rea);
        }
    }

    static class ImageSourceSelectListener implements SelectDialog.SelectDialogListener {
        public final CommunityReportActivity activity;

        public ImageSourceSelectListener(CommunityReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions other than 0 and 1 do nothing.
            switch (position) {
                case 0:
                    CommunityReportActivity.startCamera(activity);
                    break;
                case 1:
                    CommunityReportActivity.startGallery(activity);
                    break;
            }
        }
    }

    /**
     * Carries the upload result back to the activity. An error closes the loading dialog and shows
     * the message; a finished upload sends the report with the uploaded url.
     */
    static class ReportImageUploadListener implements QiNiuUploadManage.UploadListener {
        public final CommunityReportActivity activity;

        public ReportImageUploadListener(CommunityReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(String error) {
            // No report is sent after an upload error, and the loading dialog is dismissed, so
            // publish can be pressed again.
            activity.dismissLoadingDialog();
            activity.showToast(error);
        }

        @Override
        public void onFinish(String url) {
            if (null != CommunityReportActivity.getPresenterOf(activity)) {
                // The reason, text, id and type are read when the upload finishes, so edits made
                // during the upload are included.
                activity.presenter.reportDynamic(new DynamicReportBody(url, activity.reasonAdapter.getSelectedReason(), TextUtils.isEmpty(activity.et.getText()) ? "" : activity.et.getText().toString(), activity.dynamicId, activity.type));
            }
        }
    }
}
