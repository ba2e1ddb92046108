/*
 * Receives WeChat SDK replies to share and login requests and turns each reply into a toast, an
 * analytics event or an EventBus event. It then closes itself. handleIntent reads the reply from
 * the incoming intent and calls onResp with this activity as the handler.
 */
package com.velridex.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.ShareSuccEvent;
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from handleIntent at creation is printed and swallowed. onNewIntent has no
        // such guard.
        try {
            BaseApplication.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest reply rather than the
        // one that first launched the activity.
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The SDK's response type 1 is the SendAuth login command and type 2 is a send-message
        // (share) command. Only type 1 is cast to SendAuth.Resp to read its code.
        switch (baseResp.errCode) {
            // A successful reply of any type other than 1 or 2 (a mini program's) posts nothing
            // and closes.
            case BaseResp.ErrCode.ERR_OK:
                //分享
                if (2 == baseResp.getType()) {
                    // A share success counts an analytics event, shows a toast and posts
                    // ShareSuccEvent(1) before closing.
                    MobclickAgent.onEvent(this,"pte_share_count");
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new ShareSuccEvent(1));
                    finish();
                } else if (1==baseResp.getType()){
                    // The login code travels to whoever listens for WxLoginEvent, with true
                    // marking success.
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WxLoginEvent(true,code));
                    finish();
                } else {
                    finish();
                }
                break;
            // Any type other than 2 shows the login-failure text here, not only login replies.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (2 == baseResp.getType()) {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
                // Every failure branch posts WxLoginEvent(false, code) for login replies, so a
                // login listener gets one result for each reply.
                if (1==baseResp.getType()) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WxLoginEvent(false,code));
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, getString(R.string.errcode_deny), Toast.LENGTH_SHORT).show();
                if (1==baseResp.getType()) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WxLoginEvent(false,code));
                }
                finish();
                break;
            case -5://微信版本不支持
                Toast.makeText(this, getString(R.string.errcode_unsupported), Toast.LENGTH_SHORT).show();
                if (1==baseResp.getType()) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WxLoginEvent(false,code));
                }
                finish();
                break;
            // The raw errCode is appended to the text. For example, code -1 shows the
            // unknown-error string followed by -1.
            default:
                Toast.makeText(this, getString(R.string.errcode_unknown) + baseResp.errCode, Toast.LENGTH_SHORT).show();
                if (1==baseResp.getType()) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WxLoginEvent(false,code));
                }
                finish();
                break;
        }
    }
}
