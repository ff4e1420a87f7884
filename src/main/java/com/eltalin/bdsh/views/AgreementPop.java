/*
 * Shows a dialog whose body is HTML text in a WebView, with buttons that forward taps to listeners
 * the caller sets. show() inflates the layout, fills the ViewHolder, calls getRichText(27), then
 * shows the dialog and wires the buttons. getRichText picks the text from a network request when
 * connected, or from stored preferences with a bundled local copy as fallback. Whenever it finds
 * text it calls initWebView, which sets up the WebView and loads that text wrapped by getHtmlData.
 * The holder must be filled before getRichText runs, because initWebView reads holder.mWebView and
 * the offline path calls it at once.
 */
package com.eltalin.bdsh.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.base.BaseWebViewClient;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.RichLocalUtils;
import com.eltalin.postman.bean.RichTextBean;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class AgreementPop {

    private Context context;
    private AlertDialog.Builder builder;

    private ViewHolder holder;
    /**
     * Starts empty and is overwritten by getRichText; initWebView renders whatever it holds at the
     * time of the call.
     */
    private String richText = "";
    private AlertDialog dialog;
    /**
     * Listeners are read when a button is tapped, not when show() runs, so they may be set before
     * or after showing.
     */
    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnPolicyClickListener onPolicyClickListener;
    private OnServiceClickListener onServiceClickListener;
    private OnWanZhengClickListener onWanZhengClickListener;

    public OnWanZhengClickListener getOnWanZhengClickListener() {
        return onWanZhengClickListener;
    }

    public void setOnWanZhengClickListener(OnWanZhengClickListener onWanZhengClickListener) {
        this.onWanZhengClickListener = onWanZhengClickListener;
    }

    public void setOnPopConfirmListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setOnPopCancelListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }


    public void setOnPolicyClickListener(OnPolicyClickListener onPolicyClickListener) {
        this.onPolicyClickListener = onPolicyClickListener;
    }

    public void setOnServiceClickListener(OnServiceClickListener onServiceClickListener) {
        this.onServiceClickListener = onServiceClickListener;
    }

    public interface OnConfirmClickListener {
        void onClick();

    }

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnPolicyClickListener {
        void onClick();
    }

    public interface OnServiceClickListener {
        void onClick();
    }

    public interface OnWanZhengClickListener {
        void onClick();
    }


    public AgreementPop(Context context) {
        this.context = context;
    }

    private void initData() {
        getRichText(27);
    }


    public void show() {
        LayoutInflater inflater = LayoutInflater.from(context);
        builder = new AlertDialog.Builder(context, 4);
        View view = inflater.inflate(R.layout.item_agreement, null);
        holder = new ViewHolder();
        holder.tv_sure = view.findViewById(R.id.tv_sure);
        holder.tv_cancel = view.findViewById(R.id.tv_cancel);
        holder.mWebView = view.findViewById(R.id.mWebView);
        holder.tv_service = view.findViewById(R.id.tv_service);
        holder.tv_policy = view.findViewById(R.id.tv_policy);
        holder.tvWanzheng = view.findViewById(R.id.tv_wanzheng);

        // Runs only after the holder is filled. With no network, initWebView runs right here,
        // before the dialog is created. Otherwise it runs later from the request callback.
        getRichText(27);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Clearing these flags after show() lets the dialog window take focus and work with the
        // soft keyboard, and the next line asks for the keyboard to be visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        // Setting the content after show() replaces the dialog's default content with the inflated
        // layout.
        window.setContentView(view);

        // The no-argument ColorDrawable is transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        holder.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal sits inside the null check, so with no confirm listener set, a tap
                // leaves the dialog open. The cancel button below behaves the same way.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick();
                    dialog.dismiss();
                }
            }
        });
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick();
                    dialog.dismiss();
                }
            }
        });
        // The policy, service and tv_wanzheng buttons only notify their listeners and never
        // dismiss the dialog.
        holder.tv_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPolicyClickListener != null) {
                    onPolicyClickListener.onClick();
                }
            }
        });
        holder.tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onServiceClickListener != null) {
                    onServiceClickListener.onClick();
                }
            }
        });

        holder.tvWanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWanZhengClickListener != null) {
                    onWanZhengClickListener.onClick();
                }
            }
        });
    }

    /**
     * May run from the network callback after the dialog is already showing. Each call sets every
     * option again and reloads the page from richText.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings mWebSettings = holder.mWebView.getSettings();
        mWebSettings.setAllowFileAccess(false);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        mWebSettings.setUseWideViewPort(true);//适应屏幕，内容将自动缩放
        mWebSettings.setSupportMultipleWindows(false); //不允许在当前页打开新窗口
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);  //设置开启App Cache缓存
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);  //设置使用够执行JS脚本
        mWebSettings.setGeolocationEnabled(true);  //允许获取地理位置
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);

        // Mode 0 is Context.MODE_PRIVATE, so these directories are created under the app's private
        // data directory.
        String appCacheDir = context.getDir("appcache", 0).getPath();
        String databaseDir = context.getDir("databases", 0).getPath();
        String geoLocationDir = context.getDir("geolocation", 0).getPath();

        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setAppCachePath(appCacheDir);
        mWebSettings.setDatabasePath(databaseDir);
        mWebSettings.setGeolocationDatabasePath(geoLocationDir);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        holder.mWebView.setWebViewClient(new BaseWebViewClient());

        LogUtils.eTag("隐私政策", richText);
        String data = getHtmlData(richText);
        // With a null base URL, the HTML is loaded from the string itself, and relative links or
        // images in it have no base to resolve against.
        holder.mWebView.loadDataWithBaseURL(null, "" + data, "text/html", "utf-8", null);
    }

    /**
     * Wraps a body fragment in a full page. For example, "<p>Hi</p>" becomes the head string, then
     * "<p>Hi</p>", then "</body></html>". The viewport meta fits the page to the device width and
     * blocks user scaling, and the img rule keeps images within the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        String data = head + bodyHTML + end;
        return data;
    }


    /**
     * Only codes 21, 24, 25 and 27 map to stored preference text. For any other code, the switches
     * leave richText unchanged before the local fallback runs.
     */
    private void getRichText(final int type) {
        if (!RichLocalUtils.isNetworkConnected(context)) {
            switch (type) {
                case 21:
                    richText = SharePreferenceMethodUtils.getRichRegister();
                    break;
                case 24:
                    richText = SharePreferenceMethodUtils.getRichYinsi();
                    break;
                case 25:
                    richText = SharePreferenceMethodUtils.getRichFuwu();
                    break;
                case 27:
                    richText = SharePreferenceMethodUtils.getRichAgreement();
                    break;
            }
            // A stored value that ValidateUtil.isNull rejects, or the literal "0", counts as
            // missing, so the bundled local text for the same type is used instead.
            if(ValidateUtil.isNull(richText)||"0".equals(richText)){
                richText = RichLocalUtils.getLocalRich(context,type);
            }
            // The WebView is loaded only when some text was found. Otherwise it stays blank.
            if(ValidateUtil.isNotNull(richText)){
                initWebView();
            }
            return;
        }
        // The type goes out as a string, together with the sysCustomer string resource. For
        // example, type 27 is sent as "27".
        StartActions.getRichText("" + type, context.getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("隐私政策", responseInfo.result);

                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                // Text is used only when the status is 1 and the data list is non-empty. The first
                // entry's detailContent is shown and any further entries are ignored. In every
                // other case the WebView is left unchanged, with no fallback.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        richText = bean.getData().get(0).getDetailContent();
                        initWebView();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed request falls back the same way as having no network: stored preference
                // text first, then the bundled local copy.
                switch (type) {
                    case 21:
                        richText = SharePreferenceMethodUtils.getRichRegister();
                        break;
                    case 24:
                        richText = SharePreferenceMethodUtils.getRichYinsi();
                        break;
                    case 25:
                        richText = SharePreferenceMethodUtils.getRichFuwu();
                        break;
                    case 27:
                        richText = SharePreferenceMethodUtils.getRichAgreement();
                        break;
                }
                // As in the offline branch, a stored "0" is also treated as missing and triggers
                // the bundled local text.
                if(ValidateUtil.isNull(richText)||"0".equals(richText)){
                    richText = RichLocalUtils.getLocalRich(context,type);
                }
                if(ValidateUtil.isNotNull(richText)){
                    initWebView();
                }
            }
        });
    }

    /**
     * Holds the views looked up in show(). The outer class reads the private fields directly
     * because the holder is a nested class.
     */
    static class ViewHolder {

        private TextView tv_sure, tv_cancel, tv_service, tv_policy, tvWanzheng;

        private WebView mWebView;
    }


}
