package com.velridex.client.utils;

import android.media.MediaRecorder;

import com.client.ytkorean.library_base.utils.FileUtils;
import com.velridex.client.base.activity.BaseAudioActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A single static recorder is shared by all callers. filePath holds the output path of the most
 * recent start call and is what stopRecord returns.
 */
public class MyRecordUtil {
    public static MediaRecorder mRecorder;
    public static String filePath;

    public static void clearRecord() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    //创建
    public static MediaRecorder getMyRecorder() {

        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
        return mRecorder;
    }

    /**
     * Names are unique only to the second. Two recordings started within the same second get the
     * same file name.
     */
    public static String newFileName() {
        String path = RecordFileUtils.customLocalStoragePath("record");
        String val = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
        return path + "rcd_" + val + ".aac";

    }

    /**
     * 开始aac录音 高质量录音
     *
     * @param mMaxDuration 最长录音时间
     * @return whether the recorder started; false when its setup, prepare or start failed
     */
    public static boolean startAACRecord(String mFilePath, int mMaxDuration) {
        // mMaxDuration is in milliseconds. Once it is reached, the recorder stops capturing on its
        // own.
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
        filePath = mFilePath;
        // After reset() the setup order is fixed: source, output format, encoder, then rates,
        // output file and prepare. Calling these out of order throws IllegalStateException.
        mRecorder.reset();
        //设置音频录入源
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        //采样息率
        mRecorder.setAudioSamplingRate(44100);
        //音频编码比特率
        mRecorder.setAudioEncodingBitRate(96000 * 2);

        //设置最大录音时长
        mRecorder.setMaxDuration(mMaxDuration);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        //录音开始
        try {
            mRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Same setup as startAACRecord, but the file name is generated and there is no length limit.
     * 12000 * 16 = 192000 bit/s, the same rate as 96000 * 2 there.
     */
    public static void startRecord(BaseAudioActivity mActivity) {
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
        mRecorder.reset();
        //①声音输入源（1：MIC）
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //②音频输出格式（6：AAC_ADTS）
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        //③音频编码（：AAC）
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //④音频采样频率
        mRecorder.setAudioSamplingRate(44100);
        //音频编码比特率
        mRecorder.setAudioEncodingBitRate(12000 * 16);

        filePath = newFileName();
        //8.录音文件保存的路径地址
        mRecorder.setOutputFile(filePath);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // A prepare failure is shown to the user, and start() is still attempted; its error
            // is shown as well.
            mActivity.showToast(e.getMessage());
        }

        //⑥开始录音
        try {
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mActivity.showToast(e.getMessage());
        }
    }

    /**
     * Always leaves mRecorder null. Returns "" when no recorder exists or when stop() threw,
     * otherwise the last filePath. In both stop cases the recorder is released.
     */
    public static String stopRecord() {
        if (mRecorder == null) {
            return "";
        }
        try {
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return "";
        }
        mRecorder.release();
        mRecorder = null;
        return filePath;
    }
}
