/*
 * Shows a supervision long image as a vertical list of bitmaps. loadSuperviseImages starts an
 * async download of the first image URL. The result arrives later as a LoadLongPicEvent handled on
 * the main thread, which replaces the contents of the bitmap list the adapter shares and redraws
 * it. On destroy, each held bitmap is recycled.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.adapter.SuperviseImageListAdapter;
import com.client.ytkorean.library_base.asy.LoadLongPicAsyncTask;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.LoadLongPicEvent;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.velridex.client.module_experience.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperviseServiceFragment extends BaseFragment<DPresenter> implements DConstract.View {
    public RecyclerView rv_image;
    /**
     * The adapter holds this same list, so it is changed in place, never reassigned, for the
     * adapter to see new bitmaps.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public SuperviseImageListAdapter imageAdapter;

    public SuperviseServiceFragment() {
    }

    public static SuperviseServiceFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseServiceFragment fragment = new SuperviseServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise_service;
    }

    @Override
    public void initView(View view) {
        // This must run before loadLongPic, which calls notifyDataSetChanged on this adapter.
        imageAdapter = new SuperviseImageListAdapter(bitmaps);
        rv_image.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_image.setAdapter(imageAdapter);
    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    public void onEmpty() {

    }

    /**
     * imageUrls is a comma-separated string. When it is null or empty, the method returns early
     * and nothing is loaded.
     */
    public void loadSuperviseImages(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean bean) {
        if (TextUtils.isEmpty(bean.getImageUrls())) {
            return;
        }
        List images = new ArrayList<>(Arrays.asList(bean.getImageUrls().split(",")));
        // 只加载第一张长图
        if (images.size() > 0 && !TextUtils.isEmpty((String) images.get(0))) {
            // Only the first URL is downloaded, and only when it is non-empty. For example,
            // ",b.jpg" splits into "" and "b.jpg", so nothing is loaded.
            new LoadLongPicAsyncTask().execute((String) (images.get(0)));
        }
    }


    /**
     * EventBus delivers this on the main thread, so the adapter can be updated directly. The
     * update is skipped when the activity is gone or finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLongPic(LoadLongPicEvent longPicEvent) {
        hideLoading();
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Clearing before adding means a second event replaces the images instead of appending
            // duplicates.
            bitmaps.clear();
            bitmaps.addAll(longPicEvent.getBitmapList());
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recycles every held bitmap once the fragment is destroyed, so none of them may be drawn
     * after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
        }
        System.gc();//建议jvm尽快进行内存回收
    }
}
