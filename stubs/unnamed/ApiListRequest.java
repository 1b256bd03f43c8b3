/*
 * Stand-in for the API client library (see YouTubeService): one list request, sent as an HTTP
 * GET with its parameters; an error answer is thrown as ApiResponseException, with the API's
 * error details when its body holds them.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.Function;

public class ApiListRequest<T> {
    private final YouTubeService service;
    private final String endpoint;
    private final String part;
    private final Function<JSONObject, T> parser;
    private String key;
    private String fields;

    public String q;
    public String type;
    public String pageToken;
    public Long maxResults;
    public String playlistId;
    public String forUsername;
    public String id;

    ApiListRequest(YouTubeService service, String endpoint, String part, Function<JSONObject, T> parser) {
        this.service = service;
        this.endpoint = endpoint;
        this.part = part;
        this.parser = parser;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public T execute() throws IOException {
        StringBuilder url = new StringBuilder(service.rootUrl).append(endpoint).append('?');
        append(url, "part", part);
        append(url, "key", key);
        append(url, "fields", fields);
        append(url, "q", q);
        append(url, "type", type);
        append(url, "pageToken", pageToken);
        append(url, "maxResults", maxResults == null ? null : String.valueOf(maxResults));
        append(url, "playlistId", playlistId);
        append(url, "forUsername", forUsername);
        append(url, "id", id);
        ApiHttpRequest request = new ApiHttpRequest(new URL(url.toString()));
        service.initializer.initialize(request);

        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = new String(Utils.readAll(body), "UTF-8");
            if (status >= 400) {
                // An error answer that is not the API's error object carries no details.
                JSONObject error = null;
                try {
                    error = new JSONObject(text).optJSONObject("error");
                } catch (JSONException notJson) {
                    // a plain page, such as a proxy's
                }
                throw new ApiResponseException(status, error == null ? null : new ApiError(error));
            }
            JSONObject json = new JSONObject(text);
            return parser.apply(json);
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    private static void append(StringBuilder url, String name, String value) throws UnsupportedEncodingException {
        if (value != null) {
            url.append(name).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        }
    }
}
