/*
 * Shows a training center: it fetches the course list from the server each time the screen resumes
 * and shows it as an expandable list. Every group is expanded and cannot be collapsed. Tapping a
 * course opens CourseDetailsActivity with that document's name, id and status.
 */
package com.eltalin.postman.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ManageActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.StudyCourseAdapter;
import com.eltalin.postman.bean.CourseDataBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/*
*
*  自己学习中心
*
* */
public class StudyCenterActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvMainTitle,tvBack;

    private ExpandableListView melCourse;

    private StudyCourseAdapter studyCourseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studycenter);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_back);
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle = findViewById(R.id.tv_main_title);
        melCourse = findViewById(R.id.mel_course);
    }

    @Override
    public void initData() {
        // Sets the status bar to a fixed dark grey to match the title bar.
        BarUtils.setStatusBarColor(this,Color.parseColor("#464C5B"));
        tvMainTitle.setText("培训中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list current after returning from a course, for
        // example when a course's status has changed.
        initCourses();
    }

    //请求课程数据
    private void initCourses(){
        ManageActions.getCourse(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CourseDataBean bean = new Gson().fromJson(responseInfo.result, CourseDataBean.class);
                // Accepts only status 1 with a data list that passes ValidateUtil.isAbsList. A
                // null bean, a null status, any other status or a failing list shows "no courses"
                // and leaves the current list as it is.
                if (bean == null || bean.getStatus() == null || bean.getStatus()-1!=0 || !ValidateUtil.isAbsList(bean.getData())){
                    ToastUtils.showShort("暂无课程");
                    return;
                }
                initAdapter(bean.getData());
            }

            // Network failures are ignored; the previous list, if any, stays on screen.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    //课程列表
    private void initAdapter(List<CourseDataBean.DataBeanX> data){
        // A new adapter is built for every response, replacing the old one along with its
        // listeners.
        studyCourseAdapter = new StudyCourseAdapter(mContext,data);
        melCourse.setAdapter(studyCourseAdapter);
        melCourse.setGroupIndicator(null);
        melCourse.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group taps, so groups never collapse.
                return true;
            }
        });
        if (melCourse != null && ValidateUtil.isAbsList(data)){
            // Expands every group so all courses are visible without tapping.
            for (int i = 0;i<data.size();i++){
                melCourse.expandGroup(i);
            }
        }

        if (melCourse != null){
            melCourse.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                    if (studyCourseAdapter != null){
                        // Group index i and child index i1 look up the course in the adapter's
                        // current data, so the extras match the row that was tapped.
                        CourseDataBean.DataBeanX.DataBean dataBean = studyCourseAdapter.getData().get(i).getData().get(i1);
                        Intent intent = new Intent(StudyCenterActivity.this,CourseDetailsActivity.class);
                        intent.putExtra("docName",dataBean.getTrainingDocName());
                        intent.putExtra("docId",dataBean.getTrainingDocId());
                        intent.putExtra("status",dataBean.getStatus());
                        startActivity(intent);
                    }
                    return true;
                }
            });
        }
    }

    private void initListener() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }


}
