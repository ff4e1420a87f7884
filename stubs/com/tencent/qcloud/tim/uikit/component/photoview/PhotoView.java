// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: an image view that shows the whole picture (no zoom gestures).
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
