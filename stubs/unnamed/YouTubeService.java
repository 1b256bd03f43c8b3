/*
 * Stand-in for Google's YouTube Data API client library, which the sync calls under these names.
 * It makes the real HTTP GETs of the API v3 (search, playlistItems, channels) and parses their
 * JSON with org.json. The root URL is the system property youtube.api.root, by default the real
 * API's.
 */
package unnamed;

public final class YouTubeService {
    public static final String DEFAULT_ROOT_URL = "https://www.googleapis.com/youtube/v3/";

    final String rootUrl;
    final String applicationName;
    final RequestInitializer initializer;

    public YouTubeService(Builder builder) {
        rootUrl = System.getProperty("youtube.api.root", DEFAULT_ROOT_URL);
        applicationName = builder.applicationName;
        initializer = builder.initializer;
    }

    public static final class Builder {
        final RequestInitializer initializer;
        String applicationName;

        public Builder(NetTransport transport, JsonParserFactory jsonFactory, RequestInitializer initializer) {
            this.initializer = initializer;
        }

        public Builder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }
    }

    public final class Search {
        public ListRequest list(String part) {
            return new ListRequest(part);
        }

        public final class ListRequest extends ApiListRequest<SearchListResponse> {
            ListRequest(String part) {
                super(YouTubeService.this, "search", part, SearchListResponse::new);
            }
        }
    }

    public final class PlaylistItems {
        public ListRequest list(String part) {
            return new ListRequest(part);
        }

        public final class ListRequest extends ApiListRequest<PlaylistItemListResponse> {
            ListRequest(String part) {
                super(YouTubeService.this, "playlistItems", part, PlaylistItemListResponse::new);
            }
        }
    }

    public final class Channels {
        public ListRequest list(String part) {
            return new ListRequest(part);
        }

        public final class ListRequest extends ApiListRequest<ChannelListResponse> {
            ListRequest(String part) {
                super(YouTubeService.this, "channels", part, ChannelListResponse::new);
            }
        }
    }
}
