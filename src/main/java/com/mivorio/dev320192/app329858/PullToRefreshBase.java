/*
 * Pull-to-refresh gesture handling over a child view. onInterceptTouchEvent watches the child's
 * touches and takes the gesture once a downward drag beyond the touch slop starts while the child
 * shows its top. onTouchEvent then scrolls this layout by the finger distance divided by FRICTION.
 * It switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH as the pull crosses the header's
 * height. Releasing in RELEASE_TO_REFRESH enters REFRESHING, holds the header in view and calls
 * the listener. onRefreshComplete returns everything to rest, and while REFRESHING both touch
 * methods return false.
 */
package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout with a PullToRefreshHeaderLayout above the refreshable view. The header is
 * hidden above the top at rest; pulling the refreshable view down from its top scrolls the header
 * into view, and releasing it past the header's height starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * A 300 px drag moves the header 150 px.
     */
    static final float FRICTION = 2.0f;

    /**
     * state only moves from PULL_TO_REFRESH to RELEASE_TO_REFRESH and back while dragging, to
     * REFRESHING on release, and back to PULL_TO_REFRESH in onRefreshComplete.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    /**
     * Told when the user released the header past its height; it calls onRefreshComplete when done.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final PullToRefreshHeaderLayout headerLayout;
    private final int headerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler();
    /**
     * At most one scroll animation runs, because smoothScrollTo stops the previous one before
     * starting another.
     */
    private SmoothScrollRunnable currentSmoothScrollRunnable;
    private OnRefreshListener onRefreshListener;

    int state = PULL_TO_REFRESH;
    private boolean isBeingDragged = false;
    /**
     * The Y position at ACTION_DOWN; the pull distance is always measured from here, so the slop
     * already travelled counts toward the pull.
     */
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;

    protected final View refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new PullToRefreshHeaderLayout(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.showPullState();
        // The header is measured with unspecified specs so its height is known in the constructor,
        // before any layout pass.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        // The header sits above the top edge until it is pulled down.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Ends a refresh: the header returns to its pull state and scrolls back out of view.
     */
    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        isBeingDragged = false;
        headerLayout.showPullState();
        // Scroll 0 is the rest position, where the negative top padding hides the header.
        smoothScrollTo(0);
    }

    final void setHeaderScroll(int y) {
        // Negative values reveal the header: scrollTo(0, -headerHeight) shows all of it.
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        if (currentSmoothScrollRunnable != null) {
            currentSmoothScrollRunnable.stop();
        }
        // Nothing is posted when the view is already at the target.
        if (getScrollY() != y) {
            currentSmoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(currentSmoothScrollRunnable);
        }
    }

    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - lastMotionY;
        // Only a downward move that is larger than the slop and larger than the horizontal move
        // starts a pull, so sideways swipes and upward scrolls stay with the child.
        if (dy > touchSlop && dy > Math.abs(event.getX() - lastMotionX)) {
            isBeingDragged = true;
            lastMotionY = event.getY();
            lastMotionX = event.getX();
        }
    }

    /**
     * Moves the header with the finger and flips it between its pull and release states as the
     * pull passes the header's height.
     */
    private void pullEvent() {
        // With the down event at y 100 and the finger now at 400, min(-300, 0) / 2 gives -150;
        // moving above the start is clamped to 0, so the layout never scrolls below its rest
        // position.
        int newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(newHeight);
        // With a 120 px header, a scroll of -150 switches to the release state, and coming back to
        // -120 or less flips back.
        if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
            state = RELEASE_TO_REFRESH;
            headerLayout.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
            state = PULL_TO_REFRESH;
            headerLayout.showFlipBackState();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isBeingDragged = false;
                initialMotionY = lastMotionY = event.getY();
                lastMotionX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // isReadyForPull is checked only before a drag starts, so the pull continues even
                // if the child's top changes during it.
                if (!isBeingDragged && isReadyForPull()) {
                    startDragIfPulled(event);
                }
                break;
            default:
                // UP, CANCEL and any other action clear the drag, so each new gesture starts
                // undecided.
                isBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends the following
        // events to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN event arrives here only when no child took it; declining it when the
                // child is not at its top leaves the gesture to the parent.
                if (!isReadyForPull()) {
                    return false;
                }
                initialMotionY = lastMotionY = event.getY();
                lastMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    startDragIfPulled(event);
                } else {
                    lastMotionY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Without a listener, a release past the header's height just scrolls back to
                    // rest.
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        state = REFRESHING;
                        headerLayout.showRefreshingState();
                        smoothScrollTo(-headerHeight);
                        // The state is already REFRESHING when the listener runs, so touches are
                        // ignored until it calls onRefreshComplete.
                        onRefreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                // Pointer and other actions are not handled here.
                return false;
        }
    }
}
