/*
 * Draws a fixed badge in raw pixel coordinates that ignore the view's measured size: a 150 by 120
 * outlined rounded rectangle in the blue_bg color with filled shapes in its bottom-right corner.
 */
package com.dorbefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbefen.R;

public class CustomDrawView extends View {
	public CustomDrawView(Context context) {
		super(context);
	}
	
	public CustomDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.blue_bg));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(0, 0, 150, 120), 8, 8, paint);
		paint.setStyle(Paint.Style.FILL);
		// The 0 to 90 degree wedge fills the lower-right quarter of the 16-pixel circle centred at
		// (142, 112); the path adds a diagonal band between the bottom and right edges.
		canvas.drawArc(new RectF(134, 104, 150, 120),
				0, 90, true, paint);
		Path path = new Path();
		path.moveTo(142, 120);
		path.lineTo(150, 112);
		path.lineTo(150, 92);
		path.lineTo(122, 120);
		path.close();
		canvas.drawPath(path, paint);
    }

}
