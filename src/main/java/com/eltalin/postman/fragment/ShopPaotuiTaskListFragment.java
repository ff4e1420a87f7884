/*
 * Hosts a shop courier's order tabs: a ViewPager of four child order lists (new, picked up, in
 * delivery, complete) bound to a MagicIndicator strip whose tabs carry count badges. initIndicator
 * builds the tabs, stores each badge TextView in bridges by index, and starts a thread that every
 * five seconds posts to the handler, which runs getOrderNum on the handler's thread to refresh
 * those badges. For postman type "3", onResume asks the server about an order-taking restriction
 * that either shows a draggable banner or leads on to an on-shift check. An EventBus settings
 * event can append a refund tab, and onDestroy stops polling and unregisters.
 */
package com.eltalin.postman.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.bean.OrderNumBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.BussinessStatisticsBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.fragment.homefragment.HomeFragmentAdapter;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MissionMapActivity;
import com.eltalin.postman.bean.zb.KPXianzhiBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 门店订单列表
 */

public class ShopPaotuiTaskListFragment extends Fragment  implements View.OnClickListener {


    /**
     * Root view inflated in onCreateView; initView finds every child through it, so it must be set
     * first.
     */
    private View view;

    private ViewPager vp_content1;
    private MagicIndicator midCategory;
    /**
     * Pages for HomeFragmentAdapter, in the same order as the titles in indefatorDatas; the refund
     * event only ever appends to the end.
     */
    List<Fragment> fragments = new ArrayList<>();
    private HomeFragmentAdapter homeFragmentAdapter;
    private ImageView iv_map;
    /**
     * Holds the adapter from the latest initIndicator call; it is replaced each time the tabs are
     * rebuilt.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Floating banner shown when the restriction check reports isInfo false; it can be dragged
     * within rl_listContainer and snaps to a side edge.
     */
    private LinearLayout llShouxian;
    //用于小红点，数字显示
    private Map<String,TextView> bridges =new HashMap<>();

