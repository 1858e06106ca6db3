/*
 * A horizontal page flipper that keeps up to three pages stacked in one frame and moves them
 * together by translation. The previous page sits one width left of the current page and the next
 * page one width right. Touches are intercepted only for mostly horizontal drags, which shift all
 * pages by the drag offset. On release the layout either springs back, or animates a full page
 * width, rotates the three references and asks the listener for the new neighbour. The page number
 * and the listener's answers decide whether a drag in each direction is allowed at all.
 */
package com.obvonor.elearnning.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 描述:答题翻页容器
 * 同时持有三页：上一页、当前页、下一页，左右滑动翻页。翻到下一页后向监听者要新的下一页
 * (createView(0, index))，翻回上一页后要新的上一页 (createView(1, index))，index 为当前页的页码(从1开始)。
 */
public class FlipperLayout extends FrameLayout {

    /**
     * 翻页监听：提供新页面并接收当前页码
     */
    public interface OnSlidePageListener {
        /**
         * @param type  0:要当前页的下一页 1:要当前页的上一页
         * @param index 当前页码(从1开始)
         * @return 新页面，没有时返回 null
         */
        View createView(int type, int index);

        /**
         * 翻页完成后的当前页码(从1开始)
         */
        void currentPosition(int position);

        /**
         * 当前页之后是否还能往后翻（不是最后一页时为 true）
         */
        boolean currentIsLastPage();

        /**
         * 是否还有下一页
         */
        boolean whetherHasNextPage();
    }

    private static final int FLIP_DURATION = 250;
    private static final int MIN_FLING_VELOCITY = 800;

    private OnSlidePageListener listener;
    /**
     * Any of these may be null; placePages and the rotation methods skip null pages.
     */
    private View previousView, currentView, nextView;
    /**
     * 当前页码，从1开始
     */
    private int index = 1;

    private int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * 当前拖动的偏移，负数向下一页，正数向上一页
     */
    private float offset;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public FlipperLayout(Context context) {
        this(context, null);
    }

    public FlipperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 放入三页并显示当前页
     *
     * @param nextView     下一页，可为空
     * @param currentView  当前页
     * @param previousView 上一页，可为空
     */
    public void initFlipperViews(OnSlidePageListener listener, View nextView, View currentView, View previousView) {
        this.listener = listener;
        // The running animation loses its listeners before it is cancelled, so its end callback
        // cannot rotate the new set of pages.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        removeAllViews();
        this.previousView = previousView;
        this.currentView = currentView;
        this.nextView = nextView;
        // Added in this order, the previous page is the top child, the current page is below it
        // and the next page is at the bottom; translation keeps them side by side.
        addPage(nextView);
        addPage(currentView);
        addPage(previousView);
        offset = 0;
        placePages();
    }

    private void addPage(View view) {
        if (view != null) {
            // A view can have only one parent, so a page reused from elsewhere is detached first.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 按当前偏移摆放三页
     */
    private void placePages() {
        // Before the first layout the width is 0 and all pages overlap; onSizeChanged calls this
        // again once the real width is known.
        int width = getWidth();
        if (previousView != null) {
            // Example: a width of 1080 and an offset of −300 put the previous page at −1380, the
            // current page at −300 and the next page at 780.
            previousView.setTranslationX(offset - width);
        }
        if (currentView != null) {
            currentView.setTranslationX(offset);
        }
        if (nextView != null) {
            nextView.setTranslationX(offset + width);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePages();
    }

    private boolean canGoNext() {
        // A forward flip needs a next page and a listener whose currentIsLastPage returns true.
        return nextView != null && listener != null && listener.currentIsLastPage();
    }

    private boolean canGoPrevious() {
        // A backward flip needs a previous page and a page number above 1.
        return previousView != null && index > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a move past the touch slop that is more horizontal than vertical is taken
                // from the children; taps and vertical scrolls stay with the pages.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Resetting lastX here makes the drag in onTouchEvent start from this point,
                    // not from the down position.
                    lastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are consumed but ignored while a flip animates, so the offset cannot change
        // under the animation.
        if (animator != null && animator.isRunning()) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on a down event that no child took is needed to receive the rest
                // of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A drag in a direction that is not allowed pins the offset at 0, so the pages
                    // do not move that way at all.
                    offset += ev.getX() - lastX;
                    if (offset < 0 && !canGoNext()) {
                        offset = 0;
                    } else if (offset > 0 && !canGoPrevious()) {
                        offset = 0;
                    }
                    placePages();
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second; the tracker is then recycled and cleared
                // for the next gesture.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                int width = getWidth();
                // A flip happens when the page has moved more than a quarter of the width, or was
                // flung faster than 800 px/s in that direction; cancel is treated like up.
                // Example: a width of 1080 needs a drag of more than 270 pixels, but a 100-pixel
                // drag released at −900 px/s still goes to the next page.
                if (offset < 0 && (-offset > width / 4f || velocity < -MIN_FLING_VELOCITY)) {
                    animateTo(-width, true);
                } else if (offset > 0 && (offset > width / 4f || velocity > MIN_FLING_VELOCITY)) {
                    animateTo(width, false);
                } else {
                    animateTo(0, false);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * 动画移动到目标偏移；目标为 ±宽度 时完成翻页
     */
    private void animateTo(float target, boolean toNext) {
        // Starts from the current offset, so the animation continues from where the finger let go.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(FLIP_DURATION);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            placePages();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The offset returns to 0 before the rotation, so placePages puts the new current
                // page, which sat one width away, at 0.
                offset = 0;
                if (target != 0) {
                    if (toNext) {
                        showNext();
                    } else {
                        showPrevious();
                    }
                }
                placePages();
            }
        });
        animator.start();
    }

    /**
     * 翻到下一页：当前页变为上一页，向监听者要新的下一页
     */
    private void showNext() {
        // The old previous page is removed, so at most three pages are attached.
        if (previousView != null) {
            removeView(previousView);
        }
        previousView = currentView;
        currentView = nextView;
        index++;
        // The listener is asked for a new next page, with the new page number, only when
        // whetherHasNextPage is true. A null next page blocks further forward flips from here.
        nextView = listener.whetherHasNextPage() ? listener.createView(0, index) : null;
        addPage(nextView);
        listener.currentPosition(index);
    }

    /**
     * 翻回上一页：当前页变为下一页，向监听者要新的上一页
     */
    private void showPrevious() {
        if (nextView != null) {
            removeView(nextView);
        }
        nextView = currentView;
        currentView = previousView;
        index--;
        // index is decremented first, so createView receives the new current page number; page 1
        // never gets a previous page.
        previousView = index > 1 ? listener.createView(1, index) : null;
        addPage(previousView);
        listener.currentPosition(index);
    }
}
