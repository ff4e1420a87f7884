package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.StudyCourseAdapter;
import com.eltalin.postman.bean.CourseDataBean;
import com.eltalin.postman.fragment.ManagementFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(AppRunner.class)
public class StudyCenterActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderReadsACourseUntilItCountsAsStudied() {
        String phone = "13916000301";
        String course = "G4 雨天骑行安全";
        AppTest.server().addCourse(course, "<p>G4 雨天减速慢行</p>", 3);
        ActivityController<StudyCenterActivity> center = openStudyCenter(phone);
        assertTrue(AppTest.waitUntil(() -> row(center.get(), course) != null, 5000));
        assertEquals(text(R.string.Course_not_studied), status(row(center.get(), course)));

        View row = row(center.get(), course);
        ExpandableListView list = center.get().findViewById(R.id.mel_course);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent next = shadowOf(center.get()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, next).setup().get();
        TextView countdown = details.findViewById(R.id.tv_studytime);
        assertTrue(AppTest.waitUntil(() -> countdown.getText().toString().startsWith("预计阅读时长:"), 5000));
        assertEquals(course, ((TextView) details.findViewById(R.id.tv_main_title)).getText().toString());
        WebView page = details.findViewById(R.id.wb_content);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("G4 雨天减速慢行"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("已完成学习！", countdown.getText().toString());
        AppTest.settle(1000);
        center.pause().resume();
        assertTrue(AppTest.waitUntil(() -> text(R.string.Course_studied).equals(status(row(center.get(), course))), 5000));
    }

    /** Opens the study center from the management page's "培训" entry. */
    private static ActivityController<StudyCenterActivity> openStudyCenter(String phone) {
        MainActivityV2 main = AppTest.openMain(phone);
        main.findViewById(R.id.rb_mamagement).performClick();
        AppTest.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagementFragmentV2) {
                f.getView().findViewById(R.id.ll_peixun).performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyCenterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StudyCenterActivity.class, next).setup();
    }

    /** Scrolls the course list to the named course and returns its row, or null if it is not listed. */
    private static View row(StudyCenterActivity center, String name) {
        ExpandableListView list = center.findViewById(R.id.mel_course);
        if (!(list.getExpandableListAdapter() instanceof StudyCourseAdapter)) {
            return null;
        }
        List<CourseDataBean.DataBeanX> groups = ((StudyCourseAdapter) list.getExpandableListAdapter()).getData();
        for (int g = 0; g < groups.size(); g++) {
            for (int c = 0; c < groups.get(g).getData().size(); c++) {
                if (name.equals(groups.get(g).getData().get(c).getTrainingDocName())) {
                    list.setSelectedChild(g, c, true);
                    AppTest.settle(200);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        View child = list.getChildAt(i);
                        TextView title = child.findViewById(R.id.tv_course_name);
                        if (title != null && name.equals(title.getText().toString())) {
                            return child;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static String status(View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_course_status)).getText().toString();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
