package com.eltalin.bdsh.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.postman.fragment.ProcessedFragment;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class MainActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void hallGrabThenDeliverAndFinishedTab() {
        String orderNo = server.addOrder("G3老街面馆", "老街1号", 30.0, 120.0, "G3小区1栋", 30.01, 120.01, "拌面", 1, 15.0, 4.0);
        MainActivity main = openOldMain("13915000001");
        View root = main.getWindow().getDecorView();
        assertTrue(await(() -> AppTest.shows(root, orderNo), 8000));
        row(root, orderNo).findViewById(R.id.tv_grab).performClick();
        assertTrue(await(() -> server.orderStatus(orderNo) == 8, 5000));

        main.findViewById(R.id.rb_prpcessed).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        clickStep(root, orderNo, main.getString(R.string.Arrived_at_store));
        assertTrue(await(() -> server.orderStatus(orderNo) == 21, 5000));
        clickStep(root, orderNo, main.getString(R.string.Confirm_pickup));
        assertTrue(await(() -> server.orderStatus(orderNo) == 7, 5000));
        clickStep(root, orderNo, main.getString(R.string.Confirm_delivery));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> server.orderStatus(orderNo) == 9, 5000));

        main.findViewById(R.id.rb_robbed_order).performClick();
        ViewPager orderTabs = main.findViewById(R.id.vp_content1);
        assertTrue(await(() -> orderTabs.getCurrentItem() == 1 && AppTest.shows(finishedPage(main), orderNo), 8000));
        assertTrue(AppTest.shows(finishedPage(main), "已完成"));
    }

    @Test
    public void hallConfirmsDispatchAcceptsAndRefusesTransfers() {
        String dispatched = server.addOrder("G3派单小馆", "派单路1号", 30.0, 120.0, "G3派单小区", 30.01, 120.01, "炒饭", 1, 14.0, 4.0);
        String accepted = server.addOrder("G3转单甲馆", "转单路1号", 30.0, 120.0, "G3转单甲区", 30.01, 120.01, "炒面", 1, 14.0, 4.0);
        String refused = server.addOrder("G3转单乙馆", "转单路2号", 30.0, 120.0, "G3转单乙区", 30.01, 120.01, "粥", 1, 9.0, 4.0);
        server.addRider("13915000004", "secret1", "G3骑手0004");
        onDuty("13915000003");
        for (String orderNo : new String[]{accepted, refused}) {
            boolean[] done = {false, false};
            OrderActions.grabOrder(orderNo, callback(done));
            assertTrue(await(() -> done[0], 5000));
            OrderActions.setOrderChange(orderNo, "13915000004", callback(done));
            assertTrue(await(() -> done[1], 5000));
        }
        server.assignOrder(dispatched, "13915000004");
        SharePreferenceMethodUtils.putShareAccessToken("");
        onDuty("13915000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();

        assertTrue(await(() -> row(root, refused) != null, 8000));
        assertEquals(main.getString(R.string.order), ((TextView) row(root, refused).findViewById(R.id.tv_grab)).getText().toString());
        row(root, refused).findViewById(R.id.tv_refuse).performClick();
        assertTrue(await(() -> "已拒绝！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(await(() -> row(root, accepted) != null, 8000));
        row(root, accepted).findViewById(R.id.tv_grab).performClick();
        assertTrue(await(() -> "13915000004".equals(server.orderPostman(accepted)), 5000));
        assertTrue(await(() -> row(root, dispatched) != null, 8000));
        assertEquals(main.getString(R.string.Syatem_PaiDan), ((TextView) row(root, dispatched).findViewById(R.id.tv_grab)).getText().toString());
        row(root, dispatched).findViewById(R.id.tv_grab).performClick();
        assertTrue(await(() -> server.orderStatus(dispatched) == 8, 5000));
        assertEquals("13915000003", server.orderPostman(refused));
    }

    @Test
    public void hallRefreshesByItselfAndRingsWhileOrdersWait() throws Exception {
        MainActivity main = openOldMain("13915000005");
        View root = main.getWindow().getDecorView();
        File sound = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "o2ops/" + main.getPackageName() + ".mp3");
        sound.getParentFile().mkdirs();
        Files.write(sound.toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppTest.settle(500);

        String orderNo = server.addOrder("G3新单小馆", "新单路1号", 30.0, 120.0, "G3新单小区", 30.01, 120.01, "汤圆", 1, 8.0, 3.0);
        assertTrue(await(() -> AppTest.shows(root, orderNo), 15000));
        assertTrue(await(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
                && DataSource.toDataSource(sound.getPath()).equals(p.getDataSource())), 10000));
    }

    /** Clicks the order row's step button once it shows the given label. */
    private static void clickStep(View root, String orderNo, String label) {
        assertTrue(await(() -> row(root, orderNo) != null
                && label.contentEquals(((TextView) row(root, orderNo).findViewById(R.id.tv_pull)).getText()), 8000));
        row(root, orderNo).findViewById(R.id.tv_pull).performClick();
    }

    /** A new rider, logged in and on duty, on the old main screen. */
    private MainActivity openOldMain(String phone) {
        onDuty(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void onDuty(String phone) {
        server.addRider(phone, "secret1", "G3骑手" + phone.substring(phone.length() - 4));
        AppTest.login(phone, "secret1");
        boolean[] done = {false};
        MineActions.Commute("1", callback(done));
        assertTrue(await(() -> done[0], 5000));
    }

    /** Marks the next unset flag when the request answers. */
    private static RequestCallBack<String> callback(boolean[] done) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                for (int i = 0; i < done.length; i++) {
                    if (!done[i]) {
                        done[i] = true;
                        return;
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        };
    }

    private static View finishedPage(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ProcessedFragment) {
                    return fragment.getView();
                }
            }
        }
        throw new AssertionError("no finished page");
    }

    /** Waits for the condition while the clock runs on, so lists lay out their new rows. */
    private static boolean await(BooleanSupplier condition, long millis) {
        return AppTest.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        }, millis);
    }

    /** The list row that shows the order, scrolling its list to it as a rider does; or null. */
    private static View row(View root, String orderNo) {
        View found = shownRow(root, orderNo);
        if (found == null) {
            scrollTo(root, orderNo);
        }
        return found;
    }

    private static View shownRow(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getParent() instanceof ListView && AppTest.shows(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownRow(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void scrollTo(View view, String orderNo) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof DemandBean.DataBean && orderNo.equals(((DemandBean.DataBean) item).getOrderNo())) {
                    list.setSelection(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollTo(((ViewGroup) view).getChildAt(i), orderNo);
            }
        }
    }
}
