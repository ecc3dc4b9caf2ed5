/*
 * Draws a grey ring and a progress arc sized to the smaller side of the view, anchored at its
 * top-left corner; the setters only store a value and invalidate, and onDraw recomputes every size
 * on each pass.
 */
package circularProgressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress out of max as an arc over a grey ring, with the value in the middle.
 */
public class CircleProgress extends View {

	int max = 100, progress = 0;
	Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF oval = new RectF();

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		ring.setStyle(Paint.Style.STROKE);
		ring.setColor(Color.parseColor("#55ffffff"));
		arc.setStyle(Paint.Style.STROKE);
		arc.setColor(Color.parseColor("#ffee03"));
		text.setColor(Color.WHITE);
		text.setTextAlign(Paint.Align.CENTER);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a 300 by 200 view gives size 200, so stroke 20, text size 50 and an oval from
		// 20 to 180.
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		ring.setStrokeWidth(stroke);
		arc.setStrokeWidth(stroke);
		text.setTextSize(size / 4);
		oval.set(stroke, stroke, size - stroke, size - stroke);
		canvas.drawArc(oval, 0, 360, false, ring);
		// Starting at -90 makes the arc grow clockwise from the top; progress 25 of 100 sweeps 90
		// degrees.
		canvas.drawArc(oval, -90, 360f * progress / max, false, arc);
		canvas.drawText("" + progress, size / 2, size / 2 - (text.descent() + text.ascent()) / 2, text);
	}
}
