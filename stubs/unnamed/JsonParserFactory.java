/*
 * Stand-in for the API client library (see YouTubeService): its JSON factory. Answers are parsed
 * with the platform's org.json, so it holds nothing.
 */
package unnamed;

public final class JsonParserFactory {
}
