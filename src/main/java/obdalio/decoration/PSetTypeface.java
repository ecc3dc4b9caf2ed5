/*
 * Applies a typeface loaded from an asset path to one or many text views.
 */
package obdalio.decoration;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a font from assets on text views.
 */
public class PSetTypeface {

	public static void setTextView(Context c, TextView view, String asset) {
		view.setTypeface(Typeface.createFromAsset(c.getAssets(), asset));
	}

	/**
	 * Loads the font once and shares it across the array; an empty array still loads it.
	 */
	public static void setTextViewBulk(Context c, TextView[] views, String asset) {
		Typeface typeface = Typeface.createFromAsset(c.getAssets(), asset);
		for (TextView view : views)
			view.setTypeface(typeface);
	}
}
