package com.eltalin.bdsh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Tab icons and names from the server's icon list 7, behind the API version and icon-manager gates. */
@RunWith(AppRunner.class)
public class IconUtilTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().clearIcons("7");
        AppTest.server().setMobileSetting("hasIconManager", "0", "");
        AppTest.server().setApiVersion("4.8.1");
    }

    @Test
    public void serverIconsRenameTheTabsOnTheNextStart() {
        AppTest.server().setMobileSetting("hasIconManager", "1", "");
        addTabIcons();
        AppTest.openMain("13918000015");

        // the API version is known from the first start on
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "G6我的".equals(tab(main, R.id.rb_mine)), 5000));
        assertEquals("G6新订单", tab(main, R.id.rb_new_order));
        assertEquals("G6进行中", tab(main, R.id.rb_prpcessed));
        assertEquals("G6工作台", tab(main, R.id.rb_mamagement));
    }

    @Test
    public void olderServerApiKeepsTheBuiltInTabs() {
        AppTest.server().setMobileSetting("hasIconManager", "1", "");
        AppTest.server().setApiVersion("4.7.85");
        addTabIcons();
        AppTest.openMain("13918000016");

        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        AppTest.settle(1500);
        assertFalse(tab(main, R.id.rb_mamagement).startsWith("G6"));
    }

    /** Icons 0..3 of list 7, one for each tab. */
    private static void addTabIcons() {
        for (String name : new String[]{"G6新订单", "G6进行中", "G6工作台", "G6我的"}) {
            AppTest.server().addIcon("7", name, "", "");
        }
    }

    private static String tab(MainActivityV2 main, int id) {
        return ((RadioButton) main.findViewById(id)).getText().toString();
    }
}
