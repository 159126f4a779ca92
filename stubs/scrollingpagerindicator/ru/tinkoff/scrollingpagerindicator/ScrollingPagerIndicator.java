/*
 * Stands in for the ScrollingPagerIndicator library (ru.tinkoff.scrollingpagerindicator), which no
 * registry here serves. It has only what the app calls: attachToRecyclerView(RecyclerView). It
 * draws one dot per adapter item, the first completely visible item in another colour.
 */
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws whenever the list scrolls or the adapter's data changes. Unlike the library, which shows
 * only a limited window of dots (five by default) and reads its spi_ attributes for dot size and
 * colour, this stub draws a dot for every item, uses fixed sizes and grey colours, and reads none
 * of those attributes.
 */
public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private RecyclerView recyclerView;
    private int count;
    private int current;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            update();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        spacing = 10 * density;
    }

    /** Follows the RecyclerView's adapter and scrolling; a second call moves to the new one. */
    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        recyclerView = rv;
        rv.addOnScrollListener(scrollListener);
        if (rv.getAdapter() != null) {
            rv.getAdapter().registerAdapterDataObserver(dataObserver);
        }
        current = 0;
        update();
    }

    private void update() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int oldCount = count;
        count = adapter == null ? 0 : adapter.getItemCount();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                current = first;
            }
        }
        current = Math.max(0, Math.min(current, count - 1));
        if (count != oldCount) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * spacing) / 2 + spacing / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * spacing, y, dotSize / 2, paint);
        }
    }
}
