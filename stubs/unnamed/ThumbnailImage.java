/*
 * Stand-in for the API client library (see YouTubeService): one thumbnail image.
 */
package unnamed;

import org.json.JSONObject;

public final class ThumbnailImage {
    public final String url;

    ThumbnailImage(JSONObject json) {
        url = json.optString("url", null);
    }

    static ThumbnailImage of(JSONObject json) {
        return json == null ? null : new ThumbnailImage(json);
    }
}
