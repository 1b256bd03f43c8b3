/*
 * Stand-in for the API client library (see YouTubeService): the pageInfo of a list answer.
 */
package unnamed;

import org.json.JSONObject;

public final class ResultPageInfo {
    public final int totalResults;
    public final int resultsPerPage;

    ResultPageInfo(JSONObject json) {
        totalResults = json.optInt("totalResults");
        resultsPerPage = json.optInt("resultsPerPage");
    }

    static ResultPageInfo of(JSONObject json) {
        return json == null ? null : new ResultPageInfo(json);
    }
}
