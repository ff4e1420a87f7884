package com.eltalin.kaopusongps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import riderserver.RiderServer;

/** Shared steps of the app tests: the server, the app's other hosts, and waiting for replies. */
public final class AppTest {

    private AppTest() {
    }

    public static RiderServer server() {
        return AppRunner.server;
    }

    /** Points the hosts that do not come from the setting at the server, as the app switches hosts. */
    public static void pointOtherHosts() {
        ApiCommonConstants.base_host_source = ApiConstants.host + "/o2ox/";
        ApiCommonConstants.comm_host = ApiConstants.host + "/api/";
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets pending requests answer for a while. */
    public static void settle(long millis) {
        waitUntil(() -> false, millis);
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
