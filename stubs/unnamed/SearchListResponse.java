/*
 * Stand-in for the API client library (see YouTubeService): one page of the search list.
 */
package unnamed;

import org.json.JSONObject;

public final class SearchListResponse extends ApiListResponse<SearchResultItem> {
    SearchListResponse(JSONObject json) {
        super(json, SearchResultItem::new);
    }
}
