/*
 * A Gallery that cycles advert images, either resource ids or adverts' pictures loaded through
 * AQuery, with one dot per item showing which is current. start() must be called with the data
 * first: it sets count, rebuilds the dots, installs the adapter and moves far from index 0.
 * start() and attaching to a window start a daemon Timer with the task from newTimerTask;
 * detaching cancels it. Subclasses swap the handler, timer task and click target through
 * newHandler, newTimerTask and performAdClick, and every position is mapped back to an item with
 * position % count.
 */
package com.dorbefen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.dorbefen.R;
import com.dorbefen.bean.AdvTruckBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播广告栏：每隔 switchTime 毫秒由定时器经 handler 滚到下一张，可无限向后翻；
 * 下方 LinearLayout 中每张广告一个圆点，当前页用 focusedId 图，其余用 normalId 图。
 */
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	/** 定时任务发消息到这里，在主线程滚动 */
	Handler handler;
	private Timer timer;
	private int switchTime;
	private AQuery query;
	private List<AdvTruckBean> advs;
	private int[] imageIds;
	private int count;
	private LinearLayout dotsLayout;
	private int focusedId;
	private int normalId;
	private GalleryItemClickListener itemClickListener;

	public MyAdGallery(Context context) {
		super(context);
		init();
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Runs from the constructors, so an override of newHandler must not rely on a subclass's
		// own fields, which are not yet set.
		handler = newHandler();
		setSpacing(0);
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
	}

	Handler newHandler() {
		return new MyAdGalleryHandler(this);
	}

	TimerTask newTimerTask() {
		return new MyAdGalleryTimerTask(this);
	}

	/**
	 * imageIds, when given, are shown instead of the adverts' pictures.
	 */
	public void start(Context context, List<AdvTruckBean> advs, int[] imageIds, int switchTime,
			LinearLayout dotsLayout, int focusedId, int normalId) {
		this.advs = advs;
		this.imageIds = imageIds;
		this.switchTime = switchTime;
		this.dotsLayout = dotsLayout;
		this.focusedId = focusedId;
		this.normalId = normalId;
		query = new AQuery(context);
		// Image ids take precedence over adverts when both are given; neither gives count 0, which
		// leaves the gallery empty and starts no timer.
		count = imageIds != null ? imageIds.length : (advs == null ? 0 : advs.size());

		dotsLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(context);
			dot.setPadding(5, 0, 5, 0);
			dot.setImageResource(i == 0 ? focusedId : normalId);
			dotsLayout.addView(dot);
		}
		setAdapter(new AdAdapter());
		// 从中间开始，向前向后都能翻
		if (count > 1)
			setSelection(count * 1000);
		startTimer();
	}

	public void setMyOnItemClickListener(GalleryItemClickListener listener) {
		itemClickListener = listener;
	}

	void performAdClick(int position) {
		if (itemClickListener != null)
			itemClickListener.onItemClick(position);
	}

	private void startTimer() {
		stopTimer();
		// The timer is only created for more than one item and a positive interval; stopTimer runs
		// first, so calling start again never leaves two timers ticking.
		if (count > 1 && switchTime > 0) {
			timer = new Timer(true);
			timer.schedule(newTimerTask(), switchTime, switchTime);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Also removes handler messages with what 1 still queued, so nothing already posted is
		// handled after the stop.
		handler.removeMessages(1);
	}

	/**
	 * The timer's key press (no event) moves straight to the next item instead of starting
	 * Gallery's fling animation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event == null && count > 1) {
			setSelection(getSelectedItemPosition() + 1, true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		super.onDetachedFromWindow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		performAdClick(position % count);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With count 5, position 5003 lights dot 3 and resets every other dot to the normal image.
		int current = position % count;
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			((ImageView) dotsLayout.getChildAt(i)).setImageResource(i == current ? focusedId : normalId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class AdAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Integer.MAX_VALUE makes the list effectively endless; with 0 or 1 items the real
			// count is reported, so a lone advert does not loop.
			return count > 1 ? Integer.MAX_VALUE : count;
		}

		@Override
		public Object getItem(int position) {
			return imageIds != null ? imageIds[position % count] : advs.get(position % count);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			if (imageIds != null)
				imageView.setImageResource(imageIds[position % count]);
			else
				query.id(imageView).image(advs.get(position % count).getAdv_pic(), true, true, 0,
						R.drawable.product_pic_default);
			return imageView;
		}
	}
}
