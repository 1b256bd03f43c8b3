package unnamed;

import java.time.OffsetDateTime;
import java.util.Date;

public final class DateParser
{
	/** The date of RFC 3339 text, as the sync stores it; null when the text is not one. */
	public static Date parse(String text)
	{
		try {
			// Text without an offset fails to parse and gives null, as any other malformed text
			// does.
			return new Date(OffsetDateTime.parse(text).toInstant().toEpochMilli());
		}
		catch(RuntimeException e) {
			return null;
		}
	}
}
