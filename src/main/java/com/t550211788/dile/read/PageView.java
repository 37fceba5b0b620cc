/*
 * A page surface that draws its PageLoader's page in onDraw and takes every touch itself, even
 * over a child view. On each finger lift it picks a zone by x and reports the zone to the
 * TouchListener. Side zones first turn the page through mPageAnim's listener, which calls the
 * loader's prev or next. The loader is made lazily by getPageLoader and gets the view's size
 * either at once, when already laid out, or later from onSizeChanged. showCustomView puts one
 * full-size child over the drawn page, or removes it.
 */
package com.t550211788.dile.read;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.t550211788.dile.read.model.Book;

/**
 * The page surface: draws its PageLoader's current page, or shows a cover or ad page's view. A tap
 * on the left third turns back, on the right third forward, in the middle opens the menu.
 */
public class PageView extends FrameLayout {

    public interface TouchListener {
        /** Whether the touch may go on to the page (false when it only closed a menu). */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    public interface ReaderAdListener {
        void onRequestAd();

        View getAdView();

        View getCoverPageView();
    }

    /** What turns the pages: hasPrev and hasNext turn and say whether they could. */
    public static class PageAnimation {
        public interface OnPageChangeListener {
            boolean hasPrev();

            boolean hasNext();
        }

        OnPageChangeListener mListener;
    }

    /**
     * Its listener is set in the constructor; onTouchEvent calls it to turn and learn whether the
     * turn happened.
     */
    PageAnimation mPageAnim = new PageAnimation();
    ReaderAdListener readerAdListener;
    private PageLoader mPageLoader;
    private TouchListener touchListener;
    private View custom;
    /**
     * Set on each ACTION_DOWN; while true the matching ACTION_UP does nothing, so a tap the
     * listener refused never turns a page.
     */
    private boolean ignoring;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this the page would never be drawn.
        setWillNotDraw(false);
        mPageAnim.mListener = new PageAnimation.OnPageChangeListener() {
            @Override
            public boolean hasPrev() {
                // With no loader yet this is false, so a side tap then leads to cancel().
                return mPageLoader != null && mPageLoader.prev();
            }

            @Override
            public boolean hasNext() {
                return mPageLoader != null && mPageLoader.next();
            }
        };
    }

    /**
     * The book is used only on the first call; later calls return the same loader whatever book is
     * passed.
     */
    public PageLoader getPageLoader(Book book) {
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, book);
            // If layout already happened, onSizeChanged will not fire again until the size
            // changes, so the size is passed here.
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public void setReaderAdListener(ReaderAdListener listener) {
        readerAdListener = listener;
    }

    void showCustomView(View view) {
        // Passing the current view again keeps it attached; passing null removes every child and
        // shows only the drawn page.
        if (view == custom) {
            return;
        }
        removeAllViews();
        custom = view;
        if (view != null) {
            // A view can have only one parent, and addView throws if it still has one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader != null) {
            mPageLoader.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children never get touches; every event comes to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // With no listener set, ignoring is false and taps always act.
            ignoring = touchListener != null && !touchListener.onTouch();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !ignoring) {
            float x = event.getX();
            // With width 900 the center is 300 < x < 600; x of exactly 300 goes to the left branch
            // and 600 to the right one.
            if (x > getWidth() / 3f && x < getWidth() * 2 / 3f) {
                if (touchListener != null) {
                    touchListener.center();
                }
            } else if (x <= getWidth() / 3f) {
                // The page turns even with no listener; the listener only hears whether it did.
                boolean turned = mPageAnim.mListener.hasPrev();
                if (touchListener != null) {
                    if (turned) {
                        touchListener.prePage();
                    } else {
                        touchListener.cancel();
                    }
                }
            } else {
                boolean turned = mPageAnim.mListener.hasNext();
                if (touchListener != null) {
                    if (turned) {
                        touchListener.nextPage();
                    } else {
                        touchListener.cancel();
                    }
                }
            }
        }
        // Claiming the down event is what makes the later ACTION_UP arrive here.
        return true;
    }
}
