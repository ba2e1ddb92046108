/*
 * Shows one entry of a social post's media in a full-screen list row and lets the user save a
 * network image to the device. bindPhotoInfo must run first: it stores the PhotoInfo, caches the
 * screen metrics, wires the save button and then calls refreshPhoto, which dereferences those
 * metrics. A tap on the save button first loads the path into the second PhotoView to learn
 * whether it is a GIF. That result picks the file extension in savePicture, which checks free
 * space and permissions, downloads the file and registers it in the system image gallery.
 */
package com.velridex.client.ui.social

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.finalteam.galleryfinal.model.PhotoInfo
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView

import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.manager.ImageLoader
import com.client.ytkorean.library_base.manager.MyActivityManager
import com.client.ytkorean.library_base.net.DownloadListener
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.utils.AppUtils
import com.client.ytkorean.library_base.utils.DownloadUtil
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.ToastUtil
import com.velridex.client.R
import com.velridex.client.utils.MemoryTools

import java.io.File

import unnamed.StringHelper

open class SocialPicDetailViewHolder(view: View) : BaseViewHolder<PhotoInfo>(view), View.OnClickListener {

    private var photoInfo: PhotoInfo? = null
    @JvmField var position: Int = 0
    /**
     * Filled once in bindPhotoInfo and reused by refreshPhoto, which dereferences it with !!, so
     * it must be set before any refresh.
     */
    private var displayMetrics: DisplayMetrics? = null
    private var photoView: PhotoView? = null
    /**
     * Only used as the load target for the GIF check when the save button is clicked.
     */
    private var photoView2: PhotoView? = null
    private var videoView: VideoView? = null
    private var playButton: ImageView? = null
    private var saveButton: ImageView? = null

    /**
     * Each id must exist in the row layout, because the later !! accesses throw on a missing view.
     */
    init {
        photoView = view.findViewById(R.id.mPhoto)
        photoView2 = view.findViewById(R.id.mPhoto2)
        videoView = view.findViewById(R.id.mVideo)
        playButton = view.findViewById(R.id.mPlay)
        saveButton = view.findViewById(R.id.sava_photo)
    }

    /**
     * Does nothing until a PhotoInfo is bound; otherwise it always switches the row to photo mode
     * by hiding the video and the play button.
     */
    fun refreshPhoto() {
        if (photoInfo != null) {
            videoView!!.visibility = View.GONE
            photoView!!.visibility = View.VISIBLE
            playButton!!.visibility = View.GONE
            val photoPath = if (photoInfo != null) photoInfo!!.photoPath else ""
            // 只有网络图片才显示保存按钮
            if (photoPath.startsWith("http")) {
                saveButton!!.visibility = View.VISIBLE
            } else {
                saveButton!!.visibility = View.GONE
            }
            // Resets to the default drawable first, so the view does not keep its previous image
            // while the new load is pending.
            photoView!!.setImageResource(R.drawable.ic_gf_default_photo)
            // Requests half the screen size; on a 1080x1920 display the image is loaded at
            // 540x960.
            ImageLoader.getInstance().loadImageWithSize(photoView!!, photoPath, R.drawable.default_hejinei,
                    R.drawable.default_hejinei, displayMetrics!!.widthPixels / 2, displayMetrics!!.heightPixels / 2)
        }
    }

    /**
     * 保存图片
     */
    open fun savePicture(IMAGES_URL: String, name: String?, isGif: Boolean) {
        val surplusSpace: Long
        try {
            surplusSpace = MemoryTools.getInternalAvailableSpace()
            // The limit is 4 * 1024 * 1024 = 4,194,304 bytes. If the space lookup throws, the
            // exception is only printed and saving continues.
            if (surplusSpace < 4 * 1024 * 1024) { //剩余空间小于4M
                ToastUtil.showToastShort(BaseApplication.getContext(), "手机存储空间不足")
                return
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // The permission request is asynchronous, and this method goes on to the download without
        // waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(MyActivityManager.instance.getCurrentActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(MyActivityManager.instance.getCurrentActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(MyActivityManager.instance.getCurrentActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), 0)
        }
        ToastUtil.showToastShort(BaseApplication.getContext(), "正在保存图片...")
        // A null name becomes the text "null" in the template. No extension is added if the name
        // already contains a dot: "a.png" gives "data_circle_a.png", while "abc" with isGif gives
        // "data_circle_abc.gif".
        var fileName = "data_circle_$name"
        if (fileName.lastIndexOf(".") < 0) {
            fileName = if (isGif) {
                StringHelper.concatStrings(fileName, ".gif")
            } else {
                StringHelper.concatStrings(fileName, ".jpg")
            }
        }

        val destFilePath = AppUtils.getPictureDri() + fileName
        LogUtil.d(TAG, "destFilePath:$destFilePath")

        DownloadUtil.download(IMAGES_URL, destFilePath, object : DownloadListener {
            override fun onStart() {
                LogUtil.d(TAG, "onStart")
            }

            override fun onProgress(currentLength: Int) {

            }

            // With an empty localPath, nothing is inserted and no toast is shown.
            override fun onFinish(localPath: String) {
                LogUtil.d(TAG, "onFinish")
                if (!TextUtils.isEmpty(localPath)) {
                    try {
                        // Failure to add the file to the gallery is only printed, and the success
                        // toast still appears.
                        MediaStore.Images.Media.insertImage(BaseApplication.getContext().contentResolver,
                                localPath, File(localPath).name, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    ToastUtil.showToastShort(BaseApplication.getContext(), "图片已保存至：$localPath")
                }
            }

            override fun onFail(errorInfo: String) {
                LogUtil.d(TAG, "onFail")
                ToastUtil.showToastShort(BaseApplication.getContext(), "保存失败：$errorInfo")
            }
        })
    }


    /**
     * Reacts only to the save button, and only when a photo with a non-empty path is bound.
     */
    override fun onClick(v: View?) {
        if (photoInfo != null && !TextUtils.isEmpty(photoInfo!!.photoPath)) {
            when (v!!.id) {
                R.id.sava_photo -> {
                    // The bound info is captured here, so the asynchronous GIF callback saves this
                    // photo even if the holder is rebound meanwhile.
                    val info = photoInfo!!
                    ImageLoader.getInstance().loadGifWithJudge(photoView2!!, info.photoPath, object : ImageLoader.JudgeGifListener {
                        override fun onGifCheck(isGif: Boolean) {
                            LogUtil.i(TAG, "isGif:$isGif")
                            savePicture(info.photoPath, info.photoName, isGif)
                        }
                    })
                }
            }
        }
    }

    /**
     * The context argument is not used. The metrics come from the current activity's default
     * display.
     */
    open fun bindPhotoInfo(photoInfo: PhotoInfo?, context: Context) {
        if (displayMetrics == null) {
            val metrics = DisplayMetrics()
            MyActivityManager.instance.getCurrentActivity().windowManager.defaultDisplay.getMetrics(metrics)
            displayMetrics = metrics
        }

        // Storing the holder in the row view's tag lets code that only holds the view reach this
        // holder.
        itemView.tag = this
        this.photoInfo = photoInfo
        saveButton!!.setOnClickListener(this)
        refreshPhoto()
    }

    companion object {
        val TAG: String = SocialPicDetailViewHolder::class.java!!.getSimpleName()
    }
}
