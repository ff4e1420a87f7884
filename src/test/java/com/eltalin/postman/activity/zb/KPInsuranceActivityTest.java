package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Insurance: the list (rows only, the server has no insurance yet) opens the plan detail. */
@RunWith(AppRunner.class)
public class KPInsuranceActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void aRowOpensThePlanDetail() {
        KPInsuranceActivity list = Robolectric.buildActivity(KPInsuranceActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_baoxian);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(AppTest.waitUntil(() -> rows.getChildCount() > 0, 5000));
        rows.getChildAt(0).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(KPInsuranceDetailsActivity.class.getName(), next.getComponent().getClassName());
        KPInsuranceDetailsActivity detail = Robolectric.buildActivity(KPInsuranceDetailsActivity.class, next).setup().get();
        assertFalse(detail.isFinishing());
    }
}
