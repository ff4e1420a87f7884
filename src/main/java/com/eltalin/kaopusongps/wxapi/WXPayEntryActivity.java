/*
 * Receives WeChat payment results. onCreate builds an IWXAPI for the configured app id and passes
 * it the launching intent, and onNewIntent passes on later intents, so the SDK calls back onResp.
 * For a pay response with a cancel, failure or success code, it shows a toast, posts a CommonEvent
 * with the matching key on EventBus's default bus and finishes.
 */
package com.eltalin.kaopusongps.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.pay.wxConfig;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtils;
import com.eltalin.kaopusongps.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

    	api = WXAPIFactory.createWXAPI(this, wxConfig.getWxAppId(this));
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the one being handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other command type are ignored.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtils.showToast(this, "取消支付");
				EventBus.getDefault().post(new CommonEvent(CommonEventKey.PAY_CANCEL));
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				ToastUtils.showToast(this, "支付失败");
				EventBus.getDefault().post(new CommonEvent(CommonEventKey.PAY_FAIL));
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				ToastUtils.showToast(this, "支付成功");
				EventBus.getDefault().post(new CommonEvent(CommonEventKey.PAY_SUCCESS));
				finish();
				break;
			// Any other pay error code posts nothing and leaves the activity open.
			default:
				break;
			}
		}
		
	}
}
