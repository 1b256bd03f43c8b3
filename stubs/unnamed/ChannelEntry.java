/*
 * Stand-in for the API client library (see YouTubeService): one channel, with its uploads
 * playlist.
 */
package unnamed;

import org.json.JSONObject;

public final class ChannelEntry {
    public final ContentDetails contentDetails;

    ChannelEntry(JSONObject json) {
        JSONObject details = json.optJSONObject("contentDetails");
        contentDetails = details == null ? null : new ContentDetails(details);
    }

    public static final class ContentDetails {
        public final RelatedPlaylists relatedPlaylists;

        ContentDetails(JSONObject json) {
            JSONObject related = json.optJSONObject("relatedPlaylists");
            relatedPlaylists = related == null ? null : new RelatedPlaylists(related);
        }
    }

    public static final class RelatedPlaylists {
        public final String uploads;

        RelatedPlaylists(JSONObject json) {
            uploads = json.optString("uploads", null);
        }
    }
}
