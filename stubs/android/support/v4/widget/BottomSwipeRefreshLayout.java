/*
 * Stand-in for a pull-from-the-bottom counterpart of SwipeRefreshLayout, outside code that
 * cannot be had here. It wraps one scrolling list: a pull upward past the
 * list's end calls the listener and shows a progress bar until setRefreshing(false).
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BottomSwipeRefreshLayout extends FrameLayout {

    /** The listener of a pull at the bottom. */
    public interface OnBottomRefreshListener {
        void onBottomRefresh();
    }

    /** True while a bottom refresh is running. */
    public boolean refreshing;

    private OnBottomRefreshListener listener;
    private ProgressBar progress;
    private final int touchSlop;
    // How far the finger must travel past the list's end to start a refresh.
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public BottomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progress = new ProgressBar(getContext());
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnBottomRefreshListener(OnBottomRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    /** Scrolls as its list does, so a layout around it sees the list's own position. */
    @Override
    public boolean canScrollVertically(int direction) {
        return getChildAt(0).canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && listener != null && downY - event.getY() > touchSlop && !canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (dragging && action == MotionEvent.ACTION_UP && downY - event.getY() > triggerDistance) {
            setRefreshing(true);
            listener.onBottomRefresh();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging || action == MotionEvent.ACTION_DOWN;
    }
}
