/*
 * Stand-in for SignSeekBar (com.zhouyou, not served): a seek bar (0 to 100) that reports its progress
 * as it changes and when the user lets go.
 */
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {
    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Range fixed at 0 to 100, unlike the library, which reads min and max from its
        // attributes.
        setMax(100);
    }

    public void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressFloat is the int progress here, never a fraction.
                listener.onProgressChanged(SignSeekBar.this, progress, progress, fromUser);
                if (!fromUser) {
                    listener.getProgressOnFinally(SignSeekBar.this, progress, progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.getProgressOnActionUp(SignSeekBar.this, getProgress(), getProgress());
                listener.getProgressOnFinally(SignSeekBar.this, getProgress(), getProgress(), true);
            }
        });
    }
}
