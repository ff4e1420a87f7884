/*
 * A screen that inflates activity_appeal_me, binds its views with ButterKnife and sets itself as
 * the click listener of btCommDel. onCreate runs setContentView, then ButterKnife.bind, then
 * initView, and that order matters. initView dereferences a bound field, and the bind lookup needs
 * the content already set. onClick dispatches on the clicked view's id.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.views.CircleImageView;
import com.eltalin.kaopusongps.R;

public class AppealMeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound fields are package-private because the binding class assigns them directly from
     * the same package.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_left)
    TextView tvMainLeft;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_main_right)
    TextView tvMainRight;
    @BindView(R.id.iv_main_right_right)
    ImageView ivMainRightRight;
    @BindView(R.id.iv_main_right)
    ImageView ivMainRight;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.rl_tousu)
    RelativeLayout rlTousu;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.bt_comm_del)
    Button btCommDel;

    /**
     * This two-argument onCreate runs only for activities declared persistable; it passes through
     * to the one-argument form, which sets and binds the layout.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_me);
        // Must come after setContentView, because the binding searches the window's decor view for
        // every required id.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // Relies on bind having already filled btCommDel; called earlier, this would throw a
        // NullPointerException.
        btCommDel.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall to default, which takes no action.
        switch (v.getId()) {
            case R.id.tv_back:
                break;
            default:
                break;
        }
    }
}
