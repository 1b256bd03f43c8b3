/*
 * Stand-in for the API client library (see YouTubeService): an error answer of the API.
 */
package unnamed;

import java.io.IOException;

public final class ApiResponseException extends IOException {
    public final int statusCode;
    /** Null when the error answer held no API error object. */
    public final ApiError details;

    ApiResponseException(int statusCode, ApiError details) {
        super(statusCode + (details == null ? "" : " " + details.message));
        this.statusCode = statusCode;
        this.details = details;
    }
}
