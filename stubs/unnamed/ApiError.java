/*
 * Stand-in for the API client library (see YouTubeService): the "error" object of an API answer.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ApiError {
    public final String message;
    public final List<ErrorInfo> errors = new ArrayList<>();

    ApiError(JSONObject json) {
        message = json.optString("message");
        JSONArray array = json.optJSONArray("errors");
        for (int i = 0; array != null && i < array.length(); i++) {
            errors.add(new ErrorInfo(array.optJSONObject(i)));
        }
    }

    public static final class ErrorInfo {
        public final String reason;

        ErrorInfo(JSONObject json) {
            reason = json.optString("reason");
        }
    }
}
