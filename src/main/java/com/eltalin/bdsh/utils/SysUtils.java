package com.eltalin.bdsh.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.Collection;
import java.util.Map;

public class SysUtils {
    /**
     * Public, mutable and shared across the process; -1 is the starting value.
     */
    public static long timeFlag = -1;

    @SuppressWarnings("rawtypes")
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null)
            return true;

        if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() == 0;

        if (obj instanceof Collection)
            return ((Collection) obj).isEmpty();

        if (obj instanceof Map)
            return ((Map) obj).isEmpty();

        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            }
            boolean empty = true;
            for (int i = 0; i < object.length; i++) {
                if (!isNullOrEmpty(object[i])) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }
        return false;
    }

    public static boolean isNotNullOrEmpty(Object obj) {
        return !isNullOrEmpty(obj);
    }

    /**
     * 得到item的视图
     *
     * @param context
     * @param id
     * @return
     */
    public static View getItemView(Context context, int id) {
        View itemView = LayoutInflater.from(context).inflate(id, null);
        return itemView;
    }

    public static void setListViewHeight(final View view, ListView listView) {
        setListViewHeight(null, view, listView, true, false);
    }

    public static void setListViewHeight(final View view, ListView listView, boolean isScollTop) {
        setListViewHeight(null, view, listView, isScollTop, false);
    }

    /**
     * isReduceHeightGet is ignored here; false is always passed on.
     */
    public static void setListViewHeight(final View view, ListView listView, boolean isScollTop, boolean isReduceHeightGet) {
        setListViewHeight(null, view, listView, isScollTop, false);
    }

    /**
     * Sizes a ListView to the full height of its items so it can sit inside a scrolling parent
     * without scrolling on its own.
     */
    public static void setListViewHeight(final Context context, final View view, ListView listView, boolean isScollTop, boolean isReduceHeightGet) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Items are measured with UNSPECIFIED width and height, so their heights assume no
            // width limit; wrapped text may be measured as too short.
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (isReduceHeightGet && context != null) {
            // An extra 48 dp is added only when the flag is set and a context is given.
            totalHeight += sysCommon.dip2px(context, 48);
        }
        // count - 1 dividers sit between count items; with an empty adapter this becomes
        // -dividerHeight.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setFocusable(false);
        listView.setLayoutParams(params);
        if (isScollTop) {
            // Scrolls the outer view down then back to top on the next loop pass, so it settles at
            // the top after the relayout.
            view.scrollTo(0, 20);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    view.scrollTo(0, 0);
                }
            };
            Handler handler = new Handler();
            handler.post(runnable);
        }

    }

    //测量渐增效果
    public static void setListViewHeightMore(final Context context, final View view, final ListView listView, boolean isScollTop, boolean isReduceHeightGet, final int deltaNum) {
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        final int count = listAdapter.getCount();
        if (deltaNum > count) {
            return;
        }
        final int dividerHeight = listView.getDividerHeight();
        final ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A 400 px margin is added first and taken off again after the new items are added, so the
        // list is not clipped while it grows.
        params.height = listView.getLayoutParams().height + 400;
        //设置不能获取焦点
        listView.setFocusable(false);
        listView.setLayoutParams(params);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = deltaNum; i < count; i++) {
                            View item = listAdapter.getView(i, null, listView);
                            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
                            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                            item.measure(widthMeasureSpec, heightMeasureSpec);
                            // Each item's height plus one divider is added onto the current height
                            // one at a time.
                            params.height = listView.getLayoutParams().height + item.getMeasuredHeight() + dividerHeight;
                            //设置不能获取焦点
                            listView.setFocusable(false);
                            listView.setLayoutParams(params);
                        }
                        params.height = listView.getLayoutParams().height - 400;
                        //设置不能获取焦点
                        listView.setFocusable(false);
                        listView.setLayoutParams(params);
                    }
                });
            }
        }, 10);
    }

    /**
     * Adds, at once, the height of items from deltaNum to the end plus one divider for each.
     * Example: 3 new items of 100 px with 1 px dividers add 303 px.
     */
    public static void setListViewHeightMore3(final Context context, final View view, final ListView listView, boolean isScollTop, boolean isReduceHeightGet, final int deltaNum) {

        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        final int count = listAdapter.getCount();
        if (deltaNum > count) {
            return;
        }
        int dividerHeight = listView.getDividerHeight();
        int totalHeight = 0;
        for (int i = deltaNum; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            listItem.measure(widthMeasureSpec, heightMeasureSpec);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = listView.getLayoutParams().height + totalHeight + (dividerHeight * (count - deltaNum));
        //设置不能获取焦点
        listView.setFocusable(false);
        listView.setLayoutParams(params);
        if (isScollTop) {
            view.scrollTo(0, 20);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    view.scrollTo(0, 0);
                }
            };
            Handler handler = new Handler();
            handler.post(runnable);
        }

    }


    public static void setListViewHeight(final View view, PullToRefreshListView pullToRefreshListView, Adapter adapter) {
        if (null == adapter) {
            return;
        }
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(i, null, pullToRefreshListView);
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = pullToRefreshListView.getLayoutParams();
        // The list's own current height is used as the per-item gap here, not the divider height.
        params.height = totalHeight + (pullToRefreshListView.getHeight() * (adapter.getCount() - 1));

        pullToRefreshListView.setFocusable(false);
        pullToRefreshListView.setLayoutParams(params);
        view.scrollTo(0, 20);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                view.scrollTo(0, 0);

            }
        };
        Handler handler = new Handler();
        handler.post(runnable);
    }


    public static void setGridViewHeight(final View view, GridView gridView) {

        int totalHeight = 0;
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED specs with zero size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The gap term uses the grid's current height times count - 1, and every item is counted
        // as its own row.
        params.height = totalHeight + (gridView.getHeight() * (gridView.getCount() - 1));

        gridView.setFocusable(false);
        gridView.setLayoutParams(params);
        view.scrollTo(0, 20);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                view.scrollTo(0, 0);

            }
        };
        Handler handler = new Handler();
        handler.post(runnable);
    }

    public static void setExpandableListViewHeight(final View view, ExpandableListView expandableListView) {

        int totalHeight = 0;
        ListAdapter listAdapter = expandableListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, expandableListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        // Only the items the adapter currently shows are measured, so collapsed children are not
        // counted.
        params.height = totalHeight + (expandableListView.getHeight() * (expandableListView.getCount() - 1));

        expandableListView.setFocusable(false);
        expandableListView.setLayoutParams(params);
        view.scrollTo(0, 20);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                view.scrollTo(0, 0);

            }
        };
        Handler handler = new Handler();
        handler.post(runnable);
    }


    /**
     * listView2 is not used.
     */
    public static void setListViewHeight(final View view, ListView listView, ListView listView2) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setFocusable(false);
        listView.setLayoutParams(params);
        view.scrollTo(0, 20);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                view.scrollTo(0, 0);

            }
        };
        Handler handler = new Handler();
        handler.post(runnable);
    }


    public static void notLogin(Context mContext, TextView tv_tips) {
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips
                .setText("尚未登录");
    }

    public static void hasLogin(TextView tv_tips) {
        tv_tips.setVisibility(View.GONE);
    }

    public static final void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        // Sends a broadcast to the system settings widget provider; on systems without this
        // component, the send may have no effect.
        GPSIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));

        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if either GPS or network location is enabled.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = null;
        boolean gps = false;
        boolean network = false;
        // 获取位置管理服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS或网络定位是否开启
        gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * The saved currency unit is used first; the resource string is used only if it is empty.
     */
    public static final String getMoneyFlag(Context context) {
        String money = SharePreferenceMethodUtils.getCurrencyUnit();
        if (!TextUtils.isEmpty(money)) {
            return money;
        }
        return context.getResources().getString(R.string.currency);
    }


}
