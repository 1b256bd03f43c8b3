/*
 * Stand-in for the API client library (see YouTubeService): its HTTP transport. Requests go
 * through the platform's HttpURLConnection, so it holds nothing.
 */
package unnamed;

public final class NetTransport {
}
