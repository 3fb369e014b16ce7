/*
 * Draws a RatingBar's stars itself as polygons, or circles when the vertex count is 0. onMeasure
 * sets the size, the star size kept in radius and a default stroke width, so it must run before
 * onDraw. Each onDraw builds a shader splitting the view at the rating's share of the width,
 * builds one star path, optionally scales and rotates it, then moves it to each slot's centre to
 * fill and outline it. Setters only store values that the next draw uses.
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
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.dorbefen.R;

public class FlexibleRatingBar extends RatingBar {

	private int       outlineColorOn = Color.rgb(17, 17, 17);
	private int       outlineColorOff = Color.rgb(97, 97, 97);
	private int       outlineColorPressed = Color.rgb(255, 183, 77);
	private int       fillColorOn = Color.rgb(255, 152, 0);
	private int       fillColorOff = 0;
	private int       fillColorPressedOn = Color.rgb(255, 183, 77);
	private int       fillColorPressedOff = 0;

	private Bitmap shaderBitmap;
	private int       polygonVertices = 5;
	private int       polygonRotation = 0;
	private float     radius;
	private float   interiorAngle = 2.2f;
	private final float density;
	private int       strokeWidth;
	private final RectF starBounds = new RectF();
	private final Matrix        starMatrix  = new Matrix();
	private final Paint fillPaint = new Paint();
	private final Paint outlinePaint = new Paint();
	private Path starPath = new Path();

	public FlexibleRatingBar(final Context context) {
		this(context, null);
	}

	public FlexibleRatingBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		density = this.getResources().getDisplayMetrics().density;
		readAttributes(context, attrs);
		initPaints();
	}

	public FlexibleRatingBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		density = this.getResources().getDisplayMetrics().density;
		readAttributes(context, attrs);
		initPaints();
	}

	/**
	 * Places b2 directly right of b1 in a new bitmap of b1's height, also kept in shaderBitmap.
	 */
	private Bitmap combineBitmaps(final Bitmap b1, final Bitmap b2) {
		shaderBitmap = Bitmap.createBitmap(b1.getWidth() + b2.getWidth(),
				b1.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(shaderBitmap);
		canvas.drawBitmap(b1, 0, 0, null);
		canvas.drawBitmap(b2, b1.getWidth(), 0, null);

		return shaderBitmap;
	}

	private BitmapShader createFillShader(final int color1, final int color2) {
		// Example: rating 2.5 with 5 stars on 500 pixels gives 250, so the left 250 pixels get
		// color1 and the right 250 color2.
		final int checkedBarWidth = (int) (getRating() * getWidth() / getNumStars());
		if (checkedBarWidth > 0 && getWidth() - checkedBarWidth > 0) {

			Bitmap checkedBar = Bitmap.createBitmap(checkedBarWidth,
					getHeight(), Bitmap.Config.ARGB_8888);
			checkedBar.eraseColor(color1);

			Bitmap uncheckedBar = Bitmap.createBitmap(getWidth()
					- checkedBarWidth, getHeight(), Bitmap.Config.ARGB_8888);
			uncheckedBar.eraseColor(color2);

			shaderBitmap = combineBitmaps(checkedBar, uncheckedBar);
		} else {
			// With nothing rated, or the rating covering the full width, one solid bitmap is used:
			// color1 if any part is rated, otherwise color2.
			shaderBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			shaderBitmap.eraseColor(checkedBarWidth > 0 ? color1 : color2);
		}
		// The shader is used untransformed in view coordinates, so with stars drawn at their final
		// positions the colour split cuts through the slot of the partly rated star.
		final BitmapShader starShader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		return starShader;
	}

	private Path buildStarPath(final float diameter, final int numberOfVertices) {
		if (numberOfVertices == 0) {
			starPath.addOval(new RectF(0, 0, diameter, diameter),
					Path.Direction.CW);
			starPath.close();
		} else {
			final float radius = diameter / 2;
			// With the default modifier 2.2, an outer radius of 47 puts the inner points about
			// 21.4 from the centre.
			final float innerRadius = radius / interiorAngle;
			final float rotationAmount = (float) Math
					.toRadians(360.0f / numberOfVertices);
			final float pointModifier = rotationAmount / 2;

			starPath.setFillType(Path.FillType.EVEN_ODD);
			starPath.moveTo(radius, 0);
			// Each step adds an outer point at angle current and an inner point half a step later;
			// x uses minus sine, so from the top centre the points run counter-clockwise on
			// screen.
			for (double current = 0; current < (float) (2 * Math.PI); current += rotationAmount) {
				starPath.lineTo(
						(float) (radius - radius * Math.sin(current)),
						(float) (radius - radius * Math.cos(current)));
				starPath.lineTo(
						(float) (radius - innerRadius * Math.sin(current
								+ pointModifier)),
								(float) (radius - innerRadius * Math.cos(current
										+ pointModifier)));
			}
			starPath.close();
		}

		// Points are appended to the starPath field, which is why onDraw rewinds it before calling
		// this.
		return starPath;
	}

	private void initPaints() {
		fillPaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(strokeWidth);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeJoin(Paint.Join.ROUND);
		outlinePaint.setAntiAlias(true);
	}

	private void readAttributes(final Context context, final AttributeSet attrs) {
		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.FlexibleRatingBar, 0, 0);

		try {
			// Attributes are read by index 0 to 9 of the styleable with defaults equal to the
			// field initializers; a missing stroke width yields -1, which onMeasure replaces.
			outlineColorOn = typedArray.getInteger(0,
							Color.rgb(17, 17, 17));
			outlineColorOff = typedArray.getInteger(1,
							Color.rgb(97, 97, 97));
			outlineColorPressed = typedArray.getInteger(
							2,
							Color.rgb(255, 183, 77));
			fillColorOn = typedArray.getInteger(3,
							Color.rgb(255, 152, 0));
			fillColorOff = typedArray.getInteger(4, 0);
			fillColorPressedOn = typedArray.getInteger(
							5,
							Color.rgb(255, 183, 77));
			fillColorPressedOff = typedArray.getInteger(
							6, 0);
			polygonVertices = typedArray.getInteger(7, 5);
			polygonRotation = typedArray.getInteger(8, 0);
			strokeWidth = (int) typedArray.getDimension(9, -1);
		} finally {
			typedArray.recycle();
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Both shaders are rebuilt with new bitmaps on every draw, and the pressed state chooses
		// which one fills the stars.
		final BitmapShader checkedFillShader = createFillShader(fillColorOn, fillColorOff);
		final BitmapShader checkedFillShaderPressed = createFillShader(fillColorPressedOn,
						fillColorPressedOff);
		fillPaint.setShader(!isPressed() ? checkedFillShader : checkedFillShaderPressed);

		// Rewind star path
		starPath.rewind();

		// Build star path
		starPath = buildStarPath(radius, polygonVertices);

		// Rotate star path
		if (polygonRotation != 0) {
			starPath.computeBounds(starBounds, true);

			// Scale
			final float maxdim = Math.max(starBounds.height(),
					starBounds.width());
			// setScale resets the matrix each draw; with bounds about radius across the factor is
			// about 1/1.15, or 0.87. preRotate turns points about the origin before scaling, which
			// the recentring below makes harmless.
			starMatrix.setScale((radius / (maxdim * 1.15f)), (radius / (maxdim * 1.15f)) );

			// Rotate
			starMatrix.preRotate(polygonRotation);
			starPath.transform(starMatrix);
		}

		// Draw stars
		for (int i = 0; i < getNumStars(); i++) {
			// Determine color of current star
			outlinePaint.setColor(isPressed() ? outlineColorPressed : (i < getRating()) ? outlineColorOn
					: outlineColorOff);

			// Move star path to current star
			starPath.computeBounds(starBounds, true);
			// Bounds are recomputed each pass because the path still sits where the previous star
			// was drawn; the offset moves its centre to x = (i + 0.5) * width / numStars and the
			// vertical middle.
			starPath.offset(((i+0.5f) * getWidth() / getNumStars())
					- starBounds.centerX(),
					(getHeight() / 2) - starBounds.centerY());

			// Draw star
			canvas.drawPath(starPath, fillPaint);
			// Unless pressed, the outline chosen above is the on color for each index below the
			// rating, so rating 2.5 outlines stars 0, 1 and 2 as on.
			canvas.drawPath(starPath, outlinePaint);
		}
	}

	@Override
	synchronized protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Desired width is 50 dp per star; unless fixed, height defaults to one slot's width,
		// giving square slots.
		int desiredWidth = (int) (50 * density * getNumStars());
		int widthSize;
		int heightSize;

		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode == View.MeasureSpec.EXACTLY) {
			widthSize = widthSpecSize;
		} else if (widthMode == View.MeasureSpec.AT_MOST) {
			widthSize = Math.min(desiredWidth, widthSpecSize);
		} else {
			widthSize = desiredWidth;
		}

		if (heightMode == View.MeasureSpec.EXACTLY) {
			heightSize = heightSpecSize;
		} else if (heightMode == View.MeasureSpec.AT_MOST) {
			heightSize = Math.min(heightSpecSize, widthSize / getNumStars());
		} else {
			heightSize = widthSize / getNumStars();
		}

		// Example: 500 by 100 with 5 stars gives 100, a default stroke of 100 / 15 = 6 and a star
		// 94 pixels across, because onDraw passes radius as the diameter.
		radius = Math.min(heightSize, widthSize / getNumStars());

		// A stroke width of 0 or more from XML or setStrokeWidth is kept; the default is derived
		// only while the width is negative.
		if (strokeWidth < 0) {
			strokeWidth = (int) (radius / 15);
			outlinePaint.setStrokeWidth(strokeWidth);
		}

		radius -= strokeWidth;

		setMeasuredDimension(widthSize, heightSize);
	}

	public void setColorFillOff(final int value) {
		fillColorOff = value;
	}

	public void setColorFillOn(final int value) {
		fillColorOn = value;
	}

	public void setColorFillPressedOff(final int value) {
		fillColorPressedOff = value;
	}

	public void setColorFillPressedOn(final int value) {
		fillColorPressedOn = value;
	}

	public void setColorOutlineOff(final int value) {
		outlineColorOff = value;
	}

	public void setColorOutlineOn(final int value) {
		outlineColorOn = value;
	}

	public void setColorOutlinePressed(final int value) {
		outlineColorPressed = value;
	}

	public void setInteriorAngleModifier(final float value) {
		interiorAngle = value;
	}

	public void setPolygonRotation(final int value) {
		polygonRotation = value;
	}

	public void setPolygonVertices(final int value) {
		polygonVertices = value;
	}

	/**
	 * Updates the paint at once; a value of 0 or more also keeps onMeasure from deriving a
	 * default.
	 */
	public void setStrokeWidth(final int value) {
		strokeWidth = value;
		outlinePaint.setStrokeWidth(strokeWidth);
	}
}
