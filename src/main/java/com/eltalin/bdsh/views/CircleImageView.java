package com.eltalin.bdsh.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view: the app's name for de.hdodenhof's CircleImageView, which does all the work.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
