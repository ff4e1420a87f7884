package com.common.CheckVersionV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(AppRunner.class)
public class CheckVersionTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        // back to "no newer version" for the other tests
        AppTest.server().setLatestVersion("1", 0, "", false);
    }

    @Test
    public void newerVersionShowsTheUpgradeDialogAndDownloadsTheApk() {
        byte[] apk = "G6 not a real apk".getBytes(StandardCharsets.UTF_8);
        AppTest.server().setLatestVersion("1", 4802, AppTest.server().addFile("g6-4802.apk", apk), false);
        MainActivityV2 main = AppTest.openMain("13918000006");
        assertTrue(AppTest.waitUntil(() -> upgradeDialog() != null, 5000));
        Dialog dialog = upgradeDialog();
        assertTrue(AppTest.shows(dialog.getWindow().getDecorView(), "A new version is available"));
        assertNotNull("optional update can be cancelled", button(dialog, "Cancel"));

        button(dialog, "OK").performClick();
        assertTrue(AppTest.waitUntil(() -> "Update failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        File folder = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kaopusongps");
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertEquals(apk.length, files[0].length());
    }

    @Test
    public void sameVersionShowsNothing() {
        AppTest.openMain("13918000007");
        AppTest.settle(1500);
        assertNull(upgradeDialog());
    }

    @Test
    public void forcedUpdateCannotBeCancelled() {
        AppTest.server().setLatestVersion("1", 4802, "http://127.0.0.1:1/none.apk", true);
        AppTest.openMain("13918000008");
        assertTrue(AppTest.waitUntil(() -> upgradeDialog() != null, 5000));
        assertNull(button(upgradeDialog(), "Cancel"));
    }

    private static Dialog upgradeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppTest.shows(dialog.getWindow().getDecorView(), "Version upgrade")) {
                return dialog;
            }
        }
        return null;
    }

    private static Button button(Dialog dialog, String text) {
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && view.getVisibility() == View.VISIBLE
                    && text.equalsIgnoreCase(((Button) view).getText().toString())) {
                return (Button) view;
            }
        }
        return null;
    }
}
