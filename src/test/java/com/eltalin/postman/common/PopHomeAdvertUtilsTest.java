package com.eltalin.postman.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The home advert: the first banner of type 103 pops up on the main screen. */
@RunWith(AppRunner.class)
public class PopHomeAdvertUtilsTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().clearBanners();
    }

    @Test
    public void advertPopsUpAndViewDetailsOpensItsPage() {
        String link = AppTest.server().baseUrl() + "/h5/g6-bonus.html";
        AppTest.server().addBanner("103", "", link, "G6冲单奖励", "");
        MainActivityV2 main = AppTest.openMain("13918000012");
        assertTrue(AppTest.waitUntil(() -> advert() != null, 5000));

        button(advert(), "查看详情").performClick();
        Intent page = started(main, WebViewActivity.class);
        assertNotNull(page);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadedUrl());
        assertEquals("G6冲单奖励", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void advertWithoutLinkOnlyCloses() {
        AppTest.server().addBanner("103", "", "", "G6安全提示", "G15雨天慢行");
        AppTest.server().addBanner("104", "", AppTest.server().baseUrl() + "/h5/other.html", "G6别的位置", "");
        MainActivityV2 main = AppTest.openMain("13918000013");
        assertTrue(AppTest.waitUntil(() -> advert() != null, 5000));
        Dialog advert = advert();
        assertTrue(AppTest.shows(advert.getWindow().getDecorView(), "G15雨天慢行"));
        assertFalse(AppTest.shows(advert.getWindow().getDecorView(), "G6别的位置"));
        assertNull(button(advert, "查看详情"));
        button(advert, "OK").performClick();
        assertFalse(advert.isShowing());
        assertNull(started(main, WebViewActivity.class));
    }

    @Test
    public void imageOnlyAdvertIsNotShown() {
        AppTest.server().addBanner("103", "http://127.0.0.1:1/g6.png", "", "", "");
        // the app prints the banner list it fetched: the image-only banner must have come in
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            AppTest.openMain("13918000014");
            AppTest.waitUntil(() -> printed.toString().contains("g6.png"), 5000);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("g6.png"));
        AppTest.settle(500);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** The advert popup: the shown dialog with a G6 title. */
    private static Dialog advert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppTest.shows(dialog.getWindow().getDecorView(), "G6")) {
                return dialog;
            }
        }
        return null;
    }

    private static Button button(Dialog dialog, String text) {
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && text.equalsIgnoreCase(((Button) view).getText().toString())) {
                return (Button) view;
            }
        }
        return null;
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
