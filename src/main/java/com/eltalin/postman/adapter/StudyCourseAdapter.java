package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.CourseDataBean;

import java.util.List;

/**
 * 培训中心课程列表：每组一批培训文档，子项为文档名与学习状态（status "1" 为已学习）。
 */
public class StudyCourseAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CourseDataBean.DataBeanX> data;

    public StudyCourseAdapter(Context context, List<CourseDataBean.DataBeanX> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public List<CourseDataBean.DataBeanX> getData() {
        return data;
    }

    private List<CourseDataBean.DataBeanX.DataBean> children(int groupPosition) {
        CourseDataBean.DataBeanX group = data.get(groupPosition);
        return group == null ? null : group.getData();
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CourseDataBean.DataBeanX.DataBean> list = children(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_study_course_group, parent, false);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        tvGroupName.setText(context.getString(R.string.Course_group_format, groupPosition + 1, getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_study_course_child, parent, false);
        }
        TextView tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
        TextView tvCourseStatus = (TextView) convertView.findViewById(R.id.tv_course_status);
        CourseDataBean.DataBeanX.DataBean bean = children(groupPosition).get(childPosition);
        tvCourseName.setText(bean.getTrainingDocName() == null ? "" : bean.getTrainingDocName());
        if ("1".equals(bean.getStatus())) {
            tvCourseStatus.setText(R.string.Course_studied);
        } else {
            tvCourseStatus.setText(R.string.Course_not_studied);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
