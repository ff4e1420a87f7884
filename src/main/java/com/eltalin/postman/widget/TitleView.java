/*
 * A title bar built from an inflated layout. The constructor first finds the child views, then
 * reads the XML attributes to colour the bar, set the title, show optional right-hand text or an
 * icon, and tint or hide the back arrow. Last, it installs a default back action. After
 * construction, the public setters change the title, colours, right-text visibility and click
 * handlers directly on those child views. initView has to run first, because both later steps
 * write to the views it stores.
 */
package com.eltalin.postman.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;

public class TitleView extends FrameLayout {
    /**
     * getResourceId returns this sentinel when no rightIcon attribute is given. The right icon is
     * shown only when the stored id differs from it.
     */
    private static final int NO_RES_VAL = -777;
    private ImageView imgBack;
    private ImageView imgRightIcon;
    private TextView tvTitle;
    private TextView tvRight;
    private RelativeLayout rlContainer;
    private View vLine;

    private boolean mShowBackIcon = true;
    private boolean mHasLine;
    private int mTitleTextColor;
    private String mTitleText;
    private int mBackIconColor;
    private int mBgColor;

    private int mRightTitleColor;
    private String mRightTitleText;//右边文字

    private int mRightIcon;


    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_title, this);
        initView();
        initAttrs(context, attrs);
        initDefaultListener();
    }

    private void initDefaultListener() {
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can go back. If the view was created with any other
                // context, such as a wrapper around an Activity, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are resolved from the styleable in the com.eltalin.bdsh.postman package.
        // Layouts, colours and drawables come from com.eltalin.kaopusongps.R.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.eltalin.bdsh.postman.R.styleable.TitleView);

        // When an attribute is absent, each colour falls back to a project colour resource. The
        // right text uses the same default colour as the title.
        mBgColor = ta.getColor(com.eltalin.bdsh.postman.R.styleable.TitleView_bgColor, getResources().getColor(R.color.colorTitleBg));

        mBackIconColor = ta.getColor(com.eltalin.bdsh.postman.R.styleable.TitleView_backIconColor, getResources().getColor(R.color.colorTitleBack));

        mTitleTextColor = ta.getColor(com.eltalin.bdsh.postman.R.styleable.TitleView_titleTextColor, getResources().getColor(R.color.colorTitle));

        mRightTitleColor = ta.getColor(com.eltalin.bdsh.postman.R.styleable.TitleView_rightTitleColor, getResources().getColor(R.color.colorTitle));

        mTitleText = ta.getString(com.eltalin.bdsh.postman.R.styleable.TitleView_titleText);

        mShowBackIcon = ta.getBoolean(com.eltalin.bdsh.postman.R.styleable.TitleView_showBackIcon, true);

        mHasLine = ta.getBoolean(com.eltalin.bdsh.postman.R.styleable.TitleView_hasLine, false);

        mRightTitleText = ta.getString(com.eltalin.bdsh.postman.R.styleable.TitleView_rightText);

        mRightIcon = ta.getResourceId(com.eltalin.bdsh.postman.R.styleable.TitleView_rightIcon, NO_RES_VAL);

        // Every value has already been copied into fields, so the array is recycled before the
        // views are styled.
        ta.recycle();

        rlContainer.setBackgroundColor(mBgColor);

        vLine.setVisibility(mHasLine ? VISIBLE : GONE);

        if (!TextUtils.isEmpty(mTitleText)) {
            tvTitle.setText(mTitleText);
        }

        tvTitle.setTextColor(mTitleTextColor);

        // Text, colour and visibility are applied only when the text is non-empty. Otherwise
        // tvRight keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mRightTitleText)) {
            tvRight.setText(mRightTitleText);
            tvRight.setTextColor(mRightTitleColor);
            tvRight.setVisibility(VISIBLE);
        }
        if (mRightIcon != NO_RES_VAL) {
            imgRightIcon.setImageResource(mRightIcon);
            imgRightIcon.setVisibility(VISIBLE);
        }

        if (mShowBackIcon) {
            // The arrow is built as a vector drawable so that backIconColor can tint it. If
            // creation returns null, imgBack keeps the layout's own image.
            VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.svg_back,
                    getContext().getTheme());

            if (drawableCompat != null) {
                drawableCompat.setTint(mBackIconColor);

                imgBack.setImageDrawable(drawableCompat);
            }

        } else {
            imgBack.setVisibility(GONE);
        }
    }

    private void initView() {
        rlContainer = findViewById(R.id.rl_container);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        imgRightIcon = findViewById(R.id.img_right_icon);
        tvRight = findViewById(R.id.tv_right);
        vLine = findViewById(R.id.v_line);
    }



    /**
     * Takes a colour value, as setBackgroundColor does, not a resource id.
     */
    public void setTitleBgColor(int colorId) {
        mBgColor = colorId;
        rlContainer.setBackgroundColor(mBgColor);
    }

    /**
     * 设置title
     */
    public void setTitleText(String title) {
        // Updates only the TextView, so mTitleText still holds the value read from XML.
        tvTitle.setText(title);
    }



    /**
     * 设置title颜色
     */
    public void setTitleTextColor(int colorId) {
        mTitleTextColor = colorId;
        tvTitle.setTextColor(mTitleTextColor);
    }


    /**
     * 设置返回按钮的点击事件
     * 默认返回上一层
     */
    public void setBackClickListener(OnClickListener listener) {
        // Replaces the default onBackPressed listener installed in the constructor.
        imgBack.setOnClickListener(listener);
    }


    /**
     * 设置右边按钮的点击事件
     */
    public void setRightClickListener(OnClickListener listener) {
        // Attached to the right text only; this class gives imgRightIcon no listener.
        tvRight.setOnClickListener(listener);
    }


    /**
     * 是否展示右边文字
     */
    public void setRightTitleTextShow(boolean isShow) {
        tvRight.setVisibility(isShow ? VISIBLE : GONE);
    }
}
