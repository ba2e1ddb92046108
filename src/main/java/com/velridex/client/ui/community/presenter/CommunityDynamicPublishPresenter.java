/*
 * Publishes a dynamic with its text, dynamicId and topic, and attaches image files as multipart
 * parts when any are given. The request is chosen first: a non-null, non-empty file list goes to
 * publishDynamicWithFiles, and anything else goes to publishDynamic. Both paths add
 * RxSchedulers.ioMain() and end in one shared subscription. Success and failure therefore reach
 * the view the same way whichever path ran.
 */
package com.velridex.client.ui.community.presenter;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommunityDetailBean;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityDynamicPublishContract;
import com.velridex.client.utils.MediaFileUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommunityDynamicPublishPresenter extends BasePresenter<CommunityDynamicPublishContract.View> implements CommunityDynamicPublishContract.Presenter {


    public CommunityDynamicPublishPresenter(CommunityDynamicPublishContract.View view) {
        super(view);
    }

    @Override
    public void publishDynamic(String content, int dynamicId, int topic, List<File> selectedPic) {

        Observable<CommunityDetailBean> observable;
        // 判断是否有图片需要上传
        if (null != selectedPic && selectedPic.size() > 0) {
            CommunityService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(CommunityService.class);
            List<MultipartBody.Part> imageParts = new ArrayList<>(selectedPic.size());
            for (File file : selectedPic) {
                MediaFileUtil.MediaFileType fileType = MediaFileUtil.getFileType(file.getAbsolutePath());
                // The MIME type comes from MediaFileUtil by absolute path. When getFileType
                // returns null or a type with an empty mimeType, image/png is used, so such a file
                // is still sent, labelled image/png.
                String mimeType = (null != fileType && !TextUtils.isEmpty(fileType.mimeType)) ?
                        fileType.mimeType : "image/png";

                // A RequestBody built from a File reads the file when the request is written, not
                // here. A file removed before sending therefore fails during the upload and
                // reaches the error consumer.
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                // Every part uses the same form field name, files, with the file's own name. Two
                // images therefore become two parts under files, in list order.
                imageParts.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
            }

            observable = service.publishDynamicWithFiles(content, dynamicId, topic, imageParts)
                    .compose(RxSchedulers.<CommunityDetailBean>ioMain());

        } else {
            observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(CommunityService.class).publishDynamic(content, dynamicId, topic)
                    .compose(RxSchedulers.<CommunityDetailBean>ioMain());
        }

        // The only subscription for either path. On success the published item from getData() goes
        // to onPublishSuccess, and everything else goes to showPublishError.
        addDisposable(observable.subscribe(new Consumer<CommunityDetailBean>() {
            @Override
            public void accept(CommunityDetailBean baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.onPublishSuccess(baseData.getData());
                } else {
                    view.showPublishError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showPublishError(throwable.getMessage());
            }
        }));
    }
}
