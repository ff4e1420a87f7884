/*
 * Shows the signed-in postman's evaluations in a pull-to-refresh list that is loaded from the
 * server one page at a time. onCreate binds the views, then initView sets the title and the empty
 * view, then initData wires the adapter and listeners and requests the first page. A pull-down
 * resets nowPage to 1 and a pull-up adds one, and both then call getEvaluateList. That call posts
 * the stored access token and the page number, and on a status of 1 it replaces the adapter's data
 * for page 1 or appends it for later pages. Tapping a row opens EvaluateAppealActivity with that
 * row's id.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.MeEvaluateAdapter;
import com.eltalin.bdsh.postman.bean.MeEvaluateBean;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 我的评价
 */
public class MeEvaluateActivity extends BaseActivity {

    private static final String TAG = "MeEvaluateActivity";

    TextView tvBack;
    TextView tvMainTitle;
    PullToRefreshListView lvEvaluate;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Page sent with the next request; the value 1 makes the result replace the list instead of
     * extending it, so after the first load two pull-ups request pages 2 and then 3.
     */
    private int nowPage = 1;
    private MeEvaluateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_evaluate);
        // Binding has to come after setContentView so the views exist, and before initView and
        // initData, which use tvBack, tvMainTitle and lvEvaluate right away.
        ButterKnife.bind(this);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle.setText("我的评价");
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The inflated layout is shown by the list whenever the adapter has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.pulltorefreshview_common_empty, null);
        lvEvaluate.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        adapter=new MeEvaluateAdapter(this);
        lvEvaluate.setAdapter(adapter);
        // Mode BOTH is what makes both callbacks of the OnRefreshListener2 below fire.
        lvEvaluate.setMode(PullToRefreshBase.Mode.BOTH);//设置上拉和下拉都可以刷新，上拉更多，下拉刷新
        lvEvaluate.onRefreshComplete();
        lvEvaluate.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                nowPage = 1;
                getEvaluateList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                nowPage = nowPage+1;
                getEvaluateList();
            }
        });
        // The clicked item is cast to MeEvaluateData, and its id travels to EvaluateAppealActivity
        // as the "id" extra.
        lvEvaluate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mMyApplication, "跳转", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MeEvaluateActivity.this, EvaluateAppealActivity.class)
                        .putExtra("id", ((MeEvaluateBean.MeEvaluateData) parent.getItemAtPosition(position)).id));
            }
        });
        // First load on entry, with nowPage still at its starting value of 1.
        getEvaluateList();
    }

    /**
     * Builds the request from the shared base params and sends it through MineActions.getCommMe;
     * the result is handled asynchronously in the callback below.
     */
    private void getEvaluateList() {
        BaseRequestParams baseRequestParams=new BaseRequestParams();
        RequestParams params=baseRequestParams.getParams();
        // The token comes from application-wide preferences; when none is stored, an empty string
        // is posted as "postman".
        SharePreferenceUtils sharePreferenceUtils=new SharePreferenceUtils(MyApplication.getInstance());
        String access_token=sharePreferenceUtils.getString("access_token", "");
        params.addBodyParameter("postman", access_token);
        // The page is sent as text, e.g. nowPage 3 becomes "3".
        params.addBodyParameter("page", nowPage + "");
        MineActions.getCommMe(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                MeEvaluateBean meEvaluateBean = gson.fromJson(responseInfo.result, MeEvaluateBean.class);
                int code=meEvaluateBean.status;
                // Only a status of 1 counts as success; any other value shows the server's error
                // field instead.
                if(code == 1){
                    if(nowPage==1){
                        adapter.setData(meEvaluateBean.info.datas);
                    }else{
                        adapter.addData(meEvaluateBean.info.datas);
                    }
                }else{
                    // Concatenating with "" turns a null error into the text "null" instead of
                    // passing null to the toast.
                    Toast.makeText(mMyApplication, meEvaluateBean.error+"", Toast.LENGTH_SHORT).show();
                }
                // Success and error status both end the refresh animation, so the list never stays
                // in its loading state.
                finishRefresh();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(mMyApplication, "网络连接错误，请稍后再试！", Toast.LENGTH_SHORT).show();
                finishRefresh();
            }
        });
    }

    /**
     * Called by the view binding when tv_back is clicked; it closes this screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Completion is posted to the list with a 100 ms delay instead of being called directly, so it
     * runs later on the UI thread's queue.
     */
    private void finishRefresh() {
        lvEvaluate.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvEvaluate.onRefreshComplete();
            }
        },100);
    }
}
