package com.eltalin.kaopusongps.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** WeChat hands the pay result back through the SDK's own message channel. */
@RunWith(AppRunner.class)
public class WXPayEntryActivityTest {

    private final Keys keys = new Keys();
    private Application app;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(keys);
    }

    @Test
    public void paidResultToastsAndTellsTheApp() {
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK)).setup().get();
        AppTest.assertToast("支付成功");
        assertTrue(keys.keys.contains(25));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelFailureUnknownAndForgedResults() {
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        AppTest.assertToast("取消支付");
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_COMM)).setup();
        AppTest.assertToast("支付失败");
        assertEquals(2, keys.keys.size());
        assertTrue(keys.keys.contains(27) && keys.keys.contains(26));

        ShadowToast.reset();
        WXPayEntryActivity unknown = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_UNSUPPORT)).setup().get();
        assertFalse(unknown.isFinishing());

        Intent forged = fromWeChat(BaseResp.ErrCode.ERR_OK);
        forged.removeExtra("wx_token_key");
        WXPayEntryActivity notFromWeChat = Robolectric.buildActivity(WXPayEntryActivity.class, forged).setup().get();
        assertFalse(notFromWeChat.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, keys.keys.size());
    }

    /** The intent WeChat sends back to the app's pay entry. */
    private Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "G6PREPAY";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }

    /** Event keys posted on the bus (EventBus needs a public subscriber class). */
    public static class Keys {
        final List<Integer> keys = new ArrayList<>();

        public void onEvent(CommonEvent event) {
            keys.add(event.getKey());
        }
    }
}
