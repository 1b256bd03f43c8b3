package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils
{
	/**
	 * The current time in UTC as "yyyy-MM-dd HH:mm:ss.SSS", text that orders as the times do, so
	 * SQL can compare stamps with &lt; and &gt;.
	 */
	public static String getCurrentTimestamp()
	{
		// A new format on each call, because SimpleDateFormat is not thread safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
		// UTC, so stamps made in different time zones still order correctly.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}
}
