/*
 * A ListView that adds pull-down refresh and pull-up load-more. onTouchEvent turns vertical finger
 * movement, damped by OFFSET_RADIO, into one of two values. When the first row is showing it grows
 * the header's layout height, and when the last row is showing it grows the footer content's
 * bottom margin. On release it decides whether to call the listener's onRefresh or onLoadMore. A
 * Scroller then animates that height or margin back, stepped from computeScroll, with scrollBack
 * naming which one it drives. The caller ends each operation with stopRefresh or stopLoadMore. The
 * view registers itself with ListView as its own scroll listener, records totalItemCount, and
 * forwards events to the caller's listener.
 */
package com.dorbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dorbefen.R;

/**
 * 下拉刷新、上拉加载更多的列表。头部来自 xlistview_header，尾部来自 xlistview_footer。
 * 头部占列表位置 0，所以条目点击的位置要减一。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 拉动的阻尼，手指移动 1.8px 头部长 1px */
	private static final float OFFSET_RADIO = 1.8f;
	/** 尾部上拉超过这个高度（px）松手后加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Length in ms of the settle-back animation after release.
	 */
	private static final int SCROLL_DURATION = 400;
	/**
	 * Values for scrollBack, telling computeScroll whether the Scroller's y is a header height or
	 * a footer margin.
	 */
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;

	/**
	 * States passed to setHeaderState and setFooterState; they choose hint text and progress
	 * visibility.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 means no gesture is being tracked, and the next event's raw y becomes the starting point.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private OnScrollListener scrollListener;
	private XListViewListener listViewListener;
	/**
	 * Copied in onScroll; onTouchEvent compares the last visible position with totalItemCount - 1
	 * to tell that the list is at its end.
	 */
	private int totalItemCount;

	private View headerView;
	/** 头部内容，高度在第一次布局后由 HeaderHeightListener 读入 headerViewHeight */
	RelativeLayout headerViewContent;
	/**
	 * Full content height. A pull beyond it arms refresh, and while refreshing the header settles
	 * at this height.
	 */
	int headerViewHeight;
	private TextView headerHintView;
	private TextView headerTimeView;
	private ProgressBar headerProgress;
	private boolean pullRefreshEnable = true;
	/**
	 * Set when a release fires onRefresh and cleared only by stopRefresh; while set, pulls leave
	 * the hint alone and no second onRefresh fires.
	 */
	private boolean refreshing = false;

	private View footerView;
	private View footerContent;
	private TextView footerHintView;
	private ProgressBar footerProgress;
	private boolean pullLoadEnable = false;
	private boolean loading = false;
	/**
	 * Keeps the footer from being added again when setAdapter is called more than once.
	 */
	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Goes to super directly because the overridden setOnScrollListener only stores the
		// caller's listener.
		super.setOnScrollListener(this);

		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.xlistview_header, null);
		// 头部初始高度为 0，下拉时增高
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		headerViewContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		headerHintView = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(headerView, null, false);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHintView = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		// The footer is hidden until setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);

		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部只加一次，且要在 setAdapter 之前
		if (!footerAdded) {
			footerAdded = true;
			// The flag is set before adding, so a later adapter swap reuses the footer that is
			// already attached.
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// Only the content is hidden; pulls are blocked by the pullRefreshEnable check in
		// onTouchEvent.
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			// Enabling clears loading, so a load still pending from before no longer blocks
			// startLoadMore.
			loading = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
			// A footer click also leads to loading, alongside the pull-up release.
			footerView.setOnClickListener(new FooterClickListener(this));
		} else {
			footerContent.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		listViewListener = listener;
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderState(STATE_NORMAL);
			// refreshing is already false here, so resetHeaderHeight animates the header down to 0
			// rather than holding it open.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	/** 点击尾部或上拉松手时加载下一页 */
	public void startLoadMore() {
		// Guards against a click and a pull-up both starting a load before stopLoadMore.
		if (loading)
			return;
		loading = true;
		setFooterState(STATE_LOADING);
		if (listViewListener != null)
			listViewListener.onLoadMore();
	}

	private void setHeaderState(int state) {
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		if (state == STATE_READY)
			headerHintView.setText("松开刷新数据");
		else if (state == STATE_LOADING)
			headerHintView.setText("正在加载...");
		else
			headerHintView.setText("下拉刷新");
	}

	private void setFooterState(int state) {
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		footerHintView.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		footerHintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
	}

	private int getVisibleHeight() {
		// The header's visible height is its layout height, which starts at 0.
		return headerView.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
		// Clamped at 0, so pushing up past closed cannot make the height negative.
		params.height = Math.max(height, 0);
		headerView.setLayoutParams(params);
	}

	private int getBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setBottomMargin(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.bottomMargin = Math.max(height, 0);
		footerContent.setLayoutParams(params);
	}

	private void updateHeaderHeight(float delta) {
		// delta is already damped and the cast truncates it. An 18 px finger move adds 10 px.
		setVisibleHeight((int) delta + getVisibleHeight());
		if (!refreshing)
			setHeaderState(getVisibleHeight() > headerViewHeight ? STATE_READY : STATE_NORMAL);
		// Keeps the list pinned to its top while the header grows.
		setSelection(0);
	}

	/** 松手后头部收回：刷新中停在完整高度，否则收起 */
	private void resetHeaderHeight() {
		int height = getVisibleHeight();
		// Nothing animates when the header is closed, or when refreshing with the header at or
		// below full height, where it stays.
		if (height == 0 || (refreshing && height <= headerViewHeight))
			return;
		int finalHeight = refreshing ? headerViewHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		// Animates from height to finalHeight. If refreshing at 150 px with headerViewHeight 100,
		// it runs 150 → 100 over 400 ms.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The footer pull lengthens the bottom margin; past 50 px the hint switches to ready
		// unless a load is running.
		int height = getBottomMargin() + (int) delta;
		if (!loading)
			setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gives a starting point when the gesture's DOWN was not seen.
		if (lastY == -1)
			lastY = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header wins when both ends are visible, as with a short list. It takes the move
			// if it is already open or the finger moves down.
			if (pullRefreshEnable && getFirstVisiblePosition() == 0
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				invokeOnScrolling();
			} else if (pullLoadEnable && getLastVisiblePosition() == totalItemCount - 1
					&& (getBottomMargin() > 0 || deltaY < 0)) {
				// deltaY is negative when pulling up, so -deltaY lengthens the footer.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// UP, CANCEL and any other action end the gesture.
			lastY = -1;
			if (getVisibleHeight() > 0) {
				// Refresh fires only when pulled past full height and not already refreshing;
				// resetHeaderHeight then settles the header at full height.
				if (pullRefreshEnable && !refreshing && getVisibleHeight() > headerViewHeight) {
					refreshing = true;
					setHeaderState(STATE_LOADING);
					if (listViewListener != null)
						listViewListener.onRefresh();
				}
				resetHeaderHeight();
			} else if (getBottomMargin() > 0) {
				// The footer is checked only when the header is closed; a pull past 50 px starts
				// the load, then the margin shrinks back.
				if (pullLoadEnable && getBottomMargin() > PULL_LOAD_MORE_DELTA)
					startLoadMore();
				resetFooterHeight();
			}
			break;
		}
		// Every event still reaches ListView, so ordinary scrolling keeps working during pulls.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame applies its current y and posts another invalidate,
		// until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER)
				setVisibleHeight(scroller.getCurrY());
			else
				setBottomMargin(scroller.getCurrY());
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Stored rather than passed to super, so this view stays ListView's listener and forwards
		// from onScrollStateChanged and onScroll.
		scrollListener = listener;
	}

	private void invokeOnScrolling() {
		// Only an XScrollListener gets the extra callback during pulls and settle animations.
		if (scrollListener instanceof XScrollListener)
			((XScrollListener) scrollListener).onXScrolling(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
