// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
// holds one content child; a pull down while the content is at its top calls onRefresh, a pull up
// while it cannot scroll further down calls onLoadMore. The header/footer stay out until finished.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int touchSlop;
    private final int threshold; // header/footer height; pulling past it triggers
    private View header;
    private final TextView footer;
    private int[] primaryColors;
    private OnRefreshLoadMoreListener listener;
    private int state = IDLE;
    private float downY, offset;
    private boolean dragging, pullDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("上拉加载更多");
        addView(footer);
        TextView defaultHeader = new TextView(context);
        defaultHeader.setGravity(Gravity.CENTER);
        setHeaderView(defaultHeader);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        // Only getView of the header is used. The real SmartRefreshLayout also drives its header
        // through RefreshHeader callbacks such as onStateChanged; this one never calls them and
        // sets label text on TextView headers instead.
        setHeaderView(refreshHeader.getView());
        return this;
    }

    private void setHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        addView(header);
        applyColors();
        setLabel(header, "下拉刷新");
    }

    /** First color is the header background, the second its text color. */
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyColors();
        return this;
    }

    private void applyColors() {
        if (primaryColors == null || primaryColors.length == 0) return;
        header.setBackgroundColor(primaryColors[0]);
        if (primaryColors.length > 1 && header instanceof TextView) {
            ((TextView) header).setTextColor(primaryColors[1]);
        }
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) finish();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) finish();
        return this;
    }

    private void finish() {
        state = IDLE;
        animateTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        View content = content();
        if (content != null) content.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        header.measure(w, MeasureSpec.makeMeasureSpec(threshold, MeasureSpec.EXACTLY));
        footer.measure(w, MeasureSpec.makeMeasureSpec(threshold, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View content = content();
        if (content != null) content.layout(0, 0, w, h);
        header.layout(0, -threshold, w, 0);
        footer.layout(0, h, w, h + threshold);
    }

    /** Starts a drag if the move is past the slop and the content cannot scroll that way. */
    private boolean startDrag(float dy) {
        View content = content();
        if (state != IDLE || content == null) return false;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullDown = true;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            pullDown = false;
        } else {
            return false;
        }
        dragging = true;
        setLabel(pullDown ? header : footer, pullDown ? "下拉刷新" : "上拉加载更多");
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && !startDrag(dy)) return true;
                // Half the finger distance, only in the direction the drag started.
                setOffset(pullDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                if (Math.abs(offset) >= threshold) {
                    setLabel(pullDown ? header : footer, pullDown ? "释放立即刷新" : "释放立即加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
        }
        return true;
    }

    private void release() {
        if (offset >= threshold) {
            state = REFRESHING;
            setLabel(header, "正在刷新...");
            animateTo(threshold);
            if (listener != null) listener.onRefresh(this);
        } else if (offset <= -threshold) {
            state = LOADING;
            setLabel(footer, "正在加载...");
            animateTo(-threshold);
            if (listener != null) listener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, to).setDuration(200);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
    }

    private static void setLabel(View view, String text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
