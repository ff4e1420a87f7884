/*
 * Feeds a list of evaluation entries to a list view: setData swaps in a new list and addData
 * appends to the current one, each followed by a refresh. getView only inflates item_me_evaluate
 * when no recycled row is given and returns it without filling in any fields.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.MeEvaluateBean;

import java.util.ArrayList;
import java.util.List;

public class MeEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount returns 0 before any setData call.
     */
    private List<MeEvaluateBean.MeEvaluateData> mList = new ArrayList<>();

    public MeEvaluateAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<MeEvaluateBean.MeEvaluateData> beans) {
        this.mList = beans;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and causes no refresh; otherwise the entries are added to whatever
     * list setData last stored.
     */
    public void addData(List<MeEvaluateBean.MeEvaluateData> beans) {
        if (beans != null) {
            mList.addAll(beans);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.item_me_evaluate, null);
        }
        ViewHolder holder = new ViewHolder();

        return v;
    }

    class ViewHolder {

    }
}
