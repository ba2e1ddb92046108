/*
 * Screen for writing a community topic with a required title, an optional description and at most
 * one image. The image comes from the GalleryFinal camera or album picker after a permission check
 * and is kept in selectedImage. It can be previewed, removed in place or removed on the preview
 * screen, and each of these paths keeps iv_image and mDel in step with that field. Publishing
 * first uploads the image through QiNiuUploadManage when one is chosen and gives the returned path
 * to the presenter; otherwise it sends an empty path. The presenter answers through
 * onCommitSuccess or showCommitError, and both close the loading dialog. The activity is also the
 * TextWatcher for both inputs, updating the character counters and the publish button.
 */
package com.velridex.client.ui.community.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.velridex.client.R;
import com.velridex.client.module.netBody.PushTopicBody;
import com.velridex.client.ui.community.contract.CommunityTopicCommitContract;
import com.velridex.client.ui.community.presenter.CommunityTopicCommitPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class CommunityTopicCommitActivity extends BaseActivity<CommunityTopicCommitPresenter>
    implements CommunityTopicCommitContract.View, TextWatcher {

  public EditText et_title;
  public EditText et_desc;
  public TextView tv_title_tx_count;
  public TextView tv_desc_tx_count;
  public TextView bt_publish;
  public ImageView iv_image;
  public ImageView mDel;
  /**
   * The single picked image, or null; it is read when publishing and when opening the preview.
   */
  public ImageItem selectedImage;

  /**
   * Shared by openAlbum and openCamera. Any success first clears selectedImage, then uses only the
   * first photo of the list, copied into an ImageItem that the preview screen can take.
   */
  public GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
      selectedImage = null;
      if(resultList != null && resultList.size() > 0){
        ImageItem item = new ImageItem();
        item.mimeType = resultList.get(0).getMineType();
        item.height = resultList.get(0).getHeight();
        item.width = resultList.get(0).getWidth();
        item.path = resultList.get(0).getPhotoPath();
        selectedImage = item;
        iv_image.setVisibility(View.VISIBLE);
        mDel.setVisibility(View.VISIBLE);
        String imgUrl = resultList.get(0).getPhotoPath();
        // Corners are rounded by 10 dp, converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundedImage(iv_image,imgUrl, DensityUtil.dip2px(getActivity(), 10));
      }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
      showToast(getString(R.string.community_publish_toast_4)+errorMsg);
    }
  };

  /**
   * Static wrappers called from the selection dialog's item listener; each forwards to the
   * matching final instance method.
   */
  public static void startCamera(CommunityTopicCommitActivity activity) {
    activity.openCamera();
  }

  public static void startAlbum(CommunityTopicCommitActivity activity) {
    activity.openAlbum();
  }

  @Override
  public CommunityTopicCommitPresenter createPresenter() {
    return new CommunityTopicCommitPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_topic_commit;
  }

  @Override
  public void initData() {
    et_title.addTextChangedListener(this);
    et_desc.addTextChangedListener(this);
    // The counters start at 0 of 20 for the title and 0 of 100 for the description, and
    // onTextChanged rewrites them with the same limits.
    tv_title_tx_count.setText(getString(R.string.community_publish_tx_count,0,20));
    tv_desc_tx_count.setText(getString(R.string.community_publish_tx_count,0,100));
  }

  @Override
  public void initListeners() {

  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.bt_publish:
        showDialog();
        loadingDialog.setCancelable(false);
        // An empty title stops publishing here with a toast; the description may be empty.
        if (!"".equals(et_title.getText().toString())) {
          showDialog();
          loadingDialog.setCancelable(false);
          if (selectedImage != null) {

            // The upload name is "cover", then the current time in milliseconds, then ".jpg", so a
            // time of 123 gives cover123.jpg.
            QiNiuUploadManage.upload(selectedImage.path, QiNiuUploadManage.getUpToken(),
                StringHelper.newBuilder("cover").append(System.currentTimeMillis()).append(".jpg")
                    .toString(), new QiNiuUploadManage.UploadListener() {
                  @Override
                  public void onStart() {
                  }

                  @Override
                  public void onError(String error) {
                    dismissLoadingDialog();
                    showToast(error);
                  }

                  @Override
                  public void onFinish(String path) {
                    // path is the location the upload returns; the loading dialog stays up until
                    // the presenter reports back.
                    if (presenter != null) {
                      presenter.commitTopic(new PushTopicBody(path,
                          !TextUtils.isEmpty(et_title.getText()) ? et_title.getText().toString()
                              : "",
                          !TextUtils.isEmpty(et_desc.getText()) ?
                              et_desc.getText().toString() : ""));
                    }
                  }
                });
          } else {
            // Without an image the body carries an empty path.
            if (presenter != null) {
              presenter.commitTopic(new PushTopicBody("",
                  !TextUtils.isEmpty(et_title.getText()) ? et_title.getText().toString()
                      : "",
                  !TextUtils.isEmpty(et_desc.getText()) ?
                      et_desc.getText().toString() : ""));
            }
          }
        } else {
          dismissLoadingDialog();
          showToast(getString(R.string.community_topic_commit_1));
        }
        break;
      case R.id.rl_image:
        // Runs only when all three storage and camera permissions are granted. Position 0 of the
        // two-item dialog opens the camera and position 1 opens the album.
        final Runnable success = () -> {
          List<String> list = new ArrayList<>();
          list.add("拍照");
          list.add("相册");
          Dialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, (parent, view1, position, id) -> {
            switch (position) {
              case 0: {
                startCamera(this);
                break;
              }
              case 1: {
                startAlbum(this);
                break;
              }
            }
          }, list);

          // The dialog is skipped if the activity is already finishing by the time the permission
          // result arrives.
          if (!isFinishing()) {
            dialog.show();
          }
        };

        final Runnable failed = () -> {
          showToast("请给予对应权限");
        };

        PermissionHelper.runOnPermissionGranted(this, view, success, failed,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA);

        break;
      case R.id.iv_image:  //点击看大图
        // With nothing to preview the method returns. Otherwise the preview screen gets a one-item
        // list starting at index 0, and its answer comes back to onActivityResult under request
        // code 101.
        if(selectedImage == null) return;
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        ArrayList<ImageItem>  selected = new ArrayList<>();
        selected.add(selectedImage);
        intent.putExtra("extra_image_items", selected);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("extra_from_items",true);
        startActivityForResult(intent, 101);
        break;
      case R.id.mDel:
        // Hiding both views and clearing the field means the next publish sends no image.
        iv_image.setVisibility(View.GONE);
        mDel.setVisibility(View.GONE);
        selectedImage = null;
        break;
    }
  }

  @Override
  public void onCommitSuccess() {
    showToast(getString(R.string.community_publish_toast_5));
    dismissLoadingDialog();
    finish();
  }

  @Override
  public void showCommitError(String message) {
    showToast(message);
    dismissLoadingDialog();
  }


  /**
   * GalleryFinal is initialised again before each open so that the camera and the album use the
   * same picker setup, and both deliver their result to galleryCallback.
   */
  public final void openAlbum(){
    GalleryFinal.init(
        new ImagePickerUtils().initImagePicker3(getActivity())
    );
    GalleryFinal.openGalleryMuti(1, 1, galleryCallback,false);
  }

  public final void openCamera(){
    GalleryFinal.init(
        new ImagePickerUtils().initImagePicker3(getActivity())
    );
    GalleryFinal.openCamera(2,galleryCallback);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // back from the preview screen, where the image may have been deleted
    if (resultCode == 1005 && data != null && requestCode == 101) {
      ArrayList<ImageItem> lists = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
      selectedImage = null;
      if(lists!= null && lists.size() > 0){
        selectedImage = lists.get(0);
      }
      // With no image left, the placeholder drawable comes back, and publishing is disabled if the
      // title is also empty.
      if(selectedImage == null) {
        iv_image.setImageResource(R.drawable.more_pic);
        mDel.setVisibility(View.GONE);
        if (et_title.getText().toString().length() == 0) {
          bt_publish.setEnabled(false);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null checks cover a destroy that happens before the views were bound.
    if(et_title != null) {
      et_title.removeTextChangedListener(this);
    }
    if(et_desc != null){
      et_desc.removeTextChangedListener(this);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Both inputs share this watcher, so the focused input decides which counter gets the new
    // length. Only the title drives the publish button, which is enabled while the title has at
    // least one character.
    if(et_title.isFocused()) {
      if (charSequence.toString().length() > 0) {
        bt_publish.setEnabled(true);
      } else {
        bt_publish.setEnabled(false);
      }
      tv_title_tx_count.setText(
          getString(R.string.community_publish_tx_count,charSequence.toString().length(),20));
    }
    if(et_desc.isFocused()){
      tv_desc_tx_count.setText(
          getString(R.string.community_publish_tx_count,charSequence.toString().length(),100));
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
