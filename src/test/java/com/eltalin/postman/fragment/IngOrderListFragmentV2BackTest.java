package com.eltalin.postman.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Return an order to the shop ("在途归商") from the "to pick up" list. */
@RunWith(AppRunner.class)
public class IngOrderListFragmentV2BackTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderReturnsAnOrderAndItIsBackInTheHall() {
        String no = grabbedOrder("13914000121", "G2B退单店121");
        FragmentActivity list = pickUpList();
        assertTrue(AppTest.waitUntil(() -> backButton(list, no) != null, 8000));
        // the customer urges; the next refresh of the list plays the urge sound
        DataSource urge = DataSource.toDataSource("android.resource://" + list.getPackageName() + "/" + R.raw.cuidan);
        ShadowMediaPlayer.addMediaInfo(urge, new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppTest.server().urgeOrder(no);
        EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
        assertTrue(AppTest.waitUntil(() -> players.stream().anyMatch(p -> urge.equals(shadowOf(p).getDataSource()) && p.isPlaying()), 5000));
        backButton(list, no).performClick();
        assertTrue(AppTest.waitUntil(() -> "退回成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(5, AppTest.server().orderStatus(no));
        assertNull(AppTest.server().orderPostman(no));
        assertTrue(AppTest.waitUntil(() -> backButton(list, no) == null, 5000));
    }

    @Test
    public void noReturnButtonBeforeApiVersion4379() {
        AppTest.server().setApiVersion("4.3.78");
        try {
            String no = grabbedOrder("13914000122", "G2B退单店122");
            FragmentActivity list = pickUpList();
            assertTrue(AppTest.waitUntil(() -> row(list, no) != null, 8000));
            AppTest.settle(1000);
            assertNull(backButton(list, no));
        } finally {
            AppTest.server().setApiVersion("4.8.1");
        }
    }

    /** The "to pick up" page of the task tab (posting "0"), after the API version sync the main screen runs. */
    private static FragmentActivity pickUpList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SysSettingUtils.getSysApiVersion(host);
        assertTrue(AppTest.waitUntil(() -> !SharePreferenceMethodUtils.getSysApiVersion().isEmpty(), 5000));
        IngOrderListFragmentV2 list = new IngOrderListFragmentV2();
        Bundle args = new Bundle();
        args.putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host;
    }

    /** The row of the order in the list with id lv_order, or null. */
    private static View row(Activity screen, String orderNo) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_order)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.shows(list.getChildAt(i), orderNo)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row's return button when shown, or null. */
    private static View backButton(Activity list, String orderNo) {
        View row = row(list, orderNo);
        View back = row == null ? null : row.findViewById(R.id.tv_order_back);
        return back != null && back.getVisibility() == View.VISIBLE ? back : null;
    }

    private static String grabbedOrder(String rider, String shop) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        String no = AppTest.server().addOrder(RiderServer.order().shop(shop, "延安路3号", "0571-3000", 30.0, 120.0)
                .buyer("孙八", "13900004444", "北山小区", 30.01, 120.01).goods("粥", 1, 9.0).deliveryPrice(4.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
