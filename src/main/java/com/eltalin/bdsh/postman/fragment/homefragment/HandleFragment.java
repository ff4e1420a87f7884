/*
 * Builds the order tab of the home screen: a title, a two-button RadioGroup and a ViewPager kept
 * in step with each other. Which two pages appear depends on SysMetaDataUtils.getSysVersion.
 * Version 3 gets the ZB in-progress list and the ZB finished list, the latter with its top section
 * hidden through its arguments. Any other value gets GrabOrderFragment and ProcessedFragment.
 * Checking a button moves the pager and swaps the button backgrounds. Swiping the pager checks the
 * matching button, which passes back through the same listener.
 */
package com.eltalin.bdsh.postman.fragment.homefragment;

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
import com.eltalin.bdsh.postman.GrabOrderFragment;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.fragment.ProcessedFragment;
import com.eltalin.postman.fragment.ZBIngOrderListFragment;
import com.eltalin.postman.fragment.ZBOverOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页订单-处理列表框架
 */
public class HandleFragment extends Fragment implements View.OnClickListener {
    private View view;
    private RadioGroup rg_order;
    /**
     * rb_complete is looked up in initView, but no behavior is wired to it in this class.
     */
    private RadioButton rb_demand, rb_robbed_order, rb_complete;
    private ViewPager vp_content1;
    private TextView tv_main_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_handler, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        rg_order = view.findViewById(R.id.rg_order);
        vp_content1 = view.findViewById(R.id.vp_content1);
        rb_demand = view.findViewById(R.id.rb_demand);
        rb_robbed_order = view.findViewById(R.id.rb_robbed_order);
        rb_complete = view.findViewById(R.id.rb_complete);
        tv_main_title = view.findViewById(R.id.tv_main_title);
        tv_main_title.setText(getResources().getString(R.string.Tab_Order));
    }

    private void initData() {
        // This check happens before the listener is attached, so the first-frame backgrounds come
        // from the layout, not from the switch below.
        rg_order.check(R.id.rb_demand);
        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Page 0 pairs with rb_demand and page 1 with rb_robbed_order. The order here
                    // must match the order of fragmentList.
                    case R.id.rb_demand:
                        vp_content1.setCurrentItem(0);
                        // The selected tab gets the blue-underlined drawable and the other tab
                        // plain white.
                        rb_demand.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_robbed_order:
                        vp_content1.setCurrentItem(1);
                        rb_demand.setBackground(getResources().getDrawable(R.color.white));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        break;
                }
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        int sysVer = SysMetaDataUtils.getSysVersion(getActivity());
        // Only the value 3 selects the ZB pages. Every other version, including unknown ones,
        // falls to default.
        switch (sysVer){
            case 3:
                fragmentList.add(new ZBIngOrderListFragment());
                ZBOverOrderListFragment zbOverOrderListFragment = new ZBOverOrderListFragment();
                Bundle arg = new Bundle();
                // The hide flag is stored under EXTRA_CODE.I_SHOW_TOP so that the embedded
                // finished list omits its top part inside this pager.
                arg.putInt(ZBOverOrderListFragment.EXTRA_CODE.I_SHOW_TOP,ZBOverOrderListFragment.EXTRA_CODE_VALUE.TYPE_HIDE);
                zbOverOrderListFragment.setArguments(arg);
                fragmentList.add(zbOverOrderListFragment);
                break;
            default:
                fragmentList.add(new GrabOrderFragment());
                fragmentList.add(new ProcessedFragment());
                break;
        }
        // getChildFragmentManager is passed here, so the pages are managed by this fragment's
        // child fragment manager.
        vp_content1.setAdapter(new HomeFragmentAdapter(getChildFragmentManager(), fragmentList));
        vp_content1.setCurrentItem(0);
        // Retains up to two pages on each side of the current one, so with two pages neither is
        // torn down while swiping.
        vp_content1.setOffscreenPageLimit(2);
        vp_content1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a RadioButton in a RadioGroup fires onCheckedChanged, which calls
                // setCurrentItem with the page already shown and updates the backgrounds for
                // swipes too.
                rb_demand.setChecked(position == 0 ? true : false);
                rb_robbed_order.setChecked(position == 1 ? true : false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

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
    public void onClick(View v) {

    }

}
