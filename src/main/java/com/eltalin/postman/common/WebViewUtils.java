/*
 * Opens WebViewActivity with a URL and title, passing its display options as Intent extras: isNet,
 * isShowBack, needLocation, pageCode and, in one overload, hasTitle. The shorter overloads fix
 * these flags, using isNet 1 for a network page and 0 for a local one. openRankingList builds the
 * ranking page URL from the token, API host, language and two stored ranking switches.
 */
package com.eltalin.postman.common;

import android.content.Context;
import android.content.Intent;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

public class WebViewUtils {

    public static void openNetWebView(Context mContext, String url, String title) {
        // Network page with the back button shown, no location request and an empty pageCode.
        openWebView(mContext, url, title, 1, 1, 0, "");
    }

    public static void openLocalWebView(Context mContext, String url, String title) {
        openWebView(mContext, url, title, 0, 1, 0, "");
    }

    public static void openLocalWebView(Context mContext, String url, String title, String pageCode) {
        openWebView(mContext, url, title, 0, 1, 0, pageCode);
    }

    public static void openWebView(Context mContext, String url, String title, Integer isNet, Integer isShowBack, Integer needLocation, String pageCode) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isNet", isNet);
        intent.putExtra("isShowBack", isShowBack);
        intent.putExtra("needLocation", needLocation);
        intent.putExtra("pageCode", pageCode);
        mContext.startActivity(intent);
    }

    /**
     * Same defaults as openLocalWebView, plus a hasTitle extra that the other overloads never set.
     */
    public static void openWebView(Context mContext, String url, String title, boolean hasTitle) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isNet", 0);
        intent.putExtra("isShowBack", 1);
        intent.putExtra("needLocation", 0);
        intent.putExtra("pageCode", "");
        intent.putExtra("hasTitle", hasTitle);
        mContext.startActivity(intent);
    }

    /**
     * 打开排行榜
     *
     * @param mContext
     * @param uToken
     * @param language
     * @param type     为 1 时 status 传 xlc
     */
    public static void openRankingList(Context mContext, String uToken, String language, int type) {
        // status stays empty unless type is 1.
        String status = "";
        if (1 == type) {
            status = "xlc";
        }

        // blankPeisong is the inverse of the stored ranking switch: a stored "1" sends 0, and any
        // other value, including a missing one, sends 1.
        String hidePrcice = "1";
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getPostmanRankingPrice()) && SharePreferenceMethodUtils.getPostmanRankingPrice().equals("1")) {
            hidePrcice = "0";
        }
        WebViewUtils.openNetWebView(mContext, "https://h5.example/h5/postmanRanking/rankingList.html?token=" + uToken + "&u=" + ApiConstants.base_host + "&yuyan=" + language + "&blankPhone=" + SharePreferenceMethodUtils.getPostmanRankingPhone() + "&blankPeisong=" + hidePrcice + "&status=" + status, mContext.getResources().getString(R.string.Postman_ranking));
    }

}
