/*
 * Stand-in for the API client library (see YouTubeService): an error answer of the API.
 */
package unnamed;

import java.io.IOException;

public final class ApiResponseException extends IOException {
    public final int statusCode;
    public final ApiError details;

    ApiResponseException(int statusCode, ApiError details) {
        super(statusCode + " " + details.message);
        this.statusCode = statusCode;
        this.details = details;
    }
}
