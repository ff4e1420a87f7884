/*
 * Shows a swipeable gallery of images, which the starting Intent passes as a list of strings along
 * with the index to open first. onCreate sets the layout and then runs initView, initListener and
 * initData in that order, so the pager and the page label exist before the listener is attached
 * and the adapter is set. Glide loads each page's image into a PhotoView, and a page-change
 * listener keeps a "current/total" label up to date.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.kaopusongps.R;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:图片浏览类
 */
public class PhotoActivity extends BaseActivity  {
    private TextView easyinfo_activity_photo_tv_page;
    private ViewPager easyinfo_activity_photo_vp;
    private ArrayList<String> mDatas;
    /**
     * These are the Intent extra keys that callers use to pass the image list and the starting
     * index. They are public and not final.
     */
    public static String PHOTODATAS = "photodatas";
    public static String PHOTODCURRENTITEM = "photodcurrentitem";//当前显示的图片位置


    @Override
    public void initView() {

        easyinfo_activity_photo_vp = (ViewPager) findViewById(R.id.easyinfo_activity_photo_vp);
        easyinfo_activity_photo_tv_page = (TextView) findViewById(R.id.easyinfo_activity_photo_tv_page);
    }

    @Override
    public void initData() {

        // If the list extra is absent, mDatas stays null and the block below is skipped, so no
        // adapter is set and the label keeps its layout text.
        mDatas = getIntent().getStringArrayListExtra(PHOTODATAS);
        int currentItem = getIntent().getIntExtra(PHOTODCURRENTITEM, 0);
        if (mDatas != null)
        {
            // The label is one-based: a starting index of 2 in a list of 5 shows 3/5.
            easyinfo_activity_photo_tv_page.setText((currentItem+1) + "/" + mDatas.size());
            // The adapter is set before setCurrentItem because the pager needs a page count before
            // it can move to the starting index.
            easyinfo_activity_photo_vp.setAdapter(new SamplePagerAdapter(mDatas));
            easyinfo_activity_photo_vp.setCurrentItem(currentItem);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easyinfo_activity_photo);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        easyinfo_activity_photo_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (mDatas != null && mDatas.size() > 0)
                    {
                        // The position is zero-based, so position 0 in a list of 4 shows 1/4.
                        easyinfo_activity_photo_tv_page.setText((position+1) + "/" + mDatas.size());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The adapter keeps its own reference to the list it is given, and getCount returns that
     * list's size.
     */
    private class SamplePagerAdapter extends PagerAdapter {
        private List<String> mDatas;

        public SamplePagerAdapter(List<String> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page the pager asks for gets a new PhotoView, and that view itself is returned
            // as the page key. isViewFromObject then matches pages by identity.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(container.getContext()).load(mDatas.get(position)).into(photoView);

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager calls this when it discards a page, so removing the view here leaves only
            // the retained pages attached to the container.
            container.removeView((View) object);
        }

    }
}