    private TextView tv_not_sound;
    /**
     * Shared loop flag for every UpdateThread; onDestroy clears it so the threads exit at their
     * next check, at most five seconds later.
     */
    private boolean isAutoUpdateOrderNum=true;
    /**
     * Container whose width and height bound the banner's drag and decide which edge it snaps to.
     */
    private RelativeLayout rl_listContainer;
    /**
     * Created with the looper of the thread that constructs the fragment, so messages sent from
     * UpdateThread run getOrderNum there rather than on the background thread, which keeps the
     * badge updates off the polling thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getOrderNum();
        }
    };
    private SharePreferenceUtils sharePreferenceUtils;
    private int useLineCarStyle;
    /**
     * Tab titles; their count must match fragments.size(), which is why the refund title is added
     * together with the refund page.
     */
    private ArrayList<String> indefatorDatas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shoppaotui, container, false);
        // This is registered here and unregistered in onDestroy, so events such as the refund-tab
        // event 98 reach this fragment for its whole life; a rebuilt view keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before initData, because initData sets adapters and listeners on the
        // views initView looks up.
        initView();
        initData();
        return view;
    }

    private void initView() {
        vp_content1 = (ViewPager) view.findViewById(R.id.vp_content1);
        midCategory = (MagicIndicator) view.findViewById(R.id.mid_category);
        iv_map = (ImageView) view.findViewById(R.id.iv_map);
        tv_not_sound = (TextView) view.findViewById(R.id.tv_not_sound);
        rl_listContainer = (RelativeLayout) view.findViewById(R.id.rl_listContainer);

        llShouxian = (LinearLayout) view.findViewById(R.id.ll_shouxian);
        llShouxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoRenZheng(getContext());

            }
        });
        // Drag handling: DOWN records the starting raw coordinates, MOVE shifts the banner and
        // clamps it inside rl_listContainer, and UP snaps it to the nearer side. The returned
        // isIntercept is set at UP: it is true only when the finger ended away from where it went
        // down, so a drag consumes the UP while a still tap leaves it to the view, where the click
        // listener is raised.
        llShouxian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:   //手指按下时的坐标
                        lastMoveX = (int) event.getRawX();
                        startDownX = lastMoveX;
                        lastMoveY = (int) event.getRawY();
                        startDownY = lastMoveY;
                        break;

                    case MotionEvent.ACTION_MOVE:  //手指移动时的坐标
                        // The delta is measured from the previous event, not from the press,
                        // because lastMoveX and lastMoveY are updated after each layout below.
                        int moveX = (int) event.getRawX() - lastMoveX; //移动距离
                        int moveY = (int) event.getRawY() - lastMoveY;
                        int left = v.getLeft() + moveX;
                        int top = v.getTop() + moveY;
                        int right = v.getRight() + moveX;
                        int bottom = v.getBottom() + moveY;

                        //当移动超出边界，则不超出边界，保持原有状态
                        if (left < 0) {

                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (right > rl_listContainer.getWidth()) {
                            right = rl_listContainer.getWidth();
                            left = right - v.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > rl_listContainer.getHeight()) {
                            bottom = rl_listContainer.getHeight();
                            top = bottom - v.getHeight();
                        }

                        // layout() moves the view without touching its LayoutParams, so a later
                        // layout pass would put it back; startFloatAnim saves the final spot as
                        // margins.
                        v.layout(left, top, right, bottom); //移动

                        lastMoveX = (int) event.getRawX(); //移动结束后，重新设置坐标
                        lastMoveY = (int) event.getRawY();

                        break;

                    case MotionEvent.ACTION_UP:
                        //当手指松开的时候，判断条目中心位于左或右来判断最终停靠的位置
                        int v_left = v.getLeft();  //按键当前位置
                        int v_right = v.getRight();
                        //当按键中心大于整个控件的右侧则按键隐藏在右侧
                        if (v.getLeft() + v.getWidth() / 2 >= rl_listContainer.getWidth() / 2) {
                            v_left = rl_listContainer.getWidth() - v.getWidth();  //保证按键可以全部显示，
                        }
                        //当按键中心小于整个控件的右侧则按键隐藏在左侧
                        else if (v.getLeft() + v.getWidth() / 2 < rl_listContainer.getWidth() / 2) {
                            v_left = 0;
                            v_right = v.getWidth();
                        }

                        //按键动画，从当前位置以动画形式移动到指定位置
                        int mX = Math.abs((int) event.getRawX() - startDownX);
                        int mY = Math.abs((int) event.getRawY() - startDownY);
                        if (mX == 0 && mY == 0) {
                            isIntercept = false;
                        } else {
                            isIntercept = true;
                        }
                        // The snap runs on every release, taps included.
                        startFloatAnim(v, v_left);
                        break;
                }

                return isIntercept;//当屏蔽上级view的操作

            }

        });
    }

    //按键移动动画
    private void startFloatAnim(final View target, int newLeft) {

        // Animates only the left edge over 200 ms; each frame re-lays the view at the same top
        // with its width unchanged.
        ValueAnimator animator = ValueAnimator.ofInt(target.getLeft(), newLeft);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curLeft = (Integer) animation.getAnimatedValue();
                target.layout(curLeft, target.getTop(), curLeft + target.getWidth(), target.getBottom());
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Copying the final position into new RelativeLayout margins makes it survive
                // later layout passes; the new params carry only size and margins, so any rules in
                // the banner's earlier params are dropped.
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(target.getWidth(), target.getHeight());
                layout.leftMargin = target.getLeft();
                layout.topMargin = target.getTop();
                target.setLayoutParams(layout);



            }
        });
        animator.start();
    }


    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        useLineCarStyle = SharePreferenceMethodUtils.getUseLineCarStyle();

        // Title order must match the pages added below (0 new, 1 picked up, 2 in delivery, 3
        // complete); getOrderNum relies on badge keys "0", "1" and "2".
        indefatorDatas = new ArrayList<>();
        indefatorDatas.add(getResources().getString(R.string.Tab_New_Order));
        indefatorDatas.add(getResources().getString(R.string.pick_up));
        indefatorDatas.add(getResources().getString(R.string.in_distribution));
        indefatorDatas.add(getResources().getString(R.string.complete));

        // Called before the pages exist, since it needs only the titles and vp_content1; it also
        // starts the badge polling.
        initIndicator(indefatorDatas);
        fragments.clear();
        fragments.add(new NewOrderListFragment());
        // Both middle tabs use IngOrderListFragmentV2 and differ only in the S_POSTING argument
        // value.
        IngOrderListFragmentV2 ingFragment = new IngOrderListFragmentV2();
        Bundle bundle1 = new Bundle();
        bundle1 .putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
        ingFragment.setArguments(bundle1);
        fragments.add(ingFragment);
        IngOrderListFragmentV2 ingFragment2 = new IngOrderListFragmentV2();
        Bundle bundle2 = new Bundle();
        bundle2 .putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.IN_DELIVERY);
        ingFragment2.setArguments(bundle2);
        fragments.add(ingFragment2);
        OverOrderListFragment overFragment3 = new OverOrderListFragment();
        fragments.add(overFragment3);

        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments);
        //给ViewPager设置适配器
        vp_content1.setAdapter(homeFragmentAdapter);
        vp_content1.setCurrentItem(0);
        // A limit equal to the page count keeps every page alive after creation so tab switches
        // don't rebuild lists; the refund handler raises it again when a page is added.
        vp_content1.setOffscreenPageLimit(fragments.size());
        //给ViewPager设置监听 ，监听状态的改变
        vp_content1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MissionMapActivity.class));
            }
        });
        tv_not_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed help page in the app's web view, titled with the
                // Background_settings string.
                String webUrl = "http://www.delivery-help.example/bz/qs/";
                WebViewUtils.openNetWebView(getActivity(),webUrl,getResources().getString(R.string.Background_settings));
            }
        });
    }

    private void initXianzhiCheck() {
        //请求服务器，
        KPZBAction.jiedanXianzhi(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("限制",responseInfo.result);
                KPXianzhiBean kpXianzhiBean = new Gson().fromJson(responseInfo.result, KPXianzhiBean.class);
                if(NetResponseCheckUtil.isSuccess(kpXianzhiBean)){
                    if (!kpXianzhiBean.isInfo()) {
                        llShouxian.setVisibility(View.VISIBLE);
                    }else {
                        llShouxian.setVisibility(View.GONE);
                        getBusinessStatistics();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("限制",s);
            }
        });
    }

    public void getBusinessStatistics() {
        // A dialog is shown only when status is 1 and the reported isWork is not 1. The info
        // lookup sits inside the try, so a response with status 1 but no info is printed and no
        // dialog appears.
        MineActions.BusinessStatistics(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BussinessStatisticsBean bussinessStatisticsBean = new Gson().fromJson(responseInfo.result, BussinessStatisticsBean.class);
                if (1==bussinessStatisticsBean.getStatus()) {
                    try {
                        if (1!=bussinessStatisticsBean.getInfo().getIsWork()) {
                            //未开工时提示用户开工
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                            dialog.setTitle("提示");
                            dialog.setMessage("当前未开工，开工后即可抢单");
                            dialog.setPositiveButton("立即开工", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only asks the server to start work; local state changes
                                    // later, inside ModifyCommute's success callback.
                                    ModifyCommute();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeButton("暂不开工", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.create().show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }
    /**
     * 服务器开工
     */
    private void ModifyCommute() {
        // Sends "1" to the commute action; when the result status is 1 it stores the on-shift flag
        // as 1, otherwise it toasts the server's error text, and a network failure toasts the
        // exception message.
        MineActions.Commute("1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1!=commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(),commonRequestResultBean.getError());
                } else {
                    SharePreferenceMethodUtils.putPostManIsWork(1);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(),e.getMessage());
            }
        });
    }
    /**
     * 初始化指示器
     */
    private void initIndicator(final ArrayList<String> indefatorDatas ) {
        // Builds a new navigator on every call; when the refund event calls it again with the
        // longer list, the new badge views overwrite the entries in bridges under the same index
        // keys.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        //adjustMode 压缩最小间距 和 weight属性差不多，相当于自动分配把所有空间占满，比如4个可以让4个占满全部空间
        commonNavigator.setAdjustMode(true);
        //设置适配器
        commonNavigator.setAdapter(commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indefatorDatas.size();
            }

            // Each tab wraps a plain title in a badge container; the badge starts hidden and is
            // saved in bridges under its index as a string, which is how getOrderNum finds it.
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Normal and selected colours are the same, so only the line indicator marks the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(indefatorDatas.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title changes the page directly; the strip follows through
                        // the ViewPagerHelper binding.
                        vp_content1.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                //未读消息
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeTextView);
                //未读信息右上角
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                //未读信息y轴
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 4)));
                // don't cancel badge when tab selected
                badgePagerTitleView.setAutoCancelBadge(false);
                badgeTextView.setVisibility(View.GONE);
                bridges.put(index+"",badgeTextView);
                return badgePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //line底部的线
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorAccent));
                indicator.setLineHeight(5);
                return indicator;
            }

        });
