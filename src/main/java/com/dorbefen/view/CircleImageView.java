/*
 * Paints the view's drawable as a disc centred in the view, scaled so the picture's shorter side
 * fills the inner circle, then paints an optional ring in the border colour around it. Width and
 * colour come from the CircleImageView styled attributes when inflated from XML; the one-argument
 * constructor keeps width 0 and black. Each onDraw converts the drawable with toBitmap and
 * rebuilds the shader matrix before drawing.
 */
package com.dorbefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbefen.R;

/**
 * 圆形头像：图片按中心裁剪成圆形，外面画 border_width 宽、border_color 色的圆环。
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private int borderWidth = 0;
	private int borderColor = Color.BLACK;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, borderWidth);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, borderColor);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		// Before layout gives the view a size, or when there is no drawable, nothing is drawn.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0)
			return;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The radius is half the shorter side: a 200x100 view gives cx 100, cy 50, radius 50.
		float radius = Math.min(cx, cy);

		// 按 centerCrop 缩放图片铺满内圆
		float inner = 2 * (radius - borderWidth);
		// With radius 50 and borderWidth 4 the inner diameter is 92; a 400x300 bitmap gets scale
		// 92/300, so its height exactly fills the disc and the wider sides fall outside it, like
		// centerCrop.
		float scale = inner / Math.min(bitmap.getWidth(), bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);

		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke is centred on its path, so radius - borderWidth/2 puts the ring between the
			// picture's edge and the view's edge.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}

	/**
	 * A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new ARGB
	 * bitmap at its intrinsic size, clamped to at least 1 pixel because getIntrinsicWidth returns
	 * -1 for drawables with no intrinsic size.
	 */
	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
