package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

/** My licence: the ID and health certificate numbers the server holds, and which photos are missing. */
@RunWith(AppRunner.class)
public class MyLicenseActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void showsTheIdAndHealthCertificate() {
        String phone = rider("13917000111");
        server.setRiderIdCard(phone, "110101199003071111");
        server.setHealthCard(phone, "JK-g5-0111", "2030-12-31",
                server.baseUrl() + "/files/g5-front.png", server.baseUrl() + "/files/g5-back.png");
        MyLicenseActivity licence = open(phone);
        assertTrue(AppTest.waitUntil(() -> "JK-g5-0111".equals(text(licence, R.id.tv_health_certificate_number)), 5000));
        assertEquals("110101199003071111", text(licence, R.id.tv_id_number));
        AppTest.assertToast("Licence image is missing");
    }

    private String rider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        return phone;
    }

    private static MyLicenseActivity open(String phone) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(MyLicenseActivity.class).setup().get();
    }

    private static String text(MyLicenseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