//把指示器和ViewPager绑定
        midCategory.setNavigator(commonNavigator);
//设置和ViewPager实现同步
        ViewPagerHelper.bind(midCategory, vp_content1);
        // Each call starts a new UpdateThread; all of them stop on the shared isAutoUpdateOrderNum
        // flag.
        new UpdateThread().start();
    }

    // 每5秒刷新一次各标签数量
    private class UpdateThread extends Thread {
        @Override
        public void run() {
            // The message is sent before sleeping, so the first badge refresh happens at once; any
            // exception, interruption included, is swallowed and the loop continues while the flag
            // stays true.
            while (isAutoUpdateOrderNum) {
                try {
                    handler.sendEmptyMessage(0);
                    Thread.sleep(5 * 1000);
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * 获取各个标签数量
     */
    private void getOrderNum() {
        // Badge mapping: WaitingForPick goes to key "1", WaitingForPost to "2" and NewCount to
        // "0"; the complete tab and the refund tab never get a badge. For example, a
        // WaitingForPick of 3 shows "3" on the picked-up tab, while 0 or null hides it. A null
        // bean or null status returns without changing anything.
        OrderActions.getOrderNum(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("订单数量",responseInfo.result);
                try {
                    OrderNumBean orderNumBean = new Gson().fromJson(responseInfo.result, OrderNumBean.class);
                    if (orderNumBean==null) {
                        return;
                    }
                    if (orderNumBean.getStatus()==null) {
                        return;
                    }
                    if (1==orderNumBean.getStatus()) {
                        if (orderNumBean.getInfo()!=null) {
                            if (orderNumBean.getInfo().getWaitingForPick()!=null&&orderNumBean.getInfo().getWaitingForPick()>0&&bridges.get("1")!=null) {
                                bridges.get("1").setText(""+orderNumBean.getInfo().getWaitingForPick());
                                bridges.get("1").setVisibility(View.VISIBLE);
                            }else {
                                bridges.get("1").setVisibility(View.GONE);
                            }
                            if (orderNumBean.getInfo().getWaitingForPost()!=null&&orderNumBean.getInfo().getWaitingForPost()>0&&bridges.get("2")!=null) {
                                bridges.get("2").setText(""+orderNumBean.getInfo().getWaitingForPost());
                                bridges.get("2").setVisibility(View.VISIBLE);
                            }else {
                                bridges.get("2").setVisibility(View.GONE);
                            }
                            if (orderNumBean.getInfo().getNewCount()!=null&&orderNumBean.getInfo().getNewCount()>0&&bridges.get("0")!=null) {
                                bridges.get("0").setText(""+orderNumBean.getInfo().getNewCount());
                                bridges.get("0").setVisibility(View.VISIBLE);
                            }else {
                                bridges.get("0").setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            // Failures are ignored; the next five-second tick simply asks again.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
    //事件处理接受,数据更新
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.SYS_SETTINGS_MOBILE_LOAD:
                // A non-null sharePreferenceUtils means initData has run, so the page list,
                // adapter and titles already exist.
                if (sharePreferenceUtils != null) {
                    String hasPsRefundOrderList = SharePreferenceMethodUtils.getHasPsRefundOrderList();
                    if (ValidateUtil.isNotNull(hasPsRefundOrderList)) {
                        //是否含有退款
                        if ("1".equalsIgnoreCase(hasPsRefundOrderList) && !(fragments.get(fragments.size() - 1) instanceof RefundOrderListFragment)) {
                            fragments.add(new RefundOrderListFragment());
                            // The adapter is notified before the offscreen limit is raised, and
                            // the title is appended and the strip rebuilt so tab and page counts
                            // stay equal.
                            homeFragmentAdapter.notifyDataSetChanged();
                            vp_content1.setOffscreenPageLimit(fragments.size());
                            if (indefatorDatas != null) {
                                indefatorDatas.add(getResources().getString(R.string.refund));
                                initIndicator(indefatorDatas);
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Raw screen coordinates for the banner drag: the last pair is updated on every move, the
     * start pair is fixed at the press.
     */
    private int lastMoveX;
    private int lastMoveY;
    private int startDownX;
    private int startDownY;

    /**
     * Return value of the banner's touch listener, recomputed on each release.
     */
    private boolean isIntercept = false;
    @Override
    public void onResume() {
        super.onResume();
        // Re-run on every resume so the banner reflects the server's current restriction; a null
        // or empty type skips the check.
        String postManType = SharePreferenceMethodUtils.getPostManType();
        if (ValidateUtil.isNotNull(postManType)) {
            if (postManType.equals("3")) {
                initXianzhiCheck();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops every polling thread at its next check; unregistering matches
        // the registration in onCreateView.
        isAutoUpdateOrderNum=false;
        EventBus.getDefault().unregister(this);
    }

}
