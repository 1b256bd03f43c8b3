/*
 * Stand-in for the API client library (see YouTubeService): a date-time of an API answer.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public final class ApiDateTime {
    private final OffsetDateTime value;

    ApiDateTime(String rfc3339) {
        value = OffsetDateTime.parse(rfc3339);
    }

    /** The date-time as RFC 3339 text. */
    public String format() {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value);
    }
}
