/*
 * Stand-in for the CommonTitleBar library (com.wuhenzhizao, not served): a title bar with a back
 * button on the left and a title in the centre; a tap on the back button reports action 2.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CommonTitleBar extends FrameLayout {
    public static final int ACTION_LEFT_BUTTON = 2;

    public interface OnTitleBarListener {
        void onClicked(android.view.View v, int action, String extra);
    }

    private final TextView centerTextView;
    private OnTitleBarListener listener;

    /**
     * Ignores the title bar settings in attrs and always builds a text back button and a centre
     * title, unlike the library, which builds its parts from them.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextSize(16);
        back.setPadding(30, 0, 30, 0);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(v, ACTION_LEFT_BUTTON, null);
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        centerTextView = new TextView(context);
        centerTextView.setTextSize(18);
        centerTextView.setTextColor(Color.BLACK);
        addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }
}
