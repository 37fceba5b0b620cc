/*
 * Stand-in for the banner library (com.youth.banner, not served):
 * shows its items one at a time through the image loader, turning to the next every few seconds
 * once started, with a "1/n" indicator; a tap tells the listener which item it was.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY = 3000;
    private final ImageView image;
    private final TextView indicator;
    private final List<Object> items = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;
    private int current;
    private final Runnable turn = () -> {
        show((current + 1) % Math.max(1, items.size()));
        postDelayed(this.turn, DELAY);
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One ImageView that cannot be swiped, unlike the library's paging banner.
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(v -> {
            if (listener != null && !items.isEmpty()) {
                listener.OnBannerClick(current);
            }
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(12, 4, 12, 4);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Ignored in this stub, which always shows "1/n" text; the library's setBannerStyle picks the
     * indicator kind.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    /**
     * Ignored here: the indicator always sits at the bottom end, while the library moves it.
     */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void update(List<?> list) {
        items.clear();
        items.addAll(list);
        show(0);
    }

    public Banner start() {
        removeCallbacks(turn);
        if (items.size() > 1) {
            postDelayed(turn, DELAY);
        }
        return this;
    }

    private void show(int position) {
        current = position;
        if (position < items.size() && loader != null) {
            loader.displayImage(getContext(), items.get(position), image);
        }
        indicator.setText(items.isEmpty() ? "" : (position + 1) + "/" + items.size());
    }
}
