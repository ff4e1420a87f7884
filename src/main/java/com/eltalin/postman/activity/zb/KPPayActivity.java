/*
 * Shows an amount passed in through the intent and pays it with Alipay or WeChat Pay, chosen by
 * tapping one of two rows, with Alipay as the default type. Pressing pay asks the server to create
 * an order for payMoney. For WeChat, the server's JSON data string is turned into a PayReq and
 * sent through the WeChat API. For Alipay, the returned order string goes to PayTask on a
 * background thread, and the result comes back to the main thread through mHandler. The screen
 * closes when the Alipay status is "9000" or when a PAY_SUCCESS event arrives on the EventBus,
 * which the activity is registered with from onCreate until onDestroy.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.pay.wxConfig;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.zhifubao.AuthResult;
import com.eltalin.bdsh.utils.zhifubao.PayResult;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPWXPayInfoBean;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class KPPayActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {


    public class Extras {
        /**
         * Intent extra key carrying the amount as a string.
         */
        public static final String PAY_MONEY = "payMoney";
    }

    private TitleView titleView;
    private TextView tvMoney;
    private LinearLayout llAlipay;
    private CheckBox cbAlipay;
    private LinearLayout llWeixin;
    private CheckBox cbWeixin;
    private TextView tvPay;
    //微信支付接口
    private IWXAPI api;
    /**
     * Either "alipay" or "wx"; pay() treats any value other than "wx" as Alipay.
     */
    private String payType="alipay";
    /**
     * Sent to the server unchanged as the order amount; stays "0" if the extra is absent.
     */
    private String payMoney="0";
    private String wxAppId="";
    /**
     * What codes used by mHandler to tell payment results apart from authorization results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_pay);
        // The isRegistered check keeps a second register call from being made for the same
        // instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Under the EventBus naming convention, this runs on the main thread for each posted
     * CommonEvent; only the PAY_SUCCESS key closes the screen.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        if (commonEvent.getKey() == CommonEventKey.PAY_SUCCESS) {
            finish();
        }
    }

    private void initListener() {
        llAlipay.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        llAlipay = (LinearLayout) findViewById(R.id.ll_alipay);
        cbAlipay = (CheckBox) findViewById(R.id.cb_alipay);
        llWeixin = (LinearLayout) findViewById(R.id.ll_weixin);
        cbWeixin = (CheckBox) findViewById(R.id.cb_weixin);
        tvPay = (TextView) findViewById(R.id.tv_pay);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the bundle exists but lacks the key, the default "0" is used; when there is no
            // bundle at all, tvMoney keeps its layout text.
            payMoney = bundle.getString(Extras.PAY_MONEY,"0");
            tvMoney.setText(payMoney);
        }
        wxAppId = wxConfig.getWxAppId(mContext);
        // weixinpay uses this api instance, so initData must run before any pay click.
        api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_alipay:
                // Each row sets both checkboxes, so exactly one appears checked and it matches
                // payType.
                cbAlipay.setChecked(true);
                cbWeixin.setChecked(false);
                payType="alipay";
                break;
            case R.id.ll_weixin:
                cbAlipay.setChecked(false);
                cbWeixin.setChecked(true);
                payType="wx";
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void pay() {
        if(payType.equals("wx")){
            payWx();
        } else {
            payAliPay();
        }
    }

    private void payWx() {
        KPZBAction.payWx(payMoney, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                KPWXPayInfoBean payBean = new Gson().fromJson(responseInfo.result,KPWXPayInfoBean.class);
                // WeChat proceeds only if the response's data field is a non-empty string;
                // otherwise nothing happens.
                if(payBean!=null&& ValidateUtil.isNotNull(payBean.getData())){
                    weixinpay(payBean.getData());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void weixinpay(String data) {
        try {
            if (data != null) {
                JSONObject json = new JSONObject(data);
                // A "retcode" key marks an error response, and its retmsg is shown. Otherwise all
                // seven keys are required, and any missing one makes getString throw, which the
                // catch below turns into a toast.
                if (!json.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    // 在支付之前，先将应用注册到微信
                    api.registerApp(wxAppId);
                    api.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(KPPayActivity.this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(KPPayActivity.this, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(KPPayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void payAliPay() {
        KPZBAction.payAliPay(payMoney, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("阿里",responseInfo.result);
                // The whole raw response body is used as the Alipay order string.
                if(ValidateUtil.isNotNull(responseInfo.result)){
                    payV2(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("阿里",s);
            }
        });
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs there, where toasts
     * and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    sysCommon.print("payResult" + payResult.toString());
                    sysCommon.print("resultInfo" + resultInfo.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(KPPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(KPPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(KPPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(KPPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void payV2(String orderInfo) {
        String info = orderInfo;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(KPPayActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs off the main
                // thread; the second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(info, true);
                Log.i("msp", result.toString());

                // The result goes to mHandler so that the UI work happens on the main thread, not
                // on this worker.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread; the activity keeps no reference to it.
        payThread.start();
    }
}
