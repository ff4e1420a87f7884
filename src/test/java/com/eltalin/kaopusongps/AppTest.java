package com.eltalin.kaopusongps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.activity.MainActivityV2;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.junit.Assert;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import riderserver.RiderServer;

/** Shared steps of the app tests: the server, the app's other hosts, and waiting for replies. */
public final class AppTest {

    private AppTest() {
    }

    /**
     * After each test (AppRunner): the screens it opened are paused, stopped and destroyed, and what
     * they left registered on the JVM-wide EventBus is dropped, so that no later test gets their answers.
     */
    public static class Cleanup extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
            for (Activity activity : new ArrayList<>(monitor.getActivitiesInStage(Stage.RESUMED))) {
                instrumentation.callActivityOnPause(activity);
            }
            for (Stage stage : new Stage[]{Stage.STARTED, Stage.PAUSED, Stage.RESTARTED}) {
                for (Activity activity : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                    instrumentation.callActivityOnStop(activity);
                }
            }
            for (Stage stage : new Stage[]{Stage.CREATED, Stage.STOPPED}) {
                for (Activity activity : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                    instrumentation.callActivityOnDestroy(activity);
                }
            }
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static RiderServer server() {
        return AppRunner.server;
    }

    /** Points the hosts that do not come from the setting at the server, as the app switches hosts. */
    public static void pointOtherHosts() {
        Locale.setDefault(Locale.US);
        ApiConstants.base_host = ApiConstants.host + "/o2o";
        // A test that ended right after a ButterKnife click leaves its debounce closed.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ApiCommonConstants.base_host_source = ApiConstants.host + "/o2ox/";
        ApiCommonConstants.comm_host = ApiConstants.host + "/api/";
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
    }

    /** Logs in through the launcher as a rider does; returns the intent it starts (the main screen). */
    public static Intent login(String username, String password) {
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edit_userpassword)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A new rider, logged in, with the main screen open. */
    public static MainActivityV2 openMain(String username) {
        server().addRider(username, "secret1", "骑手" + username.substring(username.length() - 4));
        login(username, "secret1");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        settle(1500);
        return main;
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

    /** The latest toast is the expected one, once the reply that shows it has arrived. */
    public static void assertToast(String expected) {
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        Assert.assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The local page a web view loads is one the app's assets hold (query and route cut off). */
    public static void assertAsset(String url) throws IOException {
        Assert.assertTrue(url, url.startsWith("file:///android_asset/"));
        RuntimeEnvironment.getApplication().getAssets().open(url.substring(22).split("[?#]")[0]).close();
    }

    /** Taps the row or item showing the text. */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger drag on the view from one height to another. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Lets pending requests answer for a while. */
    public static void settle(long millis) {
        waitUntil(() -> false, millis);
    }

    /** Whether some visible text on the screen contains the given text. */
    public static boolean shows(View root, String text) {
        for (String shown : visibleTexts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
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
