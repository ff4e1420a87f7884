package com.eltalin.postman.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Chat with the customer or the shop (Tencent IM) from the order detail, and the conversation list. */
@RunWith(AppRunner.class)
public class TXChatActicityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        AppTest.server().setMobileSetting("hasHXChart", "1", "1400012345");
    }

    @After
    public void tearDown() {
        AppTest.server().setMobileSetting("hasHXChart", "0", "");
    }

    @Test
    public void riderChatsWithTheCustomerFromTheDetail() {
        String no = grabbedOrder("13914000161", "13900007777");
        TIMManager.getInstance().receiveMessagesForTest(TIMConversationType.C2C, "13900007777_kaopusong",
                Collections.singletonList(text("G15到哪了？")));
        OrderDetailActivityV2 detail = detail(no);
        View chat = detail.findViewById(R.id.tv_hx_chart_user);
        assertEquals(View.VISIBLE, chat.getVisibility());
        chat.performClick();
        Intent intent = started(detail, TXChatActicity.class);
        TXChatActicity screen = Robolectric.buildActivity(TXChatActicity.class, intent).setup().get();
        assertEquals("13900007777_kaopusong", TXChatActicity.CURRENT_CHATUSER);
        View root = screen.getWindow().getDecorView();
        assertTrue(AppTest.shows(root, "郑十一"));
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "G15到哪了？"), 5000));
        ViewGroup input = ((ChatLayout) screen.findViewById(R.id.activity_chat_chatlayout)).getInputLayout();
        ((EditText) input.getChildAt(0)).setText("G15马上到");
        input.getChildAt(1).performClick();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "G15马上到"), 5000));

        detail.findViewById(R.id.tv_hx_chart_shop).performClick();
        ChatInfo shop = (ChatInfo) started(detail, TXChatActicity.class).getSerializableExtra(TXChatActicity.CHAT_INFO);
        assertEquals("0571-7161_kaopusong", shop.getId());
        assertEquals("G2B聊天店13914000161", shop.getChatName());
    }

    @Test
    public void riderOpensAConversationFromTheMessageList() {
        MainActivityV2 main = AppTest.openMain("13914000162");
        TIMManager.getInstance().receiveMessagesForTest(TIMConversationType.C2C, "13900008162_kaopusong",
                Collections.singletonList(text("到哪了？")));
        main.findViewById(R.id.rl_message).performClick();
        TXMessageActivity list = Robolectric.buildActivity(TXMessageActivity.class,
                started(main, TXMessageActivity.class)).setup().get();
        ViewGroup rows = ((ConversationLayout) list.findViewById(R.id.activity_txmessage_conversation_layout)).getConversationList();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTest.shows(rows.getChildAt(i), "13900008162_kaopusong")) {
                rows.getChildAt(i).performClick();
            }
        }
        ChatInfo info = (ChatInfo) started(list, TXChatActicity.class).getSerializableExtra(TXChatActicity.CHAT_INFO);
        assertEquals("13900008162_kaopusong", info.getId());
        assertEquals(TIMConversationType.C2C, info.getType());
    }

    @Test
    public void customerWithoutChatAccountIsOffline() {
        String no = grabbedOrder("13914000163", "");
        OrderDetailActivityV2 detail = detail(no);
        detail.findViewById(R.id.tv_hx_chart_user).performClick();
        AppTest.assertToast("The customer is offline");
        for (Intent started = shadowOf(detail).getNextStartedActivity(); started != null;
                started = shadowOf(detail).getNextStartedActivity()) {
            assertTrue(started.toString(), started.getSerializableExtra(TXChatActicity.CHAT_INFO) == null);
        }
    }

    private static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    /** The next started screen of that class (the main screen may start its permission screen first). */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }


    private static OrderDetailActivityV2 detail(String no) {
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), no), 5000));
        return detail;
    }

    /** The rider's main screen syncs the settings (and starts IM); the rider has taken an order. */
    private static String grabbedOrder(String rider, String buyerPhone) {
        AppTest.openMain(rider);
        String no = AppTest.server().addOrder(RiderServer.order()
                .shop("G2B聊天店" + rider, "庆春路7号", "0571-7" + rider.substring(8), 30.0, 120.0)
                .buyer("郑十一", buyerPhone, "湖滨小区", 30.01, 120.01).goods("茶", 1, 5.0).deliveryPrice(3.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
