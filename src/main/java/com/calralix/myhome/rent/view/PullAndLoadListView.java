/*
 * Extends a pull-to-refresh list so that reaching the end of the rows also loads the next page,
 * shown through a footer that holds a progress bar and a "more" button. createListView builds the
 * inner list, whose init inflates the footer and registers the inner list as its own scroll
 * listener, storing any outside listener and forwarding events to it. While loading is enabled,
 * scrolling to the end shows the spinner, sets the loading flag and calls onLoadMore; the host
 * clears the flag with onLoadMoreComplete or setLoadingEnabled. While loading is disabled,
 * reaching the end asks the over-scroll listener to show a dialog instead.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.DebugLog;

public class PullAndLoadListView extends PullToRefreshListView {
	private static final String TAG = "LoadMoreListView";
	/**
	 * Null until createListView runs; getAdapter and getDividerHeight dereference it without a
	 * check.
	 */
	private ListView mListView;
	/**
	 * These footer views are filled only by InternalListViewEx.init; onLoadMoreComplete and
	 * moreButtonVisible use them without a null check.
	 */
	private ViewGroup mFooterView;
	private ProgressBar mProgressBarLoadMore;
	private Button 		mMoreButton;

	private OnLoadMoreListener mOnLoadMoreListener;
	private AbsListView.OnScrollListener mOnScrollListener;
	/**
	 * onScroll fires repeatedly while the end stays visible, and this flag lets only the first of
	 * those calls start a load; it stays set until onLoadMoreComplete or setLoadingEnabled clears
	 * it.
	 */
	private boolean mIsLoadingMore = false;
	private boolean mIsLoadingEnabled = true;
	private OnOverScrollByListener onOverScrollByListener;
	/**
	 * Last state from onScrollStateChanged; loads and the dialog fire only when it is not idle, so
	 * an onScroll call arriving while the list is at rest triggers neither.
	 */
	private int mCurrentScrollState;
	
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}
	
	public interface OnOverScrollByListener{
		public void showNewlyArrivalAdvanceDialog();
	}

	public PullAndLoadListView(Context context) {
		super(context);
	}

	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createListView(Context context, AttributeSet attrs) {
		mListView = new InternalListViewEx(context, attrs);
		return mListView;
	}

	public ListAdapter getAdapter() {
		return mListView.getAdapter();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * Shared by the footer button and the scroll handler; does nothing when no listener is set.
	 */
	public void onLoadMore() {
		if (mOnLoadMoreListener != null) {
			mOnLoadMoreListener.onLoadMore();
		}
	}

	/**
	 * Also clears the loading flag so an unfinished load cannot block the next one; enabling shows
	 * the footer with its spinner and hides the button, disabling hides all three.
	 */
	public void setLoadingEnabled(boolean isEnabled) {
		mIsLoadingEnabled = isEnabled;
		mIsLoadingMore = false;
		if (mFooterView != null) {
			if (!isEnabled) {
				mFooterView.setVisibility(View.GONE);
				mProgressBarLoadMore.setVisibility(View.GONE);
				mMoreButton.setVisibility(View.GONE);
			} else {
				mFooterView.setVisibility(View.VISIBLE);
				mProgressBarLoadMore.setVisibility(View.VISIBLE);
				mMoreButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only hides the spinner; the footer itself stays visible.
	 */
	public void onLoadMoreComplete() {
		mIsLoadingMore = false;
		mProgressBarLoadMore.setVisibility(View.GONE);
	}
	
	/**
	 * Switches the footer to manual mode: while the button is visible, onScroll returns early, so
	 * automatic loading stops until the button is tapped.
	 */
	public void moreButtonVisible() {
		mProgressBarLoadMore.setVisibility(View.GONE);
		mMoreButton.setVisibility(View.VISIBLE);
	}

	public int getDividerHeight() {
		return mListView.getDividerHeight();
	}
	
	public void setOnOverScrollByListener(OnOverScrollByListener listener){
		this.onOverScrollByListener = listener;
	}

	protected class InternalListViewEx extends InternalListView implements
			AbsListView.OnScrollListener {
		private LayoutInflater mInflater;

		public InternalListViewEx(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		private void init(Context context) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mFooterView = (ViewGroup) mInflater.inflate(R.layout.load_more_footer,this, false);
			mProgressBarLoadMore = (ProgressBar) mFooterView
					.findViewById(R.id.load_more_progressBar);
			mProgressBarLoadMore.setVisibility(View.VISIBLE);
			
			mMoreButton = (Button) mFooterView
					.findViewById(R.id.more_button);
			mMoreButton.setVisibility(View.GONE);
			mMoreButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					mProgressBarLoadMore.setVisibility(View.VISIBLE);
					mMoreButton.setVisibility(View.GONE);
					onLoadMore();
				}
			});
			
			// Added as a non-selectable footer with no data object, so taps on it are not treated
			// as item clicks.
			addFooterView(mFooterView, null, false);
			setFooterDividersEnabled(false);
			// Calls the superclass directly because the override below would only store the
			// listener instead of registering it.
			super.setOnScrollListener(this);
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			super.setAdapter(adapter);
		}

		@Override
		public void setOnScrollListener(AbsListView.OnScrollListener l) {
			// Stored rather than registered, so this class keeps receiving scroll events and
			// passes them on.
			mOnScrollListener = l;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			mCurrentScrollState = scrollState;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		/**
		 * チェック処理
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (mOnScrollListener != null) {
				mOnScrollListener.onScroll(view, firstVisibleItem,
						visibleItemCount, totalItemCount);
			}
			// 追加読み込みリスナーが設定されている場合のみ処理する
			if (mOnLoadMoreListener != null){
				if (!mIsLoadingEnabled ){
					// 追加読み込み無効時に末尾までスクロールしたら注意喚起Dialogを表示する
					if (mCurrentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						// Example: first 10, visible 5, total 15 gives 15, meaning the last row is
						// on screen.
						if (firstVisibleItem + visibleItemCount == totalItemCount &&
								onOverScrollByListener != null) {
							onOverScrollByListener.showNewlyArrivalAdvanceDialog();
						}
					}
                }else  {
					if (mMoreButton.getVisibility() == View.VISIBLE){
						return;
					}
					// When every row fits on screen there is nothing further to scroll to, so no
					// load starts and the spinner is hidden.
					if (visibleItemCount == totalItemCount){
						mProgressBarLoadMore.setVisibility(View.GONE);
					}else{
						// Example: first 20, visible 8, total 28 gives lastItem 28, which reaches
						// the total and starts a load if none is running.
						final int lastItem = firstVisibleItem + visibleItemCount;
						if (lastItem >= totalItemCount && mIsLoadingMore == false) {
							if (mCurrentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
								mProgressBarLoadMore.setVisibility(View.VISIBLE);
								mIsLoadingMore = true;
								// 次のページを読み込み
								onLoadMore();
							}
						}
					}
				}
			}
		}

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            DebugLog.d(TAG, "maxOverScrollY="+maxOverScrollY +":"+"scrollY="+scrollY + ":"+"scrollRangeY="+scrollRangeY +":deltaY="+deltaY);
            // Forwards the deltas to the library helper so the pull gesture can react at the list
            // edges; the superclass result is still returned.
            OverscrollHelper.overScrollBy(PullAndLoadListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
	}
}
