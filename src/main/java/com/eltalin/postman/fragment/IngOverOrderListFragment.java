/*
 * Order tab screen: a ViewPager of order-list fragments kept in step with a row of radio buttons,
 * plus a refund tab that can appear later. onCreateView inflates the layout and registers for
 * EventBus events. initView then looks up the widgets before initData builds the pages, so the two
 * must run in that order. The page set depends on the system version read from app metadata and on
 * a stored refund flag. If a settings-loaded event arrives later and the flag is now on, the
 * refund page is appended to the list the adapter holds and the adapter is refreshed.
 */
package com.eltalin.postman.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.sys.SysMetaDataUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.fragment.homefragment.HomeFragmentAdapter;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IngOverOrderListFragment extends Fragment implements View.OnClickListener{
    private ViewPager vp_content1;
    private View view;
    private RadioGroup rg_order;
    private RadioButton rb_demand;
    private RadioButton rb_robbed_order;
    private RadioButton rb_complete;
    private RadioButton rb_refund_order;
    private TextView tv_main_title;
    private SharePreferenceUtils sharePreferenceUtils;
    private HomeFragmentAdapter homeFragmentAdapter;

    /**
     * Shared with homeFragmentAdapter, so adding to it changes the pager's pages once
     * notifyDataSetChanged runs. It belongs to the fragment instance, so it survives view
     * recreation.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ing_over_order_list, container, false);
        // Registered in onCreateView but released in onDestroy, so a view recreated without
        // destroying the fragment keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        return view;
    }

    private void initView() {
        rg_order = view.findViewById(R.id.rg_order);
        vp_content1 = view.findViewById(R.id.vp_content1);
        rb_demand=view.findViewById(R.id.rb_demand);
        rb_robbed_order=view.findViewById(R.id.rb_robbed_order);
        rb_complete=view.findViewById(R.id.rb_complete);
        rb_refund_order=view.findViewById(R.id.rb_refund_order);
        tv_main_title=view.findViewById(R.id.tv_main_title);
        tv_main_title.setText(getResources().getString(R.string.Tab_Order));
    }


    private void initData() {
        sharePreferenceUtils=new SharePreferenceUtils(getActivity());
        // Checked before the listener is attached, so this initial selection does not run the
        // switch below.
        rg_order.check(R.id.rb_demand);
        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager to the matching index and gives only the chosen button
                // the blue underline background. Any other id changes nothing.
                switch (checkedId) {
                    case R.id.rb_demand:
                        vp_content1.setCurrentItem(0);
                        rb_demand.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_refund_order.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_robbed_order:
                        vp_content1.setCurrentItem(1);
                        rb_demand.setBackground(getResources().getDrawable(R.color.white));
                        rb_refund_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        break;
                    case R.id.rb_refund_order:
                        vp_content1.setCurrentItem(2);
                        rb_refund_order.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.color.white));
                        rb_demand.setBackground(getResources().getDrawable(R.color.white));
                        break;

                }
            }
        });

        // Cleared first because the list outlives the view; a second onCreateView would otherwise
        // append a duplicate set of pages.
        fragments.clear();
        int sys = SysMetaDataUtils.getSysVersion(getActivity());
        // Version 2 gets the standard list fragments. Any other value gets the ZB variants, and
        // the finished-orders page is passed TYPE_HIDE under the I_SHOW_TOP key in its arguments.
        if (sys == 2) {
            fragments.add(new IngOrderListFragment());
            fragments.add(new OverOrderListFragment());
        } else {
            fragments.add(new ZBIngOrderListFragment());
            ZBOverOrderListFragment zbOverOrderListFragment=new ZBOverOrderListFragment();
            Bundle bundle=new Bundle();
            bundle.putInt(ZBOverOrderListFragment.EXTRA_CODE.I_SHOW_TOP, ZBOverOrderListFragment.EXTRA_CODE_VALUE.TYPE_HIDE);
            zbOverOrderListFragment.setArguments(bundle);
            fragments.add(zbOverOrderListFragment);
        }
        String hasRefundOrderList = SharePreferenceMethodUtils.getHasPsRefundOrderList();
        // Only the string "1", compared ignoring case, enables the refund tab. Null, empty or any
        // other value leaves the button's visibility as the layout set it and keeps two pages.
        if(ValidateUtil.isNotNull(hasRefundOrderList)&&"1".equalsIgnoreCase(hasRefundOrderList)){
            rb_refund_order.setVisibility(View.VISIBLE);
            fragments.add(new RefundOrderListFragment());
        }
        homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments);
        vp_content1.setAdapter(homeFragmentAdapter);
        vp_content1.setCurrentItem(0);
        // The limit equals the page count, so with 3 pages all of them stay alive and keep their
        // state when tabs change.
        vp_content1.setOffscreenPageLimit(fragments.size());
        vp_content1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index maps to button: 0 is demand, 1 is robbed, 2 is refund. Checking a
                // button fires the radio listener, which sets the same page again and updates the
                // backgrounds, so swiping and tapping end in the same state.
                rb_demand.setChecked(position == 0);
                rb_robbed_order.setChecked(position == 1);
                rb_refund_order.setChecked(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onEventMainThread(CommonEvent event) {
        // sharePreferenceUtils is set only in initData, so this check skips events that arrive
        // before the pages exist.
        if (event.getKey() == CommonEventKey.SYS_SETTINGS_MOBILE_LOAD&&sharePreferenceUtils!=null) {
            String hasRefundOrderList = SharePreferenceMethodUtils.getHasPsRefundOrderList();
            if(ValidateUtil.isNotNull(hasRefundOrderList)&&"1".equalsIgnoreCase(hasRefundOrderList)){
                // The visibility test lets the refund page be added only once per view. A repeated
                // event, or a flag already applied in initData, finds the button visible and adds
                // no second refund page.
                if(rb_refund_order.getVisibility() != View.VISIBLE){
                    rb_refund_order.setVisibility(View.VISIBLE);
                    fragments.add(new RefundOrderListFragment());
                    vp_content1.setOffscreenPageLimit(fragments.size());
                    homeFragmentAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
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
        EventBus.getDefault().unregister(this);
    }
}
