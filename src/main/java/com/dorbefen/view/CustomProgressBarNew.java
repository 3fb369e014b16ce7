/*
 * Draws a tiered progress indicator: the value picks one of four ranges, each with its own pair of
 * end images and range size, and the position within that range sets how far a blue line runs
 * between the images before a gray line fills the rest. An outlined box with the number and a tick
 * mark the position. setProgress only stores the value; it shows on the next onDraw, for example
 * after invalidate().
 */
package com.dorbefen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dorbefen.R;
import com.dorbefen.utils.DisplayUtils;

public class CustomProgressBarNew extends View {

	private Context context;

	private TextPaint textPaint;

	// 文本字体度量的底部位置
	private float textBaseline;

	// 设置文本的宽度
	private float textWidth;

	// 设置文本的大小
	private float textSize;

	// 默认进度
	private int progress = 0;

	// 默认起始点的高
	private float tipSize = 8;

	// 设置弹出背景的高度
	private float tipHeight = 2 * tipSize / 3;

	private int bitmapHeight;

	private int bitmapWidth;

	// 设置下方柱形
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;

	private int maxValue = 40;

	public CustomProgressBarNew(Context context) {
		super(context);
		this.context = context;
		initPaints(null, 0);
	}

	public CustomProgressBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints(attrs, 0);
	}

	public CustomProgressBarNew(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initPaints(attrs, defStyleAttr);
	}

	/**
	 * 设置文本大小
	 */

	private void updateTextMetrics() {

		// Runs after textSize is chosen, so the font metrics read next match that size.
		this.textPaint.setTextSize(this.textSize);

		this.textBaseline = this.textPaint.getFontMetrics().bottom;

	}

	/**
	 * 设置布局的基本属性
	 * 
	 * @param attrs
	 * @param defStyle
	 */
	private void initPaints(AttributeSet attrs, int defStyle) {

		int screenWidth = DisplayUtils.getScreenWidth(context);

		// 按屏幕宽度选择文字大小（像素）
		if (1080 <= screenWidth) {
			textSize = 36;
		} else if (1080 > screenWidth
				&& 720 <= screenWidth) {
			textSize = 24;
		} else {
			textSize = 18;
		}

		this.textPaint = new TextPaint();

		this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		this.textPaint.setTextAlign(Paint.Align.LEFT);

		this.textPaint.setAntiAlias(true);

		updateTextMetrics();

	}

	/**
	 * 绘制进度条
	 */

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int step = 0;
		int maxProgress = 9999;
		int paddingLeft = this.getPaddingLeft();
		int paddingTop = this.getPaddingTop();
		int paddingRight = this.getPaddingRight();

		// 按进度所在区间选择两端图片及该区间的最大值
		if (progress <= 9999) {
			// Values up to 9999, negatives included, count from zero out of 9999; so 9999 draws a
			// full bar while 10000 starts the next range at step 1.
			step = progress;
			leftBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_1);
			rightBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_2);
		} else if (progress > 9999 && progress <= 99999) {
			// Step counts from the start of the tier. For example, progress 50000 gives step 40001
			// out of 90000.
			step = progress - 9999;
			maxProgress = 90000;
			leftBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_2);
			rightBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_3);
		} else if (progress > 99999 && progress <= 299999) {
			// For example 150000 gives step 50001 of 200000, about a quarter of the bar.
			step = progress - 99999;
			maxProgress = 200000;
			leftBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_3);
			rightBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_4);
		} else if (progress > 299999) {
			// Above 299999 step and maximum are both 1, so the bar is drawn full.
			step = 1;
			maxProgress = 1;
			leftBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_3);
			rightBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.progress_step_4);
			
		}

		bitmapWidth = leftBitmap.getWidth();
		bitmapHeight = leftBitmap.getHeight();
		// 获取进度条初始的长度
		int initValue = this.getWidth() - paddingLeft - paddingRight
				- leftBitmap.getWidth() * 2;
		// Integer arithmetic: with a 1000-pixel width, no padding and 50-pixel images, initValue
		// is 900 and progress 5000 gives 5000 * 900 / 9999 = 450 pixels.
		int barValue = (int) (step * initValue / maxProgress);
		textWidth = textPaint.measureText("+" + progress);
		// 绘制进度条下方的图片
		canvas.drawBitmap(leftBitmap, paddingLeft, bitmapHeight + paddingTop,
				textPaint);
		canvas.drawBitmap(rightBitmap,
				this.getWidth() - leftBitmap.getWidth() - paddingRight,
				bitmapHeight + paddingTop, textPaint);
		textPaint.setColor(this.getResources().getColor(
				R.color.color_blue_bright));
		// progressMax is the x where the bar starts, just right of the left image, and
		// progressValue adds barValue to reach the current position.
		int progressMax = bitmapWidth + paddingLeft;
		float progressValue = progressMax + barValue;
		// Heights are in image heights below the top padding: the box spans 0 to 1/2, the tick 1/2
		// to 3/2 and the bar lies at 3/2, the middle of the end images drawn from 1 to 2.
		canvas.drawLine(bitmapWidth + paddingLeft, bitmapHeight * 3 / 2
				+ paddingTop, progressValue, bitmapHeight * 3 / 2 + paddingTop,
				textPaint);
		canvas.drawLine(progressValue, bitmapHeight / 2 + paddingTop,
				progressValue, bitmapHeight * 3 / 2 + paddingTop, textPaint);

		// The paint keeps this stroke style for the number drawn next and for later frames.
		textPaint.setStyle(Paint.Style.STROKE);
		// 弹出边框
		canvas.drawRoundRect(new RectF(progressValue - 65, paddingTop,
				progressValue + 65, bitmapHeight / 2 + paddingTop), 5, 5,
				textPaint);

		canvas.drawText("" + progress, progressValue - textWidth / 3,
				bitmapHeight / 3 + paddingTop, textPaint);
		textPaint.setColor(this.getResources().getColor(
				R.color.color_gray_three));
		// The gray line continues from the current position to where the right image begins.
		canvas.drawLine(progressValue, bitmapHeight * 3 / 2 + paddingTop,
				this.getWidth() - paddingRight - leftBitmap.getWidth(),
				bitmapHeight * 3 / 2 + paddingTop, textPaint);
		
	}

	public void setProgress(int value) {
		this.progress = value;
	}

}
