/*
 * Stand-in for the API client library (see YouTubeService): one page of a list answer.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ApiListResponse<T> {
    public final List<T> items = new ArrayList<>();
    public final ResultPageInfo pageInfo;
    public final String nextPageToken;

    ApiListResponse(JSONObject json, Function<JSONObject, T> item) {
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(item.apply(array.optJSONObject(i)));
        }
        pageInfo = ResultPageInfo.of(json.optJSONObject("pageInfo"));
        nextPageToken = json.optString("nextPageToken", null);
    }
}
