/*
 * Draws the scan overlay on top of the camera preview: four mask bands around the framing rect
 * that CameraManager supplies, eight corner bars, a laser line that steps downward, and the
 * candidate points gathered since the last draw. The decode thread adds points through
 * addPossibleResultPoint while onDraw runs on the UI thread, and both touch the point list under
 * the view's monitor. onDraw swaps in a fresh list, so each batch is drawn once. Each draw
 * schedules the next with postInvalidateDelayed, so once drawn the overlay keeps animating.
 */
package com.dorbefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorbefen.cameradecoding.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 盖在相机预览上的扫描框：框外半透明遮罩，框角，上下移动的扫描线，以及解码时找到的可能的点。
 */
public final class ViewfinderView extends View {

	/**
	 * Delay in ms between self-scheduled redraws; with the 5 px step this moves the laser about 50
	 * px per second.
	 */
	private static final long ANIMATION_DELAY = 100L;
	/**
	 * Cap on buffered points; addPossibleResultPoint drops the oldest once the list grows past
	 * this.
	 */
	private static final int MAX_RESULT_POINTS = 20;
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF0A65C8;
	private static final int LASER_COLOR = 0xFF00CC00;
	private static final int POINT_COLOR = 0xC0FFFF00;
	private static final int CORNER_LENGTH = 40;
	private static final int CORNER_WIDTH = 8;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	/**
	 * Laser y in view pixels, kept between draws; it starts at 0 and is pulled into the frame on
	 * the first draw.
	 */
	private int laserTop;

	public ViewfinderView(Context context) {
		super(context);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		// With no CameraManager nothing is drawn and no redraw is scheduled, so the animation
		// stops until something invalidates the view again.
		if (cameraManager == null)
			return;
		Rect frame = cameraManager.getFramingRect();
		int width = getWidth();
		int height = getHeight();

		paint.setColor(MASK_COLOR);
		// Above and below the frame the bands span the full width, while the side bands cover only
		// frame.top to frame.bottom, so no area gets the mask twice.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(FRAME_COLOR);
		// Each corner gets one horizontal and one vertical bar, both inside the frame edges:
		// CORNER_LENGTH long and CORNER_WIDTH thick.
		canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_WIDTH, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + CORNER_LENGTH, paint);
		canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_WIDTH, paint);
		canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
		canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH, frame.bottom, paint);
		canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);

		// 扫描线每帧下移 5px，到底后回到顶部
		laserTop += 5;
		// The lower bound also catches the initial 0 and a frame that has moved. With a frame from
		// 100 to 400, laserTop goes 395 → 400, which is >= bottom, so it wraps to 100.
		if (laserTop < frame.top || laserTop >= frame.bottom)
			laserTop = frame.top;
		paint.setColor(LASER_COLOR);
		// The line is inset 5 px from each side and is 3 px tall.
		canvas.drawRect(frame.left + 5, laserTop, frame.right - 5, laserTop + 3, paint);

		// 点的坐标在扫描框裁出的图里，按框与图的比例画到屏幕上
		List<ResultPoint> points;
		// The swap takes the same lock as addPossibleResultPoint, so points added while this draw
		// iterates go into the new list.
		synchronized (this) {
			points = possibleResultPoints;
			possibleResultPoints = new ArrayList<ResultPoint>();
		}
		Rect preview = cameraManager.getFramingRectInPreview();
		if (!points.isEmpty() && preview != null) {
			// Points are in the coordinates of the cropped preview, and this ratio maps them onto
			// the frame. For a frame 600 wide over a preview 300 wide, scaleX is 2 and x = 50
			// lands at frame.left + 100. Math.max prevents a zero divisor.
			float scaleX = frame.width() / (float) Math.max(preview.width(), 1);
			float scaleY = frame.height() / (float) Math.max(preview.height(), 1);
			paint.setColor(POINT_COLOR);
			for (ResultPoint point : points)
				canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 6, paint);
		}

		// Only the frame area is invalidated here, so the mask outside it is repainted only by a
		// full invalidate such as drawViewfinder.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/**
	 * Invalidates the whole view, including the mask, which the periodic frame-only redraw leaves
	 * alone.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	/** 解码线程调用 */
	public synchronized void addPossibleResultPoint(ResultPoint point) {
		// Keeps the newest 20 points; adding a 21st removes the one at index 0.
		possibleResultPoints.add(point);
		if (possibleResultPoints.size() > MAX_RESULT_POINTS)
			possibleResultPoints.remove(0);
	}
}
