/*
 * Runs the scan loop between the main thread and a dedicated decode thread. The constructor sets
 * the reader's hints, starts the HandlerThread, starts the preview and requests the first frame;
 * CameraManager must already be initialised and opened, or those calls do nothing. Each frame goes
 * to decodeHandler, whose decode posts DECODE_FAILED or DECODE_SUCCEEDED back to this main-looper
 * handler: a failure requests the next frame, and a success stops requesting and passes the Result
 * and a thumbnail to the activity. Focus repeats through AUTO_FOCUS while scanning, and
 * quitSynchronously ends everything.
 */
package com.dorbefen.cameradecoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorbefen.activity.MipcaActivityCapture;
import com.dorbefen.view.ViewfinderResultPointCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫描界面的消息处理：开预览后一帧一帧交给解码线程用 zxing 解码，失败再取下一帧，
 * 成功则把结果和截图交给 MipcaActivityCapture.handleDecode。
 */
public final class CaptureActivityHandler extends Handler {

	/**
	 * DECODE is sent only to decodeHandler; the other three codes come back to this handler.
	 */
	private static final int AUTO_FOCUS = 1;
	private static final int DECODE = 2;
	private static final int DECODE_SUCCEEDED = 3;
	private static final int DECODE_FAILED = 4;

	/**
	 * Scan states: PREVIEW while frames are being requested, SUCCESS after a result, DONE after
	 * quitSynchronously.
	 */
	private static final int PREVIEW = 0;
	private static final int SUCCESS = 1;
	private static final int DONE = 2;

	private final MipcaActivityCapture activity;
	/**
	 * Used only on the decode thread and reset after every frame.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private int state;

	/** decodeFormats 为空时识别二维码和常见条形码 */
	public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		// Null or empty falls back to QR plus seven one-dimensional formats.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE,
					BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13,
					BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF));
		}
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
				new ViewfinderResultPointCallback(activity.getViewfinderView()));
		reader.setHints(hints);

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == DECODE) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				}
			}
		};

		// Starting at SUCCESS is what lets restartPreviewAndDecode pass its guard.
		state = SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			// Each completed focus returns AUTO_FOCUS 1.5 s later; only the PREVIEW state
			// continues the chain, so it stops after a result or a quit.
			if (state == PREVIEW) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			state = SUCCESS;
			Bitmap barcode = message.getData().getParcelable("barcode_bitmap");
			activity.handleDecode((Result) message.obj, barcode);
			break;
		case DECODE_FAILED:
			state = PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		default:
			break;
		}
	}

	/** 停预览、结束解码线程，并丢掉还没处理的解码结果 */
	public void quitSynchronously() {
		state = DONE;
		CameraManager.get().stopPreview();
		// Quitting drops undelivered DECODE messages; the join waits up to 500 ms for a decode in
		// progress, and an interruption just continues the shutdown.
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		// Clears results the decode thread posted before stopping, so the activity gets no
		// callback after quitting.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == SUCCESS) {
			state = PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}

	/** 在解码线程里运行 */
	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 这一帧没有条码
		} finally {
			// Reset in finally so the reader's state is cleared whether the frame decoded or
			// threw.
			reader.reset();
		}
		if (result == null) {
			obtainMessage(DECODE_FAILED).sendToTarget();
			return;
		}
		Message message = obtainMessage(DECODE_SUCCEEDED, result);
		Bundle bundle = new Bundle();
		// The thumbnail covers only the cropped framing area and is stored under the same key that
		// handleMessage reads.
		bundle.putParcelable("barcode_bitmap", Bitmap.createBitmap(source.renderThumbnail(),
				source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
		message.setData(bundle);
		message.sendToTarget();
	}
}
