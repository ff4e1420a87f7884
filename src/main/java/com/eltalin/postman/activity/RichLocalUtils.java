/*
 * Shows one of several rich-text documents, chosen by an integer type code, in a local web view.
 * It prefers a fresh copy from the server, then falls back to a copy cached in shared preferences,
 * then to a JSON file bundled in the assets. showRich checks connectivity first. Offline, it goes
 * straight to the cache-then-asset chain. Online, it requests the text through
 * StartActions.getRichText; on success it shows the text and stores it under the matching
 * preference, and on failure it runs the same cache-then-asset chain. Only the type codes 21, 24,
 * 25 and 27 map to a cache key and an asset file.
 */
package com.eltalin.postman.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.RichTextBean;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RichLocalUtils {
    /** 是否有可用网络 */

    public static boolean isNetworkConnected(Context context) {
        // Returns true whenever ConnectivityManager reports an active network. It returns false
        // for a null context or when no network is reported; the connection state is not checked
        // any further.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return true;
            }
        }
        return false;
    }

    public static void showRich(final Context context, final int type) {
        // Offline, the whole lookup runs synchronously and returns before any request is made.
        if (!isNetworkConnected(context)) {
            String  richText=null;
            // A type code outside the four cases matches nothing, so richText stays null here, and
            // getLocalRich below also returns null for it.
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
            // A cached value of "0" counts as empty, so the bundled asset is used instead.
            if (ValidateUtil.isNull(richText) || "0".equals(richText)) {
                richText = getLocalRich(context, type);
            }
            // The text is opened only if ValidateUtil accepts it; otherwise nothing is shown and
            // no message appears.
            if (ValidateUtil.isNotNull(richText)) {
                WebViewUtils.openLocalWebView(context, richText, "协议", "richText");
            }
            return;
        }
        // The type code is sent as its decimal string, together with the sysCustomer string
        // resource. The callback runs later, so showRich returns before anything is displayed on
        // this path.
        StartActions.getRichText(type + "", context.getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result,
                    RichTextBean.class);
                // When the status is 1 and there is at least one data entry, the first entry's
                // content is shown and then cached under this type's key, so a later offline or
                // failed call can reuse it. When the status is 1 but there are no entries, a toast
                // is shown and nothing is cached.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        String richText = bean.getData().get(0).getDetailContent();
                        WebViewUtils.openLocalWebView(context, richText, "协议", "richText");
                        switch (type) {
                            case 21:
                                SharePreferenceMethodUtils.setRichRegister(richText);
                                break;
                            case 24:
                                SharePreferenceMethodUtils.setRichYinsi(richText);
                                break;
                            case 25:
                                SharePreferenceMethodUtils.setRichFuwu(richText);
                                break;
                            case 27:
                                SharePreferenceMethodUtils.setRichAgreement(richText);
                                break;
                        }
                    } else {
                        ToastUtil.showToast(context, "暂无协议!");
                        return;
                    }
                }
            }

            // Uses the same fallback as the offline path: a cached "0" also counts as missing.
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                String  richText=null;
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
                if (ValidateUtil.isNull(richText) || "0".equals(richText)) {
                    richText = getLocalRich(context, type);
                }
                if (ValidateUtil.isNotNull(richText)) {
                    WebViewUtils.openLocalWebView(context, richText, "协议", "richText");
                }
            }
        });
    }

    /**
     * Maps each of the four type codes to the name of an asset file. Any other code returns null
     * without reading the assets.
     */
    public static String getLocalRich(Context context, int type) {
        String richText=null;
        switch (type) {
            case 21:
                richText = getJson(context, "reg.json");
                break;
            case 24:
                richText = getJson(context, "yinsi.json");
                break;
            case 25:
                richText = getJson(context, "fuwu.json");
                break;
            case 27:
                richText = getJson(context, "ageement.json");
                break;
        }
        return richText;
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, so the line breaks are
     * dropped: the lines "a" and "b" become "ab". On IOException, such as a missing file, it
     * prints the stack trace and returns whatever it has read so far, which may be an empty
     * string.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }
}
