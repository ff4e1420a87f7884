/*
 * Passes the context, order list and grab callback straight to the BaseGrabOrderAdapter
 * constructor and adds nothing of its own.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.postman.adapter.BaseGrabOrderAdapter;

import java.util.List;

public class GrabOrderAdapter extends BaseGrabOrderAdapter {
    public GrabOrderAdapter(Context context, List<DemandBean.DataBean> list, GrabOnClick grabOnClick) {
        super(context, list, grabOnClick);
    }
}
