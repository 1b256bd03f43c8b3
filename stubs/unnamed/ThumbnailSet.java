/*
 * Stand-in for the API client library (see YouTubeService): the thumbnails of a video.
 */
package unnamed;

import org.json.JSONObject;

public final class ThumbnailSet {
    public final ThumbnailImage maxres;
    public final ThumbnailImage high;
    public final ThumbnailImage default__;

    ThumbnailSet(JSONObject json) {
        maxres = ThumbnailImage.of(json.optJSONObject("maxres"));
        high = ThumbnailImage.of(json.optJSONObject("high"));
        default__ = ThumbnailImage.of(json.optJSONObject("default"));
    }

    static ThumbnailSet of(JSONObject json) {
        return json == null ? null : new ThumbnailSet(json);
    }
}
