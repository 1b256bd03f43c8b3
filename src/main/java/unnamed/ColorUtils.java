package unnamed;

import android.graphics.Color;

public final class ColorUtils
{
	/** The color made fully opaque. */
	public static int normalize(int color)
	{
		// Sets the alpha byte to 0xff, so 0x80123456 becomes 0xff123456.
		return color | 0xff000000;
	}

	/** The even mix of two colors, alpha included. */
	public static int blend(int first, int second)
	{
		// Each channel is averaged by integer division, rounding down: 255 and 0 give 127.
		return Color.argb((Color.alpha(first) + Color.alpha(second)) / 2, (Color.red(first) + Color.red(second)) / 2,
			(Color.green(first) + Color.green(second)) / 2, (Color.blue(first) + Color.blue(second)) / 2);
	}
}
