/*
 * Runs a bound service that, once a client binds, adds a draggable overlay window. The window
 * shows a count of waiting orders and up to three in-progress orders. Two HTTP requests refresh
 * these every 3 seconds, and EventBus events can also push new values into the same views.
 * Dragging moves the window, and releasing it animates the window to the nearer screen edge. A tap
 * with no movement brings the task rooted at MainActivityV2 to the front. winManager, wmParams and
 * mFloatingLayout are shared by the touch listener, the animator and initWindow, so onBind must
 * create them before any touch, poll or event can use them.
 */
package com.eltalin.bdsh.service;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.widget.FloatRemainingView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.umlink.R;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FloatWinfowServices extends Service {
    private WindowManager winManager;
    private WindowManager.LayoutParams wmParams;
    private LayoutInflater inflater;
    private View mFloatingLayout;
    private LinearLayout linearLayout;
    private float mStartX; // 按下时x坐标
    private float mStartY; // 按下时y坐标
    private float mStopX; // 停止时x坐标
    private float mStopY; // 停止时y坐标
    private boolean isMove;//判断是否移动
    /**
     * These are raw screen coordinates of the last processed touch point. They are rebased on
     * every move so each move adds only its own delta.
     */
    private int mTouchStartX, mTouchStartY;
    private int mTouchCurrentX, mTouchCurrentY;
    private long oldTouchTime = 0;//按下的时间
    private TextView tvWaiteordernum;
    private LinearLayout llBottomContainer;
    private LinearLayout llFrvone;

    private FloatRemainingView frvOne, frvTwo, frvThree;
    private Chronometer chronometer;
    private long rangeTime;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread, so the runnable may touch views.
     */
    private Handler handler = new Handler();
    /**
     * The runnable starts both requests, which are asynchronous, then reposts itself 3000 ms later
     * without waiting for their replies. The chain runs until stopAuto removes the pending post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getNewsOrder();
            getIngOrderList();
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * The order matters: initWindow inflates mFloatingLayout, initFloating looks up views inside
     * it, and polling starts last because its callbacks write to those views.
     */
    @Override
    public IBinder onBind(Intent intent) {
        initWindow();
        initFloating();
        startAuto();
        return new MyBinder();
    }

    /**
     * The first poll fires 500 ms after binding, and later polls follow at 3-second intervals from
     * the runnable.
     */
    private void startAuto() {
        handler.postDelayed(runnable, 500);
    }

    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Only a status of exactly 1 with a non-empty list counts; status 1 with 4 items shows "4".
     * Any other status, an empty list or a failed request shows "0". The null check comes first
     * because subtracting from a null Integer would throw while unboxing.
     */
    private void getNewsOrder() {
        OrderActions.getDemandList(0, "0", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                if (demandBean.getStatus() != null && demandBean.getStatus() - 1 == 0 && ValidateUtil.isAbsList(demandBean.getData())) {
                    tvWaiteordernum.setText("" + demandBean.getData().size());
                } else {
                    tvWaiteordernum.setText("0");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                tvWaiteordernum.setText("0");
            }
        });
    }

    /**
     * This applies the same status-1 test as getNewsOrder. On success the parsed list goes to
     * setIngOrderNum; otherwise both order rows are hidden and the first slot is set to no-data.
     */
    private void getIngOrderList() {
        OrderActions.getGrabListV2(0, "0", "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                if (demandBean.getStatus() != null && 1 == demandBean.getStatus() && ValidateUtil.isAbsList(demandBean.getData())) {
                    setIngOrderNum(demandBean.getData());
                } else {
                    llBottomContainer.setVisibility(View.GONE);
                    llFrvone.setVisibility(View.GONE);
                    frvOne.changeStatus(FloatRemainingView.Status.STATUS_NODATA);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                llBottomContainer.setVisibility(View.GONE);
                llFrvone.setVisibility(View.GONE);
                frvOne.changeStatus(FloatRemainingView.Status.STATUS_NODATA);
            }
        });
    }

    /**
     * Registering here lets onEventMainThread receive events. onDestroy unregisters.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * greenrobot EventBus finds this handler by its name and calls it on the main thread. Events
     * can arrive before onBind has inflated the views, so the waiting count is only written when
     * its TextView exists and the value passes the null check.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.UPDATE_FLOAT_WAITEORDER_NUM:
                if (tvWaiteordernum != null) {
                    if (ValidateUtil.isNotNull(event.getValue())) {
                        tvWaiteordernum.setText(event.getValue());
                    }
                }
                break;
            case CommonEventKey.UPDATE_FLOAT_INGORDER_NUM:
                try {
                    // The cast is unchecked. A null list throws in Collections.reverse, and an
                    // element of another type throws when it is passed to setData; both cases fall
                    // into the catch, which shows the empty state.
                    List<DemandBean.DataBean> mList = (List<DemandBean.DataBean>) event.getObj();
                    setIngOrderNum(mList);
                } catch (Exception e) {
                    llBottomContainer.setVisibility(View.GONE);
                    llFrvone.setVisibility(View.GONE);
                    frvOne.changeStatus(FloatRemainingView.Status.STATUS_NODATA);
                }
                break;
        }
    }

    /**
     * The list is reversed in place, so the caller's list is changed too, and the first three
     * elements after reversal fill the slots. For example, [A,B,C,D] becomes [D,C,B,A], giving
     * one=D, two=C and three=B with the bottom row shown. With two items, the third slot is set to
     * no-data. With one item, the bottom row is hidden.
     */
    private void setIngOrderNum(List<DemandBean.DataBean> mList) {
        Collections.reverse(mList);
        if (ValidateUtil.isAbsList(mList)) {
            if (mList.size() >= 3) {
                llBottomContainer.setVisibility(View.VISIBLE);
                frvOne.setData(mList.get(0));
                frvTwo.setData(mList.get(1));
                frvThree.setData(mList.get(2));
                llFrvone.setVisibility(View.VISIBLE);
            } else if (mList.size() == 2) {
                llBottomContainer.setVisibility(View.VISIBLE);
                frvOne.setData(mList.get(0));
                frvTwo.setData(mList.get(1));
                llFrvone.setVisibility(View.VISIBLE);
                frvThree.changeStatus(FloatRemainingView.Status.STATUS_NODATA);
            } else if (mList.size() == 1) {
                llBottomContainer.setVisibility(View.GONE);
                frvOne.setData(mList.get(0));
                llFrvone.setVisibility(View.VISIBLE);
            }
        } else {
            llBottomContainer.setVisibility(View.GONE);
            llFrvone.setVisibility(View.GONE);
            frvOne.changeStatus(FloatRemainingView.Status.STATUS_NODATA);
        }
    }


    /**
     * line1 gets both a click and a touch listener. The touch listener returns true on ACTION_UP
     * only after movement, which keeps the view from turning a drag into a click that calls
     * moveToFront.
     */
    private void initFloating() {
        linearLayout = mFloatingLayout.findViewById(R.id.line1);
        tvWaiteordernum = mFloatingLayout.findViewById(com.eltalin.kaopusongps.R.id.tv_waiteordernum);
        frvOne = mFloatingLayout.findViewById(com.eltalin.kaopusongps.R.id.frv_one);
        llBottomContainer = mFloatingLayout.findViewById(com.eltalin.kaopusongps.R.id.ll_bottom_container);
        frvTwo = mFloatingLayout.findViewById(com.eltalin.kaopusongps.R.id.frv_two);
        frvThree = mFloatingLayout.findViewById(com.eltalin.kaopusongps.R.id.frv_three);
        llFrvone = mFloatingLayout.findViewById(com.eltalin.kaopusongps.R.id.ll_frvone);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToFront();
            }
        });
        linearLayout.setOnTouchListener(new FloatingListener());
    }

    /**
     * 将主界面所在的任务带到最前显示
     */
    private void moveToFront() {
        // Since Android 5.0, getRunningTasks returns only the caller's own tasks. That is enough
        // here because the target task belongs to this app.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) {
            return;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (null == tasks || tasks.isEmpty()) {
            return;
        }
        // The loop moves the first task whose root activity is MainActivityV2 and stops there. If
        // no task matches, nothing happens.
        for (ActivityManager.RunningTaskInfo info : tasks) {
            ComponentName name = info.baseActivity;
            if (name == null) {
                continue;
            }
            String className = name.getClassName();
            if (TextUtils.equals(MainActivityV2.class.getName(), className)) {
                am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                return;
            }
        }
    }

    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // This case clears the move flag and records the press time, the raw screen
                // position used for dragging and the view-local position used to decide click
                // versus move.
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    oldTouchTime = System.currentTimeMillis();
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                // Each move adds the raw change since the previous event to the window position.
                // For example, going from raw x 100 to 112 adds 12 to wmParams.x. The view travels
                // with the finger, so local getX stays near its down value, which is why the press
                // duration also counts as movement.
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    winManager.updateViewLayout(mFloatingLayout, wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    mStopX = (int) event.getX();
                    mStopY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = event.getX();
                    mStopY = event.getY();
                    // The window snaps to x = 0 when it sits in the left half of the free width,
                    // and to the right edge otherwise. With a display 1080 wide and a layout 200
                    // wide, the threshold is 440, so x = 500 animates to 880.
                    if (wmParams.x <= (winManager.getDefaultDisplay().getWidth() - mFloatingLayout.getWidth()) / 2) {
                        startFloatAnim(0);
                    } else {
                        startFloatAnim(winManager.getDefaultDisplay().getWidth() - mFloatingLayout.getWidth());
                    }
                    long timeRange = System.currentTimeMillis() - oldTouchTime;
                    //X或Y轴偏移达到1，或按下时间超过100毫秒，视为移动而不是点击
                    boolean isClick = (Math.abs(mStartX - mStopX)) >= 1 || (Math.abs(mStartY - mStopY)) >= 1 || timeRange > 100;
                    if (isClick) {
                        isMove = true;
                    }
                    break;
            }
            // Until ACTION_UP finds movement, the listener returns false, so the view's own
            // handling still sees the down and up events and can fire onClick.
            return isMove;
        }
    }

    /**
     * Over 200 ms, the animation steps wmParams.x from its current value to the target and
     * relayouts the window on every frame. Exceptions are swallowed, which covers updateViewLayout
     * throwing once the view is no longer attached.
     */
    private void startFloatAnim(int starX) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(wmParams.x, starX);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    wmParams.x = (int) animation.getAnimatedValue();
                    winManager.updateViewLayout(mFloatingLayout, wmParams);
                } catch (Exception e) {

                }
            }
        });
        valueAnimator.start();
    }

    /**
     * The layout width is unknown until the view is measured, so x starts at the display width.
     * The posted runnable, which a detached view runs after it is attached and laid out, then sets
     * x to display width minus layout width so the window sits flush right. y is 210 pixels from
     * the top.
     */
    private void initWindow() {
        winManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getWParams();
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = winManager.getDefaultDisplay().getWidth();
        wmParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(com.eltalin.kaopusongps.R.layout.window_float, null);
        mFloatingLayout.post(new Runnable() {
            @Override
            public void run() {
                wmParams.x = winManager.getDefaultDisplay().getWidth() - mFloatingLayout.getWidth();
                winManager.updateViewLayout(mFloatingLayout, wmParams);
            }
        });
        winManager.addView(mFloatingLayout, wmParams);
    }

    /**
     * This method also assigns the wmParams field before returning it. TYPE_APPLICATION_OVERLAY
     * from O on and TYPE_PHONE below both need the overlay permission. NOT_FOCUSABLE leaves key
     * input to the app underneath, and NOT_TOUCH_MODAL passes touches outside the window through.
     */
    private WindowManager.LayoutParams getWParams() {
        wmParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        wmParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A client binding in the same process can cast the returned binder and call getService to
     * reach this instance directly.
     */
    public class MyBinder extends Binder {
        public FloatWinfowServices getService() {
            return FloatWinfowServices.this;
        }
    }

    /**
     * The overlay is removed, events are unregistered and the 3-second poll is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        winManager.removeView(mFloatingLayout);
        EventBus.getDefault().unregister(this);
        stopAuto();
    }
}
