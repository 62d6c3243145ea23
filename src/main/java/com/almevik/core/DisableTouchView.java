/*
 * A RelativeLayout that consumes every touch reaching its own onTouchEvent, so touches that no
 * child handles stop here instead of reaching views behind it, for instance while a loading task
 * runs.
 */
package com.almevik.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Custom DisableTouchLayoutView to disable background touch events while loading task.
 */
public class DisableTouchView extends RelativeLayout {

    public DisableTouchView(Context context) {
        super(context);
    }

    public DisableTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DisableTouchView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true claims the gesture, so the later events of that gesture are also delivered
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Just return true and do nothing.
        return true;
    }
}
