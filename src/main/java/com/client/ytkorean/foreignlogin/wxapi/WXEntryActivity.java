/*
 * Receives the WeChat SDK's responses for this app and turns them into toasts, analytics and
 * EventBus events. handleIntent hands the launching intent, or a later one through onNewIntent, to
 * onResp, which branches first on the error code and then on the response type. A successful auth
 * posts WxLoginEvent with its code, and a subscribe-message answer posts WxTemplateEvent. A share
 * counts an analytics event, and the recognised cases then close the activity.
 */
package com.client.ytkorean.foreignlogin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.client.ytkorean.library_base.event.WxTemplateEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public String toastText;
    public String logTag = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Errors while handling the launching intent are only printed.
            BaseApplication.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK reads it.
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        //获取登录Code成功：errCode=0，type=1;取消：errCode=-2，type=1
        Log.i(logTag, "onResp: errCode=" + resp.errCode + ", type=" + resp.getType());

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {//分享
                    toastText = "分享成功";
                    MobclickAgent.onEvent(this, "pte_share_count");
                    Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
                    //登录
                    String code = ((SendAuth.Resp) resp).code;
                    // The auth code reaches whichever subscriber performs the login exchange,
                    // carried in a WxLoginEvent marked successful.
                    EventBus.getDefault().post(new WxLoginEvent(true, code));
                    finish();
                } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                    String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                    finish();
                } else if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
                    SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
                    Log.i(logTag, "openId = " + subscribeMsgResp.openId);
                    String openId = subscribeMsgResp.openId;
                    String templateID = subscribeMsgResp.templateID;
                    Log.i(logTag, "template_id = " + templateID);
                    Log.i(logTag, "scene = " + subscribeMsgResp.scene);
                    // The scene number is sent as a string together with the open id and the
                    // template id.
                    EventBus.getDefault().post(new WxTemplateEvent(openId, templateID, String.valueOf(subscribeMsgResp.scene)));
                    finish();
                }
                break;
            // There is no break after the cancel toast, so execution continues into default: a
            // cancelled auth also posts a failed WxLoginEvent, and every cancel closes the
            // activity.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == (resp.getType())) {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            default:

                // Only auth responses report failure through WxLoginEvent, with an empty code;
                // other failed types just close the activity.
                if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
                    EventBus.getDefault().post(new WxLoginEvent(false, ""));
                }
                finish();
                break;
        }
    }
}
