package com.eltalin.postman.activity.zb;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.base.BaseWebViewClient;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPXieyiBean;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 描述：协议展示页面
 */
public class KPXieyiActivity extends KPWhiteStatusBarBaseActivity {

    //tv_fujia 附加信息
    private TitleView titleView;
    /**
     * Released and nulled in onDestroy, so callbacks that run later must not assume it is still
     * set.
     */
    private WebView wbContent;
    private TextView tvFujia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_xieyi);
        initView();
        initData();
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        wbContent = findViewById(R.id.wb_content);
        tvFujia = findViewById(R.id.tv_fujia);
        initWebView();
    }

    /**
     * Network images are blocked until the page finishes, so the text renders before images are
     * fetched.
     */
    private void initWebView() {
        WebSettings webSettings = wbContent.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets an https page load http
            // resources. The API only exists from Lollipop.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(true);

        // The anonymous client reads webSettings from initWebView, so both refer to the same
        // settings object.
        wbContent.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Clears the image block set earlier. Without this, network images on the page
                // would never load.
                webSettings.setBlockNetworkImage(false);
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wbContent != null) {
            wbContent.onResume();
        }
    }

    /**
     * Values sent to the server as the agreement type. Each maps to a title in initData.
     */
    public class Type {
        public static final String TYPE_DIALOG_FUWU = "1";
        public static final String TYPE_DIALOG_YINSI = "2";
        public static final String TYPE_ZHUCE = "5";
        public static final String TYPE_YINSI = "6";
        public static final String TYPE_YONGHU = "7";
        public static final String TYPE_ZHUXIAO = "8";
    }

    /**
     * Intent extra key. The caller puts one of the Type values under it.
     */
    public class Extras {
        public static final String TYPE = "type";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() runs after super.onDestroy(). Nulling the field makes the null checks in
        // onResume hold.
        if (wbContent != null) {
            wbContent.destroy();
            wbContent = null;
        }
    }

    private String type;

    /**
     * An unknown or missing type leaves the title unset, but the agreement is still requested with
     * that type.
     */
    @Override
    public void initData() {
        type = getIntent().getStringExtra(Extras.TYPE);
        if (ValidateUtil.isNotNull(type)) {
            switch (type) {
                case Type.TYPE_DIALOG_FUWU:
                    titleView.setTitleText("服务协议");
                    break;
                case Type.TYPE_DIALOG_YINSI:
                    titleView.setTitleText("隐私协议");
                    break;
                case Type.TYPE_ZHUCE:
                    titleView.setTitleText("注册协议");
                    break;
                case Type.TYPE_YINSI:
                    titleView.setTitleText("隐私协议");
                    break;
                case Type.TYPE_YONGHU:
                    titleView.setTitleText("用户协议");
                    break;
                case Type.TYPE_ZHUXIAO:
                    titleView.setTitleText("注销协议");
                    break;
            }
        }
        getTicketRule();
    }

    /**
     * 获取协议内容
     */
    private void getTicketRule() {
        KPZBAction.getXieyi(type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {

                LogUtils.eTag("协议", info.result);
                KPXieyiBean bean = new Gson().fromJson(info.result, KPXieyiBean.class);
                if (NetResponseCheckUtil.isSuccess(bean)) {
                    if (bean.getInfo() != null) {
                        if (wbContent != null && ValidateUtil.isNotNull(bean.getInfo().getContent())) {
                            byte[] bytes = EncodeUtils.base64Decode(bean.getInfo().getContent());
                            // new String(bytes) uses the platform default charset, while
                            // loadDataWithBaseURL declares utf-8.
                            String decoded = new String(bytes);
                            // A null base URL means relative links in the content have no origin
                            // to resolve against.
                            wbContent.loadDataWithBaseURL(null, getParseH5(decoded, bean.getInfo().getAdditionContent()), "text/html", "utf-8", null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("协议", s);
            }
        });
    }

    /**
     * Puts the additional text in its own paragraph above the agreement. If the additional text is
     * empty, content is returned unchanged.
     */
    private String getParseH5(String content, String fujia) {
        String result = "";
        if (ValidateUtil.isNotNull(fujia)) {
            result = "<p>" + fujia + "</p>" + content;
        } else {
            result = content;
        }
        return result;
    }

    /**
     * 将html字符串格式化为完整的可显示在H5中的html格式
     *
     * @param content； 需显示的内容
     */
    private String getFormatHtmlData(String content) {
        String data =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" +
                        "html{max-width: 100%; width:100%; height:auto;margin:0px;background-color: #F2F2F2;}" +
                        "body{max-width: 100%; width:100%; height:auto;margin:0px;padding:0px}" +
                        "img{width:100%;}" +
                        "video{max-width: 100%; width:100%;height:auto;margin:0px;}" +
                        "p{margin:0px;}" +
                        "</style></head><body>" + content + "</body></html>";
        return data;
    }
}
