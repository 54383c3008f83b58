// Stand-in for RecyclerView: binds every adapter item into a child view and lays them out in rows of the layout manager's span count (no recycling, no scrolling; its height wraps all rows).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindItems();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        abstract int getSpanCount();
    }

    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    /**
     * A null adapter throws here, while the library RecyclerView accepts null to clear its items.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindItems();
    }

    @SuppressWarnings("unchecked")
    private void bindItems() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every holder is created with view type 0, while the library asks the adapter's
            // getItemViewType for each position.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    private int spanCount() {
        return layoutManager.getSpanCount();
    }

    private int cellWidth() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / spanCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth()), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, getChildMeasureSpec(unspecified, 0, child.getLayoutParams().height));
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int row = 0; row * spanCount() < getChildCount(); row++) {
            height += rowHeight(row);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int rowHeight(int row) {
        int height = 0;
        for (int i = row * spanCount(); i < Math.min(getChildCount(), (row + 1) * spanCount()); i++) {
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int row = 0; row * spanCount() < getChildCount(); row++) {
            for (int i = row * spanCount(); i < Math.min(getChildCount(), (row + 1) * spanCount()); i++) {
                View child = getChildAt(i);
                int left = getPaddingLeft() + (i - row * spanCount()) * cellWidth();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            top += rowHeight(row);
        }
    }
}
