/*
 * Shows a two-tab order screen in which a RadioGroup and a ViewPager keep each other in step.
 * onCreateView inflates the layout, then initView looks up the widgets and sets the title, then
 * initData wires both listeners and the page adapter. Checking a radio button moves the pager and
 * swaps the button backgrounds; swiping the pager checks the matching button, which runs the same
 * radio listener again.
 */
package com.eltalin.bdsh.postman.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltalin.bdsh.postman.GrabOrderFragment;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.fragment.homefragment.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFragment extends Fragment implements View.OnClickListener {


    private View view;
    private RadioGroup rg_order;
    private ViewPager vp_content1;
    private RadioButton rb_demand;
    private RadioButton rb_robbed_order;
    private RadioButton rb_complete;
    private TextView tv_main_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neworder, container, false);
        
        // initView must run first, because initData uses the fields that it fills.
        initView();
        initData();
        return view;
    }

    private void initView() {
        rg_order = (RadioGroup) view.findViewById(R.id.rg_order);
        vp_content1 = (ViewPager) view.findViewById(R.id.vp_content1);
        rb_demand = (RadioButton) view.findViewById(R.id.rb_demand);
        rb_robbed_order = (RadioButton) view.findViewById(R.id.rb_robbed_order);
        rb_complete = (RadioButton) view.findViewById(R.id.rb_complete);
        tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        tv_main_title.setText("新订单");
    }

    private void initData() {


        // The check is made before the listener is attached, so the first selection does not
        // trigger the listener and the backgrounds stay as the layout defines them.
        rg_order.check(R.id.rb_demand);
        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_demand://我的需求
                        vp_content1.setCurrentItem(0);
                        // Only the selected button gets the blue-bottom drawable, and the other
                        // one is reset to white.
                        rb_demand.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_robbed_order://抢单
                        vp_content1.setCurrentItem(1);
                        rb_demand.setBackground(getResources().getDrawable(R.color.white));
                        rb_robbed_order.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        break;

                }
            }
        });

        // List order fixes page indices: DemandFragment is page 0 and GrabOrderFragment is page 1,
        // matching the indices used in the radio switch and in onPageSelected.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DemandFragment());//我的需求数据
        fragmentList.add(new GrabOrderFragment());//抢单数据

        // The child fragment manager is used because these pages are nested inside this fragment.
        vp_content1.setAdapter(new HomeFragmentAdapter(getChildFragmentManager(), fragmentList));
        vp_content1.setCurrentItem(0);
        vp_content1.setOffscreenPageLimit(2);
        // A swipe to page 1 checks rb_robbed_order; the RadioGroup then fires onCheckedChanged,
        // which calls setCurrentItem(1) on the page already shown and swaps the backgrounds, so
        // the tab styling follows swipes too.
        vp_content1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                rb_demand.setChecked(position==0);
                rb_robbed_order.setChecked(position==1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
}
