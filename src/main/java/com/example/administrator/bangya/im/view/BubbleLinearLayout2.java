package com.example.administrator.bangya.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the "more" menu; its bubble is the background the layout gives it.
 */
public class BubbleLinearLayout2 extends LinearLayout {
    public BubbleLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
