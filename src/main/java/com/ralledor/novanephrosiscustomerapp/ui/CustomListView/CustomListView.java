/*
 * A ListView with a pull-down refresh header and a load-more footer. The header is hidden by a
 * negative top padding equal to its own height. onTouchEvent turns a downward drag from the top
 * into a state and a padding, and lifting the finger past the threshold calls the refresh
 * listener. The footer loads more when it is tapped, or when scrolling stops with the last row in
 * view. Callers must call onRefreshComplete and onLoadMoreComplete when their work ends, because
 * the list stays refreshing or loading until then.
 */
package com.ralledor.novanephrosiscustomerapp.ui.CustomListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 自带一个下拉刷新头部（位置 0），底部“加载更多”在点击或滑到底部时触发加载。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    //下拉刷新状态
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    //手指移动距离与头部下拉距离的比例
    private static final int RATIO = 3;

    private View mHeadView;
    private TextView mHeadText;
    private ProgressBar mHeadProgress;
    private int mHeadHeight;

    private View mFootContent;
    private TextView mFootText;
    private ProgressBar mFootProgress;

    /**
     * DONE means the header is hidden. PULL_TO_REFRESH and RELEASE_TO_REFRESH are set while
     * dragging, and REFRESHING holds the header open and blocks both drag tracking and loadMore.
     */
    private int mState = DONE;
    /**
     * True while a drag that began at, or reached, the top of the list is being measured; mStartY
     * is the touch y where that measurement started.
     */
    private boolean mIsRecord;
    private float mStartY;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private boolean mIsLoadingMore;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeadView = inflater.inflate(R.layout.custom_listview_header, this, false);
        mHeadText = (TextView) mHeadView.findViewById(R.id.custom_listview_header_text);
        mHeadProgress = (ProgressBar) mHeadView.findViewById(R.id.custom_listview_header_progress);
        // Measuring with UNSPECIFIED gives the header's natural height before layout; that height
        // serves both as the hiding padding and as the drag threshold.
        mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeadHeight = mHeadView.getMeasuredHeight();
        setHeadPadding(-mHeadHeight);
        addHeaderView(mHeadView, null, false);

        View footView = inflater.inflate(R.layout.custom_listview_footer, this, false);
        mFootContent = footView.findViewById(R.id.custom_listview_footer_content);
        mFootText = (TextView) footView.findViewById(R.id.custom_listview_footer_text);
        mFootProgress = (ProgressBar) footView.findViewById(R.id.custom_listview_footer_progress);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footView, null, false);

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        // Hiding the footer content also stops loading, because loadMore requires the content to
        // be visible.
        if (!canLoadMore) {
            hiddFooterView();
        } else {
            mFootContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新结束，收起头部
     */
    public void onRefreshComplete() {
        mState = DONE;
        mHeadProgress.setVisibility(View.GONE);
        mHeadText.setText(R.string.custom_listview_pull_to_refresh);
        setHeadPadding(-mHeadHeight);
    }

    /**
     * 加载结束，底部恢复为“加载更多”
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mFootProgress.setVisibility(View.GONE);
        mFootText.setText(R.string.custom_listview_load_more);
        // The footer comes back only while loading is allowed, so setCanLoadMore(false) keeps it
        // hidden. hiddFooterView alone is undone here, since it leaves mCanLoadMore true.
        if (mCanLoadMore) {
            mFootContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 没有更多数据时隐藏底部
     */
    public void hiddFooterView() {
        mFootContent.setVisibility(View.GONE);
    }

    private void loadMore() {
        // A second trigger while mIsLoadingMore is true, or during a refresh, is ignored until
        // onLoadMoreComplete.
        if (mCanLoadMore && mFootContent.getVisibility() == View.VISIBLE && !mIsLoadingMore
                && mState != REFRESHING && mLoadMoreListener != null) {
            mIsLoadingMore = true;
            mFootProgress.setVisibility(View.VISIBLE);
            mFootText.setText(R.string.custom_listview_loading);
            mLoadMoreListener.onLoadMore();
        }
    }

    private void refresh() {
        mState = REFRESHING;
        mHeadProgress.setVisibility(View.VISIBLE);
        mHeadText.setText(R.string.custom_listview_refreshing);
        // Zero padding shows the whole header while refreshing. With no listener set, the header
        // stays open until onRefreshComplete is called.
        setHeadPadding(0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void setHeadPadding(int top) {
        mHeadView.setPadding(0, top, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // No drag is tracked while refreshing, and super.onTouchEvent runs in every case so that
        // normal scrolling keeps working.
        if (mCanRefresh && mState != REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsRecord = getFirstVisiblePosition() == 0;
                    mStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that starts lower in the list is tracked only once the first row
                    // reaches the top, and the start y is reset there so the header does not jump.
                    if (!mIsRecord && getFirstVisiblePosition() == 0) {
                        mIsRecord = true;
                        mStartY = ev.getY();
                    }
                    if (mIsRecord) {
                        // The finger distance is divided by RATIO, so the header follows at a
                        // third of the speed. Example with a 60 px header: a 240 px drag gives
                        // offset 80, RELEASE_TO_REFRESH and padding 20, while a 90 px drag gives
                        // offset 30, PULL_TO_REFRESH and padding -30. Moving back to or above the
                        // start hides the header again.
                        int offset = (int) (ev.getY() - mStartY) / RATIO;
                        if (offset > 0) {
                            mState = offset >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            mHeadText.setText(mState == RELEASE_TO_REFRESH
                                    ? R.string.custom_listview_release_to_refresh
                                    : R.string.custom_listview_pull_to_refresh);
                            setHeadPadding(offset - mHeadHeight);
                        } else if (mState != DONE) {
                            mState = DONE;
                            setHeadPadding(-mHeadHeight);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or cancelling past the threshold starts a refresh; below the
                    // threshold the header collapses.
                    if (mState == RELEASE_TO_REFRESH) {
                        refresh();
                    } else if (mState == PULL_TO_REFRESH) {
                        mState = DONE;
                        setHeadPadding(-mHeadHeight);
                    }
                    mIsRecord = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑到底部时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the header and the footer, so the last position is the footer
            // itself, and loading fires only when scrolling has stopped with it on screen.
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
