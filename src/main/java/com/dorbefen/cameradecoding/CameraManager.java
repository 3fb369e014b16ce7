/*
 * Keeps one process-wide camera helper built by init and returned by get, which gives null before
 * init. It owns a single android.hardware.Camera: openDriver opens it onto a surface, startPreview
 * and stopPreview toggle the preview, and requestPreviewFrame and requestAutoFocus do nothing
 * unless a preview is running. The expected order is init, openDriver, startPreview, frame and
 * focus requests, stopPreview, closeDriver. The screen framing square is computed once and cached;
 * buildLuminanceSource scales it into each frame's pixel space and remembers that rectangle for
 * getFramingRectInPreview.
 */
package com.dorbefen.cameradecoding;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 打开和关闭相机，开关预览，按需取一帧预览数据和自动对焦，并给出屏幕中间的扫描框。
 */
public final class CameraManager {

	/** 自动对焦完成后隔这么久再对焦 */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Rect framingRect;
	/** 最近一帧里扫描框的位置，ViewfinderView 用它把点换算回屏幕 */
	private Rect framingRectInPreview;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		// Only the first call creates the instance; the context passed to any later call is
		// ignored.
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** 打开相机并把预览画到 holder 上 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open changes nothing, not even the preview surface.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Releasing the camera ends the preview too, so the flag is cleared to let
			// startPreview run after a reopen.
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clears any pending one-shot callback so no frame reaches a handler after the stop.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 下一帧预览数据以 message（arg1 宽、arg2 高、obj 数据）发给 handler */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					Camera.Size size = camera.getParameters().getPreviewSize();
					handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	/** 对焦一次，完成后隔一会儿把 message 发给 handler */
	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
				}
			});
		}
	}

	/** 屏幕中间的正方形扫描框，边长为屏幕短边的 5/8 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Example: a 1080x1920 screen gives side 675, left 202 and top 622, so the rect runs
			// from 202,622 to 877,1297.
			int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
			int left = (dm.widthPixels - side) / 2;
			int top = (dm.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	public Rect getFramingRectInPreview() {
		return framingRectInPreview;
	}

	/** 扫描框按屏幕与预览帧的比例换算到预览帧里 */
	private Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Rect rect = new Rect(getFramingRect());
		// Each edge is scaled on its own axis, multiplying before dividing to keep integer
		// precision; left 202 on a 1080-wide screen becomes 359 in a 1920-wide frame.
		rect.left = rect.left * previewWidth / dm.widthPixels;
		rect.right = rect.right * previewWidth / dm.widthPixels;
		rect.top = rect.top * previewHeight / dm.heightPixels;
		rect.bottom = rect.bottom * previewHeight / dm.heightPixels;
		return rect;
	}

	/** 只取预览帧中扫描框内的亮度数据 */
	PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview(width, height);
		framingRectInPreview = rect;
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}
}
