/*
 * Converts images between Base64 strings, encoded bytes and Bitmap objects, shrinks them either by
 * their encoded size or by sampled decoding, and writes JPEG copies into a fixed cache folder on
 * external storage. imageZoom relies on zoomImage for the matrix scaling. Both writerToSDCard
 * overloads end in the one that compresses and writes. decodeUri reads through a ContentResolver
 * and closes the stream itself. The methods are static and share no state beyond the two path
 * fields, which are built once when the class loads.
 */
package com.dorbefen.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * Built from the external storage root when the class is first loaded, so a later change of
	 * that root is not picked up; writerToSDCard creates this folder on demand.
	 */
	public static String imageCachePath = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "Android"
			+ File.separator
			+ "data"
			+ File.separator
			+ "com.tonglu.survey/ImageCache";

	public static String crashPath = Environment.getExternalStorageDirectory()
			+ File.separator + "Android" + File.separator + "data"
			+ File.separator + "com.tonglu.survey/crash";

	/**
	 * base64转成bitmap
	 */
	public static Bitmap base64ToBitmap(String base64) {
		// Base64.decode throws IllegalArgumentException on malformed input, while bytes that are
		// not a supported image make decodeByteArray return null instead.
		byte[] array = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(array, 0, array.length);
	}

	/**打开图片并按options解码，解码后关闭输入流**/
	public static Bitmap decodeUri(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
		// openInputStream throws FileNotFoundException, an IOException, when the Uri cannot be
		// opened; the finally block closes the stream whether decoding succeeds or throws. With
		// options.inJustDecodeBounds set, the call returns null and only fills the size fields of
		// options.
		InputStream in = resolver.openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * bitmap转成base64
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String base64Image = null;
		ByteArrayOutputStream outputStream = null;
		try {
			// A null bitmap skips encoding and the method returns null; an IOException is printed
			// and also yields null. JPEG at quality 50 with NO_WRAP gives a single-line string
			// with no line breaks.
			if (bitmap != null) {
				outputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
				outputStream.flush();
				outputStream.close();
				byte[] buffer = outputStream.toByteArray();
				base64Image = Base64.encodeToString(buffer, Base64.NO_WRAP);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base64Image;
	}

	/**
	 * 图片缩放
	 */
	public static Bitmap imageZoom(Bitmap bitMap) {
		if (bitMap == null) {
			return null;
		} else {
			// 图片允许最大空间 单位：KB
			double maxSize = 30.00;
			// 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The size test uses a quality-100 JPEG encoding, not the pixel memory. Worked
			// example: 100000 bytes gives 97 KB because the division is integer, so i is about
			// 3.23 and each side is divided by about 1.80, cutting the pixel count about 3.23
			// times toward 30 KB.
			bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] b = baos.toByteArray();
			// 将字节换成KB
			double mid = b.length / 1024;
			// 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
			if (mid > maxSize) {
				// 获取bitmap大小 是允许最大大小的多少倍
				double i = mid / maxSize;
				// 开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
				// （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
				bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(i),
						bitMap.getHeight() / Math.sqrt(i));
			}
		}
		return bitMap;
	}

	public static Bitmap imageZoom1(String decodePicture) {
		// 对bitmap进行缩放以防止oom
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only first pass fills outWidth and outHeight without allocating pixels. The
		// sample size is the larger of width/90 and height/90, truncated: 1080x1920 gives max(12,
		// 21.3) = 21, which the decoder may round down to a power of two. Images under 90 pixels
		// on both sides get 0, raised to 1.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(decodePicture, options);
		options.inJustDecodeBounds = false;
		float scaleW = options.outWidth / 90f;// 设定图片宽度或者高度为90
		float scaleH = options.outHeight / 90f;
		int scale = (int) (scaleW > scaleH ? scaleW : scaleH);
		options.inSampleSize = scale > 0 ? scale : 1;
		return BitmapFactory.decodeFile(decodePicture, options);
	}

	/**
	 * 缩放图片到指定宽高
	 * @param origin 原图
	 * @param newWidth 目标宽度
	 * @param newHeight 目标高度
	 * @return 新的bitmap
	 */
	public static Bitmap zoomImage(Bitmap origin, double newWidth,
			double newHeight) {
		// Each scale factor is target over current size for its axis, so the result is roughly
		// newWidth by newHeight; the true flag filters pixels while scaling.
		float width = origin.getWidth();
		float height = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / width, (float) newHeight / height);// 长和宽放大缩小的比例
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width,
				(int) height, matrix, true);
		return newBM;
	}


	/**
	 * 将bitmap以父路径和子路径的形式写入到SdCard中
	 */
	public static void writerToSDCard(String childPath, Bitmap bitmap) {
		writerToSDCard(childPath, bitmap, 100);
	}

	/**
	 * 将bitmap以父路径和子路径的形式写入到SdCard中
	 */
	public static void writerToSDCard(String childPath, Bitmap bitmap,
			int quality) {
		// 判断是否有Sd卡，没有就直接返回
		if (!StorageUtils.isSDCardHas()) {
			return;
		}

		// Encodes to memory first, then creates the cache folder and the file under
		// imageCachePath, with childPath taken relative to it; an existing file is overwritten.
		// Any exception in this step is caught and dropped, so callers get no sign of failure.
		if (bitmap != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);// 压缩
			byte[] bytes = os.toByteArray();
			try {
				File file = new File(imageCachePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				file = new File(imageCachePath, childPath);
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(bytes);
				} finally {
					fos.close();
				}
				os.close();
			} catch (Exception e) {
			}
		}
	}

}
