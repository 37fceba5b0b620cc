/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco, not served): a row of tab titles kept in
 * step with a ViewPager, the chosen one in its colour over an indicator line.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends LinearLayout {
    private final Paint indicator = new Paint();
    private final Paint divider = new Paint();
    private int selectColor = Color.BLACK;
    private int unselectColor = Color.GRAY;
    private ViewPager pager;

    /**
     * The tl_ styling attributes the library reads from XML are ignored; colours come only from
     * the setters and from fixed defaults: black indicator, black or grey text and a transparent
     * divider.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicator.setColor(Color.BLACK);
        divider.setColor(Color.TRANSPARENT);
    }

    public void setIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        update();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        update();
    }

    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, final ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        addTabs(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager) {
        String[] titles = new String[viewPager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        addTabs(viewPager, titles);
    }

    private void addTabs(ViewPager viewPager, String[] titles) {
        pager = viewPager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        update();
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean chosen = pager != null && pager.getCurrentItem() == i;
            ((TextView) getChildAt(i)).setTextColor(chosen ? selectColor : unselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The divider colour paints a one-pixel line along the bottom, whereas the library draws
        // its divider as vertical lines between tabs and its underline separately.
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), divider);
        if (pager != null && pager.getCurrentItem() < getChildCount()) {
            View tab = getChildAt(pager.getCurrentItem());
            canvas.drawRect(tab.getLeft() + 16, getHeight() - 6, tab.getRight() - 16, getHeight(), indicator);
        }
    }
}
