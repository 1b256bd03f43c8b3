/*
 * Stand-in for the API client library (see YouTubeService): one search result.
 */
package unnamed;

import org.json.JSONObject;

public final class SearchResultItem {
    public final VideoSnippet.VideoRef id;
    public final VideoSnippet snippet;

    SearchResultItem(JSONObject json) {
        id = VideoSnippet.VideoRef.of(json.optJSONObject("id"));
        snippet = VideoSnippet.of(json.optJSONObject("snippet"));
    }
}
