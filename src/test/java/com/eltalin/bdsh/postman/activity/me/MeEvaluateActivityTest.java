package com.eltalin.bdsh.postman.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My evaluations: one row per buyer comment; a row opens the appeal screen, which needs a reason and names the evaluation. */
@RunWith(AppRunner.class)
public class MeEvaluateActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void myCommentsAreListedAndARowOpensTheAppeal() {
        String me = "13918000022";
        AppTest.server().addRider(me, "secret1", "G6骑手");
        String order = AppTest.server().addOrder("G6评价店", "人民路22号", 30.0, 120.0, "幸福小区22栋", 30.01, 120.01, "G6馄饨", 1, 10.0, 4.0);
        AppTest.server().assignOrder(order, me);
        AppTest.server().addComment(order, 2, "G6送得太慢");
        AppTest.login(me, "secret1");

        MeEvaluateActivity evaluations = Robolectric.buildActivity(MeEvaluateActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) evaluations.findViewById(R.id.lv_evaluate)).getRefreshableView();
        assertTrue(AppTest.waitUntil(() -> rows(list) == 1, 5000));
        AppTest.drag(evaluations.findViewById(R.id.lv_evaluate), 300, 0); // pulling up asks for the next page
        AppTest.settle(1000);
        assertEquals(1, rows(list));

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent appeal = shadowOf(evaluations).getNextStartedActivity();
        EvaluateAppealActivity screen = Robolectric.buildActivity(EvaluateAppealActivity.class, appeal).setup().get();
        screen.findViewById(R.id.btn_appeal_submit).performClick();
        AppTest.assertToast("Please enter a reason");
        ((EditText) screen.findViewById(R.id.et_appeal_reason)).setText("G6没有迟到");
        screen.findViewById(R.id.btn_appeal_submit).performClick();
        AppTest.assertToast("Appeal submitted"); // the server takes it only for this evaluation's id
    }

    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
