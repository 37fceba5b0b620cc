/*
 * Stand-in for MarqueeView (com.sunfusheng, not served): shows its notices one at a time, turning to
 * the next every few seconds.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain single-line TextView that swaps text with no animation, unlike the library's
 * ViewFlipper-based MarqueeView.
 */
public class MarqueeView extends TextView {
    private static final int DELAY = 3000;
    private final List<String> notices = new ArrayList<>();
    private int current;
    private final Runnable turn = () -> {
        show(current + 1);
        postDelayed(this.turn, DELAY);
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void startWithList(List<String> list) {
        notices.clear();
        notices.addAll(list);
        removeCallbacks(turn);
        show(0);
        if (notices.size() > 1) {
            postDelayed(turn, DELAY);
        }
    }

    private void show(int index) {
        current = notices.isEmpty() ? 0 : index % notices.size();
        setText(notices.isEmpty() ? "" : notices.get(current));
    }
}
