package com.eltalin.bdsh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(AppRunner.class)
public class NewOrderServiceTest {

    private static final String ORDER_SERVICE = "com.jinyouapp.service.ORDER_SERVICE";

    private Application app;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void screenOnStartsTheOrderServiceWhichShowsItsNotificationAndComesBack() {
        AppTest.openMain("13918000009");
        drainStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppTest.settle(200);
        Intent start = startedOrderService();
        assertNotNull(start);

        ServiceController<NewOrderService> service = Robolectric.buildService(NewOrderService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Kaopusong Rider is running", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivityV2.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        drainStartedServices();
        service.destroy();
        AppTest.settle(200);
        assertTrue(broadcast("com.jinyouapp.service.destroy"));
        assertNotNull("BootReceiver restarts it", startedOrderService());
    }

    private void drainStartedServices() {
        while (shadowOf(app).getNextStartedService() != null) {
            // drop
        }
    }

    private Intent startedOrderService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (NewOrderService.class.getName().equals(intent.getComponent().getClassName()) && ORDER_SERVICE.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private boolean broadcast(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
