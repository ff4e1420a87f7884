/*
 * A screen with a pull-to-refresh list. onCreate sets the layout, binds lvCommentMe and calls
 * initView, which installs a shared empty-state view. initData builds request parameters that
 * carry the stored access token as the postman body field; onCreate does not call it.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.kaopusongps.R;

public class CommentMeActivity extends BaseActivity {

    @BindView(R.id.lv_comment_me)
    PullToRefreshListView lvCommentMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_me);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // Inflated without a parent, so no layout params come from a container.
        View view = LayoutInflater.from(this).inflate(R.layout.pulltorefreshview_common_empty, null);
        // The list shows this view in place of rows while its adapter has no items.
        lvCommentMe.setEmptyView(view);
    }

    @Override
    public void initData() {
        BaseRequestParams requestParams = new BaseRequestParams();
        SharePreferenceUtils prefer=new SharePreferenceUtils(MyApplication.getInstance());
        // Falls back to an empty string when no token has been stored, and that empty value is
        // still added below.
        String token = prefer.getString("access_token", "");
        requestParams.getParams().addBodyParameter("postman", token);

    }
}
