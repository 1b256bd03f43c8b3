/*
 * Stand-in for the API client library (see YouTubeService): one page of the playlistItems list.
 */
package unnamed;

import org.json.JSONObject;

public final class PlaylistItemListResponse extends ApiListResponse<PlaylistItemEntry> {
    PlaylistItemListResponse(JSONObject json) {
        super(json, PlaylistItemEntry::new);
    }
}
