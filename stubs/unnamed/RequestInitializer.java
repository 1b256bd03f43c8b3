/*
 * Stand-in for the API client library (see YouTubeService): sets up each request before it is sent.
 */
package unnamed;

import java.io.IOException;

public interface RequestInitializer {
    void initialize(ApiHttpRequest request) throws IOException;
}
