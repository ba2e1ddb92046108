/*
 * Routes an ad or banner click to one target, chosen by which fields are non-empty: a web page, a
 * mini program, a flow dialog, or the back flow.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.velridex.client.ui.web.WebViewActivity;

public class SimpleUtils {
    /**
     * @param url          链接
     * @param title        标题
     * @param shareTitle   分享标题
     * @param shareContent 分享描述
     * @param isShare      是否可以分享
     */
    public static void onAvClick(Context context, String title, String url,
                                 String shareTitle,
                                 String shareContent,
                                 boolean isShare,
                                 String miniId,
                                 String flowName,
                                 String newProductCode,
                                 String shareImage) {
        // Nothing happens unless DoubleClickUtils.isFastClick() returns true.
        if (DoubleClickUtils.isFastClick()) {
            // Priority is url, then miniId, then flowName. Example: an empty url with both miniId
            // and flowName set opens the mini program, and flowName is ignored.
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.startWebViewWithExtend(context, url, title, true,
                        isShare, shareTitle, shareContent, newProductCode, flowName, miniId, shareImage);
            } else if (!TextUtils.isEmpty(miniId)) {//小程序
                WxShareUtil.openMiniProgram(miniId);
            } else if (!TextUtils.isEmpty(flowName)) {//弹框
                ShowFlowDialogUtils.showCommonDialog(flowName);
            } else {//流程
                // Reached only when url, miniId and flowName are all empty or null.
                WxConfigUtils.onBackFlow();
            }
        }
    }
}
