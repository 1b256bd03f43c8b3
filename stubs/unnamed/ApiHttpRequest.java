/*
 * Stand-in for the API client library (see YouTubeService): the HTTP request of one API call,
 * handed to the RequestInitializer before it is sent.
 */
package unnamed;

import java.net.URL;

public final class ApiHttpRequest {
    public final URL url;

    ApiHttpRequest(URL url) {
        this.url = url;
    }
}
