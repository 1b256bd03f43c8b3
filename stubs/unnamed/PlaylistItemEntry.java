/*
 * Stand-in for the API client library (see YouTubeService): one playlist item.
 */
package unnamed;

import org.json.JSONObject;

public final class PlaylistItemEntry {
    public final VideoSnippet snippet;

    PlaylistItemEntry(JSONObject json) {
        snippet = VideoSnippet.of(json.optJSONObject("snippet"));
    }
}
