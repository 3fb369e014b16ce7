/*
 * A horizontally scrolling strip of tabs kept in step with a ViewPager. setViewPager installs a
 * TabStripPageListener on the pager and notifyDataSetChanged builds one tab per adapter page, each
 * with its own TabClickListener. onDraw reads currentPosition and currentPositionOffset to place
 * the indicator under or between tabs, then draws a full-width underline and dividers between
 * tabs; those fields are package-visible so the helper listener classes can reach them. Sizes
 * start as dp or sp defaults converted to pixels, XML attributes then override them, and later
 * setters either redraw, restyle existing tabs, or rebuild them.
 */
package com.dorbefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbefen.R;

/**
 * ViewPager 的标签栏：每页一个标签（标题取自适配器的 getPageTitle，适配器实现 PageIconProvider 时为图标），
 * 当前页下方画指示条，标签之间画分隔线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** 标签容器 */
	LinearLayout tabsContainer;
	ViewPager pager;
	/** 使用者的翻页监听，由 TabStripPageListener 转发 */
	ViewPager.OnPageChangeListener delegatePageListener;
	/** 当前滑动所在页和页内偏移，用来画指示条 */
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	/** 选中页，标签文字用选中颜色 */
	int selectedPosition = 0;

	private int tabCount;
	private LinearLayout.LayoutParams defaultTabLayoutParams;
	private LinearLayout.LayoutParams expandedTabLayoutParams;
	private Paint rectPaint;
	private Paint dividerPaint;

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private boolean shouldExpand = false;
	private boolean textAllCaps = true;
	private int scrollOffset = 52;
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int dividerPadding = 12;
	private int tabPadding = 24;
	private int dividerWidth = 1;
	private int tabTextSize = 12;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor = 0xFF666666;
	private int tabBackgroundResId = 0;
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill-viewport lets the container stretch to the strip's width, which weighted tabs need;
		// setWillNotDraw(false) is required because a ViewGroup skips onDraw by default and no
		// indicator would appear.
		setFillViewport(true);
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Defaults are converted before attributes are read, so XML values, already pixels from
		// getDimensionPixelSize, replace them without being scaled again; for example
		// indicatorHeight 8 dp becomes 16 px at density 2.
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
		underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
		dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
		dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
		// No attribute sets the text size or colours; they change only through the setters, and
		// the size is applied in pixels.
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
		tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
		textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
		a.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		// dividerWidth has no attribute and is used only here, as the stroke width of every
		// divider line.
		dividerPaint.setStrokeWidth(dividerWidth);

		defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Width 0 with weight 1 splits the container evenly between tabs; one of these two objects
		// is passed to every tab.
		expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
	}

	/** 适配器要先设给 pager，标签从适配器的页标题生成 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The check runs before any listener is installed, so a pager without an adapter is left
		// untouched.
		if (pager.getAdapter() == null)
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		// setOnPageChangeListener replaces any listener set directly on the pager.
		pager.setOnPageChangeListener(new TabStripPageListener(this));
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// All old tabs are removed first, so calling this after the adapter changes leaves exactly
		// one tab per current page.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			// If the adapter implements PageIconProvider every tab is an ImageButton, otherwise
			// every tab is a single-line centred TextView; one strip never mixes them.
			if (adapter instanceof PageIconProvider) {
				ImageButton iconTab = new ImageButton(getContext());
				iconTab.setImageResource(((PageIconProvider) adapter).getPageIconResId(i));
				tab = iconTab;
			} else {
				TextView textTab = new TextView(getContext());
				textTab.setText(adapter.getPageTitle(i));
				textTab.setGravity(Gravity.CENTER);
				textTab.setSingleLine();
				tab = textTab;
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tabsContainer.addView(tab, i, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
		}
		// Taking the selection from the pager's current item keeps the highlight on the visible
		// page after a rebuild.
		selectedPosition = pager.getCurrentItem();
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
	}

	/**
	 * Restyles the existing children only: icon tabs get just the background, text tabs also get
	 * size, colour and caps, so style setters take effect without rebuilding.
	 */
	void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View tab = tabsContainer.getChildAt(i);
			tab.setBackgroundResource(tabBackgroundResId);
			if (tab instanceof TextView) {
				TextView textTab = (TextView) tab;
				textTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
				// Both colours default to 0xFF666666, so the selected tab looks the same until
				// setSelectedTextColor changes it.
				textTab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
				textTab.setAllCaps(textAllCaps);
			}
		}
	}

	/** 把第 position 个标签滚到左边留出 scrollOffset 的位置，offset 为页内滑动的像素 */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0)
			return;
		// Tab 2 at left 300 with offset 40 and scrollOffset 104 scrolls to 236, keeping the tab
		// 104 px from the left edge; tab 0 with no offset skips the subtraction so the strip rests
		// at 0 rather than a negative scroll.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0)
			newScrollX -= scrollOffset;
		// lastScrollX skips repeated scrollTo calls for the same position during a drag.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Edit mode is the layout preview; with no tabs there is no child to read.
		if (isInEditMode() || tabCount == 0)
			return;
		int height = getHeight();

		// 指示条：在当前标签和下一个标签之间按偏移插值
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Offset 0.25 between a tab spanning 0..100 and a next tab spanning 100..220 gives left 25
		// and right 130; the last tab has no next tab, so its offset is ignored.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		// Drawn before the underline, so the underline lies over the bottom of the indicator.
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		rectPaint.setColor(underlineColor);
		// The underline spans the container's full width, not only the visible part, so it scrolls
		// with the tabs.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		dividerPaint.setColor(dividerColor);
		// One divider at the right edge of each tab except the last, inset by dividerPadding top
		// and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	/**
	 * Colour and height setters only redraw, since onDraw reads these fields on every pass.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	/**
	 * Layout params are chosen when tabs are added, so a change needs a rebuild; before
	 * setViewPager there are no tabs and the first build uses the new value.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		if (pager != null)
			notifyDataSetChanged();
	}

	/**
	 * Takes pixels, matching updateTabStyles, which applies the size with COMPLEX_UNIT_PX.
	 */
	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public void setSelectedTextColor(int textColor) {
		this.selectedTabTextColor = textColor;
		updateTabStyles();
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}
}
