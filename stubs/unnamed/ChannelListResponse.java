/*
 * Stand-in for the API client library (see YouTubeService): one page of the channels list.
 */
package unnamed;

import org.json.JSONObject;

public final class ChannelListResponse extends ApiListResponse<ChannelEntry> {
    ChannelListResponse(JSONObject json) {
        super(json, ChannelEntry::new);
    }
}
