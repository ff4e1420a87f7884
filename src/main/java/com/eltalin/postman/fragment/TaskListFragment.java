/*
 * Shows a tabbed pager of order lists: a MagicIndicator title strip bound to a ViewPager, both fed
 * from the indefatorDatas title list and the fragments page list. onCreateView inflates the layout
 * and registers with EventBus. initView then finds the views, and initData picks titles and pages
 * from stored preferences and the system version. The two lists must keep the same length and
 * order, since tapping title i moves the pager to page i. A later settings-load event can append a
 * refund tab and rebuild the strip, and onDestroy drops the EventBus registration.
 */
package com.eltalin.postman.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.sys.SysMetaDataUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.fragment.homefragment.HomeFragmentAdapter;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.views.HomeCategoryIndicatorItemView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OngoingOrderMapActivity;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TaskListFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ViewPager vp_content1;
    /**
     * Pages in tab order, shared with HomeFragmentAdapter and appended to by the event handler, so
     * it must line up index for index with indefatorDatas.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Set only in initData; the event handler tests it for null to ignore events that arrive
     * before the pages and adapter exist.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * A value of 1 selects the alternative three titles and hides the map button; any other value
     * keeps the default titles.
     */
    private int useLineCarStyle;
    private HomeFragmentAdapter homeFragmentAdapter;
    private MagicIndicator midCategory;
    private ArrayList<String> indefatorDatas;
    private ImageView iv_map;
    private TextView tv_not_sound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_list, container, false);
        // EventBus rejects registering the same subscriber twice, and the view can be recreated
        // while this instance and its registration survive until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run first, because initData uses iv_map and vp_content1, which only
        // initView assigns.
        initView();
        initData();
        return view;
    }

    private void initView() {
        vp_content1 = view.findViewById(R.id.vp_content1);
        midCategory = view.findViewById(R.id.mid_category);
        iv_map = view.findViewById(R.id.iv_map);
        tv_not_sound = view.findViewById(R.id.tv_not_sound);
        //来单提示
        String hasLaiDanTextTrip = SharePreferenceMethodUtils.getHasLaiDanTextTrip();
        // isNotNull guards against a missing preference before the compare; only the exact string
        // "1" shows the hint.
        if (ValidateUtil.isNotNull(hasLaiDanTextTrip) && hasLaiDanTextTrip.equals("1")) {
            tv_not_sound.setVisibility(View.VISIBLE);
        } else {
            tv_not_sound.setVisibility(View.GONE);
        }
    }

    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        useLineCarStyle = SharePreferenceMethodUtils.getUseLineCarStyle();
        indefatorDatas = new ArrayList<>();
        if (1 == useLineCarStyle) {
            indefatorDatas.add(getResources().getString(R.string.new_orders));
            indefatorDatas.add(getResources().getString(R.string.Pick_up_customers));
            indefatorDatas.add(getResources().getString(R.string.Send_customers));
            iv_map.setVisibility(View.GONE);
        } else {
            indefatorDatas.add(getResources().getString(R.string.new_task));
            indefatorDatas.add(getResources().getString(R.string.pick_up));
            indefatorDatas.add(getResources().getString(R.string.in_distribution));
            //是否展示国际单的地图标识
            String isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();
            // Here "1" hides the map button, the reverse of the hint rule; a missing or other
            // value shows it.
            if (ValidateUtil.isNotNull(isShowInternational) && isShowInternational.equals("1")) {
                iv_map.setVisibility(View.GONE);
            } else {
                iv_map.setVisibility(View.VISIBLE);
            }
        }

        // Each branch above adds exactly three titles, matching the three pages added below.
        initIndicator(indefatorDatas);
        // fragments is created once per instance, so without clearing, a recreated view would run
        // initData again and stack a second set of pages.
        fragments.clear();
        //纵横列表区分
        if ((3 - SysMetaDataUtils.getSysVersion(getActivity())) == 0) {
            //纵
            ZBNewOrderListFragment zbNewOrderListFragment = new ZBNewOrderListFragment();
            Bundle bundle = new Bundle();
            // The argument tells the new-order page to hide its top section.
            bundle.putInt(ZBNewOrderListFragment.EXTRA_CODE.I_SHOW_TOP, ZBNewOrderListFragment.EXTRA_CODE_VALUE.TYPE_HIDE);
            zbNewOrderListFragment.setArguments(bundle);
            fragments.add(zbNewOrderListFragment);

            // The same class is used for two tabs, told apart only by the S_POSTING argument:
            // PICKED_UP for the second tab and IN_DELIVERY for the third.
            ZBIngOrderListFragmentV2 IngOrderListFragment_1 = new ZBIngOrderListFragmentV2();
            Bundle bundle_1 = new Bundle();
            bundle_1.putString(ZBIngOrderListFragmentV2.EXTRA_CODE.S_POSTING, ZBIngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
            IngOrderListFragment_1.setArguments(bundle_1);
            fragments.add(IngOrderListFragment_1);

            ZBIngOrderListFragmentV2 IngOrderListFragment_2 = new ZBIngOrderListFragmentV2();
            Bundle bundle_2 = new Bundle();
            bundle_2.putString(ZBIngOrderListFragmentV2.EXTRA_CODE.S_POSTING, ZBIngOrderListFragmentV2.EXTRA_CODE_VALUE.IN_DELIVERY);
            IngOrderListFragment_2.setArguments(bundle_2);
            fragments.add(IngOrderListFragment_2);
        } else {
            // Any system version other than 3 lands here, and this new-order page gets no
            // arguments.
            NewOrderListFragmentV2 newOrderListFragment = new NewOrderListFragmentV2();

            fragments.add(newOrderListFragment);

            IngOrderListFragmentV2 IngOrderListFragment_1 = new IngOrderListFragmentV2();
            Bundle bundle = new Bundle();
            bundle.putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
            IngOrderListFragment_1.setArguments(bundle);
            fragments.add(IngOrderListFragment_1);

            IngOrderListFragmentV2 IngOrderListFragment_2 = new IngOrderListFragmentV2();
            Bundle bundle_2 = new Bundle();
            bundle_2.putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.IN_DELIVERY);
            IngOrderListFragment_2.setArguments(bundle_2);
            fragments.add(IngOrderListFragment_2);
        }

        //创建ViewPager的适配器，用来生成我们要加载的每个页面
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments);
        //设置ViewPager适配器
        vp_content1.setAdapter(homeFragmentAdapter);
        //将视图调转到哪页
        vp_content1.setCurrentItem(0);
        //设置预加载数量
        vp_content1.setOffscreenPageLimit(fragments.size());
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
        // Only reachable when the checks above left iv_map visible.
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地图
                Intent intent = new Intent(getActivity(), OngoingOrderMapActivity.class);
                startActivity(intent);
            }
        });
        // Opens a web page titled with the Background_settings string; the button is only visible
        // when the hint preference is "1".
        tv_not_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //背景设置
                WebViewUtils.openNetWebView(getActivity(), "http://www.delivery-help.example/bz/qs/", getResources().getString(R.string.Background_settings));
            }
        });
    }

    /**
     * Each call builds a new CommonNavigator and sets it on midCategory, so calling it again after
     * the titles change replaces the old strip.
     */
    private void initIndicator(ArrayList<String> indefatorDatas) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read from the list on each query, so titles appended later are counted once a
                // new navigator is set.
                return indefatorDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                HomeCategoryIndicatorItemView titleView = new HomeCategoryIndicatorItemView(context);
                titleView.setText(indefatorDatas.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is this title's position, so switching relies on titles and
                        // fragments sharing the same order.
                        vp_content1.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the white underline as wide as the title text, and 5 is
                // its height.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.WHITE);
                indicator.setLineHeight(5);
                return indicator;
            }
        });
        midCategory.setNavigator(commonNavigator);
        // Binds the pager's scrolls and selections to the strip so the underline follows swipes.
        ViewPagerHelper.bind(midCategory, vp_content1);
    }

    //EventBus
    public void onEventMainThread(CommonEvent event) {
        // Reacts only to SYS_SETTINGS_MOBILE_LOAD, and only after initData has run.
        if (event.getKey() == CommonEventKey.SYS_SETTINGS_MOBILE_LOAD && sharePreferenceUtils != null) {
            //是否有退款该列单子
            String hasPsRefundOrderList = SharePreferenceMethodUtils.getHasPsRefundOrderList();
            // Unlike the other flag checks, this one ignores case.
            if (ValidateUtil.isNotNull(hasPsRefundOrderList) && "1".equalsIgnoreCase(hasPsRefundOrderList)) {
                // The refund title acts as a marker so repeated events cannot add duplicate tabs;
                // for example, three tabs become four on the first matching event and stay four
                // after that.
                if (indefatorDatas != null && !indefatorDatas.contains(getResources().getString(R.string.refund))) {
                    // The page is added before its title, and both go at the end of their lists,
                    // so index 3 means the refund tab in both.
                    fragments.add(new RefundOrderListFragment());
                    homeFragmentAdapter.notifyDataSetChanged();
                    // Raises the limit to the new page count, four, so every tab stays loaded.
                    vp_content1.setOffscreenPageLimit(fragments.size());
                    indefatorDatas.add(getResources().getString(R.string.refund));
                    // The strip is rebuilt rather than refreshed, so the new title appears.
                    initIndicator(indefatorDatas);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView, so the bus stops delivering events to
        // this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }
}
