package com.eltalin.postman.activity;

import static org.junit.Assert.assertTrue;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class MainActivityV2Test {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void mainScreenShowsTheOrderHall() {
        AppTest.server().addOrder("老王面馆", "人民路1号", 30.0, 120.0, "幸福小区3栋", 30.01, 120.01, "牛肉面", 1, 18.0, 5.0);
        MainActivityV2 main = AppTest.openMain("13800000002");
        AppTest.settle(3000);
        assertTrue(AppTest.shows(main.getWindow().getDecorView(), "老王面馆"));
    }
}
