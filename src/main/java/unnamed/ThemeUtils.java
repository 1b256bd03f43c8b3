package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils
{
	/** The color that the context's theme gives the attribute, 0 when it gives none. */
	public static int resolveColor(Context context, int attr)
	{
		TypedValue value = new TypedValue();
		if(!context.getTheme().resolveAttribute(attr, value, true))
			return 0;
		// A color resource is looked up through the theme; a literal color comes straight from
		// data.
		return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
	}

	/** The color at the theme's alpha for secondary content. */
	public static int secondaryColor(Context context, int color)
	{
		TypedValue value = new TypedValue();
		float alpha = context.getTheme().resolveAttribute(android.R.attr.secondaryContentAlpha, value, true) ? value.getFloat() : 0.54f;
		// Replaces the color's alpha: at 0.54 the alpha byte becomes 138.
		return (color & 0x00ffffff) | (Math.round(alpha * 255) << 24);
	}
}
