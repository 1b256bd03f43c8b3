/*
 * Stand-in for the API client library (see YouTubeService): the snippet of a search result or a
 * playlist item, and the video it refers to.
 */
package unnamed;

import org.json.JSONObject;

public final class VideoSnippet {
    public final String title;
    public final String description;
    public final ApiDateTime publishedAt;
    public final ThumbnailSet thumbnails;
    public final VideoRef resourceId;

    VideoSnippet(JSONObject json) {
        title = json.optString("title", null);
        description = json.optString("description", null);
        publishedAt = json.has("publishedAt") ? new ApiDateTime(json.optString("publishedAt")) : null;
        thumbnails = ThumbnailSet.of(json.optJSONObject("thumbnails"));
        resourceId = VideoRef.of(json.optJSONObject("resourceId"));
    }

    static VideoSnippet of(JSONObject json) {
        return json == null ? null : new VideoSnippet(json);
    }

    public static final class VideoRef {
        public final String videoId;

        VideoRef(JSONObject json) {
            videoId = json.optString("videoId", null);
        }

        static VideoRef of(JSONObject json) {
            return json == null ? null : new VideoRef(json);
        }
    }
}
