package com.eltalin.bdsh.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page and the JS bridge (JYJSInterface) its pages call. */
@RunWith(AppRunner.class)
public class NewWebViewActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void pageScriptRenamesOpensAndClosesPages() {
        NewWebViewActivity page = open("order/index.html", 0, 1, 0);
        WebView web = (WebView) page.findViewById(R.id.wv_ad);
        assertEquals("file:///android_asset/order/index.html", shadowOf(web).getLastLoadedUrl());
        NewWebViewActivity.JYJSInterface bridge = (NewWebViewActivity.JYJSInterface) shadowOf(web).getJavascriptInterface("JYJSInterface");

        bridge.changeTitle("G6订单详情");
        assertEquals("G6订单详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        bridge.hideLeftBackButton();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.img_left).getVisibility());

        bridge.openNewPage("G6下一页", 0, 1, "https://h5.example/g6-next.html", 0, "{}");
        Intent next = shadowOf(page).getNextStartedActivity();
        NewWebViewActivity second = Robolectric.buildActivity(NewWebViewActivity.class, next).setup().get();
        assertEquals("https://h5.example/g6-next.html", shadowOf((WebView) second.findViewById(R.id.wv_ad)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.img_left).getVisibility());

        bridge.closePage("{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherSchemesGoToTheSystemAndLocationPagesLoad() {
        NewWebViewActivity page = open("https://h5.example/g6.html", 1, 1, 0);
        WebView web = (WebView) page.findViewById(R.id.wv_ad);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/g6-2.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        NewWebViewActivity located = open("https://h5.example/g6-map.html", 1, 1, 1);
        assertEquals("https://h5.example/g6-map.html", shadowOf((WebView) located.findViewById(R.id.wv_ad)).getLastLoadedUrl());
    }

    private static NewWebViewActivity open(String url, int isNet, int isShowBack, int needLocation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "G6页面");
        intent.putExtra("isNet", isNet);
        intent.putExtra("isShowBack", isShowBack);
        intent.putExtra("needLocation", needLocation);
        return Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
    }
}
