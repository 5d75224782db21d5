/*
 * Link movement method for TextViews inside list rows. The superclass still handles taps on links,
 * but the event is never reported as consumed, so the row keeps receiving touches.
 */
package com.galbetor.huaandao.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 修复嵌套TextView在Listview中item点击事件失效
 */
public class MyLinkedMovementMethod extends LinkMovementMethod {
    private static MyLinkedMovementMethod sInstance;

    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyLinkedMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Let the parent take care of the events ...
        if (!super.onTouchEvent(widget, buffer, event)) {
            // When no link took the touch, lifting the finger clicks the TextView's parent,
            // provided that parent is a ViewGroup.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).performClick();
                }
            }
        }
        return false;
    }
}
