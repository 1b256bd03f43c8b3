/*
 * Pulls video entries from the YouTube Data API into the feed's content provider, one channel row
 * at a time. Each sync method reads its query parameters and API key from a URI, pages through
 * results and inserts one entries row per video; syncChannelUploads first looks up a channel's
 * uploads playlist and then hands it to syncPlaylist. Per-channel state in shared preferences, the
 * next page token and a growing item limit, lets a later call resume where the last one stopped.
 * Failures caught during a request return false and leave a numbered message in statusMessage.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.PageInfo;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.mivorio.dev694692.app758418.R;

import java.io.IOException;
import java.util.List;

public final class YouTubeSync
{
	/**
	 * Item limit for a channel with no stored limit yet; updateMaxItems raises the stored value as
	 * resumed syncs find more.
	 */
	private static int defaultMaxItems = 50;

	private Context context;
	private long lastId = -1;

	/**
	 * Set by setStatus to the localized feed error text plus the code in parentheses; statusCount
	 * keeps the bare code.
	 */
	public String statusMessage = "";
	private int statusCount = 0;

	public YouTube api;

	public YouTubeSync(Context c)
	{
		context = c;
		statusMessage = "";
		statusCount = 0;

		// The request initializer does nothing, so each request carries only what its call sets,
		// the API key included.
		YouTube.Builder builder = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer()
			{
				@Override
				public final void initialize(HttpRequest request) throws IOException {
					// no per-request setup
				}
			}
		).setApplicationName("com.example.videoapp")
			// The API's own root unless the youtube.api.root setting points elsewhere.
			.setRootUrl(System.getProperty("youtube.api.root", YouTube.DEFAULT_ROOT_URL));
		api = builder.build();
		// Code 50 marks a client that could not be built.
		if(api == null)
			setStatus(50);
	}


	/**
	 * Page size for the next request. Without a token (the first page) it is 50, and a resumed
	 * call with a token asks for 10. Otherwise it shrinks to what is left under the limit: with
	 * maxItems 50 and 45 found it asks for 5, and once found reaches or passes the limit it asks
	 * for 10. totalResults here is the running count of items found, not the API total.
	 */
	private static long computeMaxResults(boolean isResume, String nextPageToken, int totalResults, int maxItems)
	{
		long maxResults = 50;
		if(nextPageToken != null && !nextPageToken.isEmpty()) {
			if(isResume) {
				maxResults = 10;
			}
			else {
				long itemsLeft = maxItems - totalResults;
				if(itemsLeft < maxResults)
					maxResults = (maxItems > totalResults) ? itemsLeft : 10; // max we will retrieve if we are over the max items limit
			}
		}
		return maxResults;
	}

	/**
	 * Runs a video-only search for the URI's q parameter. A fresh call pages from the start until
	 * the limit is reached or no token comes back; a resumed call fetches just the one page after
	 * the stored token. Returns true once any page has been read, even one with no items, and
	 * false with a status code on a missing parameter or a failed request.
	 */
	public final boolean syncSearch(Uri uri, long channelId, ContentResolver cr, boolean isResume)
	{
		if(uri != null) {
			String part = uri.getQueryParameter("part");
			if(part == null || part.equals(""))
				part = "snippet";

			String fields = uri.getQueryParameter("fields");
			if(fields == null || fields.equals(""))
				fields = "items(id/videoId,snippet/publishedAt,snippet/title,snippet/description,snippet/thumbnails),nextPageToken,pageInfo";

			String q = uri.getQueryParameter("q");
			if(q == null || q.equals("")) {
				setStatus(52);
				return false;
			}

			String key = uri.getQueryParameter("key");
			if(key == null || key.equals("")) {
				setStatus(52);
				return false;
			}

			int maxItems = loadMaxItems(context, channelId);

			try {
				YouTube.Search.List request = api.search().list(part);
				request.setKey(key);
				request.setQ(q);
				request.setType("video");
				request.setFields(fields);

				boolean success = false;
				int itemsFound = 0;
				// Loading the token only when resuming means a fresh sync always starts at the
				// first page and then overwrites the stored token.
				String nextPageToken = (isResume) ? loadNextPageToken(context, channelId) : null; // check for a continuation token from a prior sync to start from
				boolean hadStoredToken = (nextPageToken != null);
				int totalResults = 0;
				int perPage = 0;

				// A null here is what saveNextPageToken left after the last page, so success is
				// reported without any request.
				if(isResume && nextPageToken == null) // don't repeat searches we've finished...
					return true;

				do {
					request.setPageToken(nextPageToken);
					request.setMaxResults(computeMaxResults(isResume, nextPageToken, itemsFound, maxItems));

					SearchListResponse response = request.execute();
					if(response != null) {
						int itemCount = 0;
						List<SearchResult> items = response.getItems();
						if(items != null && !items.isEmpty()) {
							for(SearchResult i : items) {
								// Each result is inserted as soon as it is read, so a failure
								// partway through keeps the rows already inserted.
								String videoId = i.getId().getVideoId();
								String description = i.getSnippet().getDescription();
								String publishedAt = i.getSnippet().getPublishedAt().toStringRfc3339();
								String thumbUrl = pickThumbnailUrl(i.getSnippet().getThumbnails());
								String title = i.getSnippet().getTitle();
								insertVideos(cr, channelId, videoId, title, description, publishedAt, thumbUrl);

								success = true;
							}

							itemsFound += items.size();
							itemCount = items.size();
						}
						else
							success = true; // an empty page still counts as a successful sync

						PageInfo pageInfo = response.getPageInfo();
						if(pageInfo != null) {
							totalResults = pageInfo.getTotalResults(); // total results from all pages
							perPage = pageInfo.getResultsPerPage(); // results per page
							// Keeps itemsFound from exceeding the API's total when a page returns
							// more rows than that total.
							if(itemsFound > totalResults && totalResults > 0)
								itemsFound = totalResults; // clamp found to total results
						}

						nextPageToken = response.getNextPageToken();

						// a stored token that no longer returns any hits marks the end of the list
						if(isResume && hadStoredToken && itemCount == 0 && nextPageToken == null) { // reached end of results
							nextPageToken = "";
							isResume = false;
						}
					}
				} while(nextPageToken != null && itemsFound < maxItems && !isResume); // paginate until we're done (or only do one query if we're simply resuming)

				// update the max items count when resuming
				if(isResume)
					updateMaxItems(itemsFound, maxItems, perPage, totalResults, channelId);

				// A null token, saved after the last page, makes the next resumed call return at
				// once.
				saveNextPageToken(context, channelId, nextPageToken); // if there's another page then it can be picked up on the next run

				return success;
			}
			catch(GoogleJsonResponseException e) {
				// Maps the API's error reason to a status code; any other I/O failure or throwable
				// gets the general code 99.
				handleApiError(e);
			}
			catch(IOException e) {
				setStatus(99);
			}
			catch(Throwable e) {
				setStatus(99);
			}
		}

		return false;
	}

	/**
	 * Same paging and resume rules as syncSearch, but over the items of the playlist named by
	 * playlistId, with each video's id read from its snippet resource id.
	 */
	public final boolean syncPlaylist(Uri uri, long channelId, ContentResolver cr, boolean isResume)
	{
		if(uri != null) {
			String part = uri.getQueryParameter("part");
			if(part == null || part.equals(""))
				part = "snippet";

			String fields = uri.getQueryParameter("fields");
			if(fields == null || fields.equals(""))
				fields = "items(snippet/resourceId/videoId,snippet/publishedAt,snippet/title,snippet/description,snippet/thumbnails),nextPageToken,pageInfo";

			String playlistId = uri.getQueryParameter("playlistId");
			if(playlistId == null || playlistId.equals("")) {
				setStatus(52);
				return false;
			}

			String key = uri.getQueryParameter("key");
			if(key == null || key.equals("")) {
				setStatus(52);
				return false;
			}

			int maxItems = loadMaxItems(context, channelId);

			try {
				YouTube.PlaylistItems.List request = api.playlistItems().list(part);
				request.setPlaylistId(playlistId);
				request.setKey(key);
				request.setFields(fields);

				boolean success = false;
				int itemsFound = 0;
				String nextPageToken = (isResume) ? loadNextPageToken(context, channelId) : null; // check for a continuation token from a prior sync to start from
				boolean hadStoredToken = (nextPageToken != null);
				int totalResults = 0;
				int perPage = 0;

				if(isResume && nextPageToken == null) // don't repeat searches we've finished...
					return true;

				do {
					request.setPageToken(nextPageToken);
					request.setMaxResults(computeMaxResults(isResume, nextPageToken, itemsFound, maxItems));

					PlaylistItemListResponse response = request.execute();
					if(response != null) {
						int itemCount = 0;
						List<PlaylistItem> items = response.getItems();
						if(items != null && !items.isEmpty()) {
							for(PlaylistItem i : items) {
								String videoId = i.getSnippet().getResourceId().getVideoId();
								String description = i.getSnippet().getDescription();
								String publishedAt = i.getSnippet().getPublishedAt().toStringRfc3339();
								String thumbUrl = pickThumbnailUrl(i.getSnippet().getThumbnails());
								String title = i.getSnippet().getTitle();
								insertVideos(cr, channelId, videoId, title, description, publishedAt, thumbUrl);

								success = true;
							}

							itemsFound += items.size();
							itemCount = items.size();
						}
						else
							success = true; // an empty page still counts as a successful sync

						PageInfo pageInfo = response.getPageInfo();
						if(pageInfo != null) {
							totalResults = pageInfo.getTotalResults(); // total results from all pages
							perPage = pageInfo.getResultsPerPage(); // results per page
							if(itemsFound > totalResults && totalResults > 0)
								itemsFound = totalResults; // clamp found to total results
						}

						nextPageToken = response.getNextPageToken();

						// a stored token that no longer returns any hits marks the end of the list
						if(isResume && hadStoredToken && itemCount == 0 && nextPageToken == null) { // reached end of results
							nextPageToken = "";
							isResume = false;
						}
					}
				} while(nextPageToken != null && itemsFound < maxItems && !isResume); // paginate until we're done (or only do one query if we're simply resuming)

				// update the max items count when resuming
				if(isResume)
					updateMaxItems(itemsFound, maxItems, perPage, totalResults, channelId);

				saveNextPageToken(context, channelId, nextPageToken); // if there's another page then it can be picked up on the next run

				return success;
			}
			catch(GoogleJsonResponseException e) {
				handleApiError(e);
			}
			catch(IOException e) {
				setStatus(99);
			}
			catch(Throwable e) {
				setStatus(99);
			}
		}

		return false;
	}

	/**
	 * The first argument is the count of items found, not the API's total, which arrives as
	 * totalAvailable. Grows the stored limit by one page; when that would pass what the API
	 * reports, the limit becomes the available count rounded down to whole pages plus one page.
	 * Example: limit 50, 20 per page, 55 available gives 70 > 55, so 55 / 20 = 2 pages, 40 + 20 =
	 * 60; with 500 available it is 70.
	 */
	private void updateMaxItems(int totalResults, int maxItems, int perPage, int totalAvailable, long channelId)
	{
		if(totalResults > 0) { // must have found a valid result to increase this
			int newTotal = maxItems + perPage;

			if(newTotal > totalAvailable && totalAvailable > 0 && perPage > 0) {
				// more than is available, so round the available count to whole pages
				int remainder = (totalAvailable / perPage);
				int remaining = remainder * perPage;
				remaining += perPage; // ask for one more page than needed
				maxItems = remaining;
			}
			else
				maxItems = newTotal;

			saveMaxItems(context, channelId, maxItems);
		}
	}

	/**
	 * Tokens and limits live in separate preference files, each keyed by the channel id as decimal
	 * text, so channels do not share state.
	 */
	private static void saveNextPageToken(Context context, long channelId, String pageToken)
	{
		String key = String.valueOf(channelId);
		if(context != null && key != null && key.length() > 0) {
			SharedPreferences prefs = context.getSharedPreferences("com.example.videoapp.YouTubeConnector.nextPageTokens", Context.MODE_PRIVATE);
			if(prefs != null) {
				SharedPreferences.Editor editor = prefs.edit();
				if(editor != null) {
					// Writing a null token clears the channel's entry, which loadNextPageToken
					// then reads as null.
					editor.putString(key, pageToken);
					// apply writes to disk asynchronously, but reads in this process see the new
					// value at once.
					editor.apply();
				}
			}
		}
	}

	private static String loadNextPageToken(Context context, long channelId)
	{
		String key = String.valueOf(channelId);
		if(context != null && key != null && key.length() > 0) {
			SharedPreferences prefs = context.getSharedPreferences("com.example.videoapp.YouTubeConnector.nextPageTokens", Context.MODE_PRIVATE);
			if(prefs != null)
				return prefs.getString(key, null);
		}

		return null;
	}

	public static void saveMaxItems(Context context, long channelId, int maxItems)
	{
		String key = String.valueOf(channelId);
		if(context != null && key != null && key.length() > 0) {
			SharedPreferences prefs = context.getSharedPreferences("com.example.videoapp.YouTubeConnector.maxItems", Context.MODE_PRIVATE);
			if(prefs != null) {
				SharedPreferences.Editor editor = prefs.edit();
				if(editor != null) {
					editor.putInt(key, maxItems);
					editor.apply();
				}
			}
		}
	}

	/**
	 * Falls back to defaultMaxItems for a channel with no stored limit, or when there is no
	 * context.
	 */
	public static int loadMaxItems(Context context, long channelId)
	{
		String key = String.valueOf(channelId);
		if(context != null && key != null && key.length() > 0) {
			SharedPreferences prefs = context.getSharedPreferences("com.example.videoapp.YouTubeConnector.maxItems", Context.MODE_PRIVATE);
			if(prefs != null) {
				return prefs.getInt(key, defaultMaxItems);
			}
		}

		return defaultMaxItems;
	}

	/**
	 * Resolves the channel named by forUsername or id to its uploads playlist, then syncs that
	 * playlist with the same channelId and resume flag. Only the first channel in the response is
	 * used. The part and fields of the given URI apply to the channel lookup alone, and the
	 * playlist sync uses its own defaults. Status 56 means the channel has no uploads playlist,
	 * and 55 that no channel matched.
	 */
	public final boolean syncChannelUploads(Uri uri, long channelId, ContentResolver cr, boolean isResume)
	{
		if(uri != null) {
			String part = uri.getQueryParameter("part");
			if(part == null || part.equals(""))
				part = "contentDetails";

			String fields = uri.getQueryParameter("fields");
			if(fields == null || fields.equals(""))
				fields = "items/contentDetails/relatedPlaylists/uploads";

			String forUser = uri.getQueryParameter("forUsername");
			String id = uri.getQueryParameter("id");
			if((forUser == null || forUser.equals("")) && (id == null || id.equals(""))) {
				setStatus(52);
				return false;
			}

			String key = uri.getQueryParameter("key");
			if(key == null || key.equals("")) {
				setStatus(52);
				return false;
			}

			try {
				YouTube.Channels.List request = api.channels().list(part);
				// Both filters go into the request when both are given; any empty one is left out.
				if(forUser != null && !forUser.equals(""))
					request.setForUsername(forUser);
				if(id != null && !id.equals(""))
					request.setId(id);
				request.setKey(key);
				request.setFields(fields);

				ChannelListResponse response = request.execute();

				if(response != null) {
					List<Channel> items = response.getItems();
					if(items != null && !items.isEmpty()) {
						String uploadPlaylistId = null;
						for(Channel i : items) {
							uploadPlaylistId = i.getContentDetails().getRelatedPlaylists().getUploads();
							break;
						}

						if(uploadPlaylistId == null || uploadPlaylistId.equals("")) {
							setStatus(56);
							return false;
						}

						// Only playlistId and key go into the new URI, which is all syncPlaylist
						// requires.
						String url = "https://www.googleapis.com/youtube/v3/playlistItems?&playlistId=" + uploadPlaylistId;
						Uri playlistUri = Uri.parse(url + "&key=" + key);
						if(playlistUri != null) {
							return syncPlaylist(playlistUri, channelId, cr, isResume);
						}
					}
					else
						setStatus(55);
				}
			}
			catch(GoogleJsonResponseException e) {
				handleApiError(e);
			}
			catch(IOException e) {
				setStatus(99);
			}
			catch(Throwable e) {
				setStatus(99);
			}
		}

		return false;
	}

	/**
	 * Null values are stored as empty strings, so every column of the new row is filled and
	 * readers can test against "" rather than null.
	 */
	private static void insertVideos(ContentResolver cr, long channelId, String videoId, String title, String description, String pubDate, String thumbUrl)
	{
		ContentValues values = new ContentValues();
		values.put("channel_id", channelId);
		if(videoId != null)
			values.put("video_id", videoId);
		else
			values.put("video_id", "");
		if(title != null)
			values.put("title", title);
		else
			values.put("title", "");
		if(description != null)
			values.put("description", description);
		else
			values.put("description", "");
		if(pubDate != null)
			values.put("pubdate", pubDate);
		else
			values.put("pubdate", "");
		if(thumbUrl != null)
			values.put("thumb", thumbUrl);
		else
			values.put("thumb", "");

		cr.insert(YouTubeFeedContract.EntryContract.ENTRIES_URI, values);
	}

	/**
	 * A code of 0 or below leaves the bare error text and keeps statusCount; a positive code is
	 * appended, so 52 gives the text followed by " (52)".
	 */
	public final void setStatus(int code)
	{
		final Resources resources = context.getResources();
		statusMessage = resources.getString(R.string.youtube_feed_error);
		if(code > 0) {
			statusMessage += " (" + code + ")";
			statusCount = code;
		}
	}

	/**
	 * The first recognised reason wins; anything else, or an error without details, leaves the
	 * general code 99.
	 */
	private void handleApiError(GoogleJsonResponseException e)
	{
		int code = 99;
		if(e.getDetails() != null) {
			for(GoogleJsonError.ErrorInfo error : e.getDetails().getErrors()) {
				String reason = error.getReason();
				if("keyInvalid".equals(reason)) {
					code = 53;
					break;
				}
				else if("playlistNotFound".equals(reason)) {
					code = 54;
					break;
				}
				else if("playlistItemsNotAccessible".equals(reason)) {
					code = 57;
					break;
				}
				else if("quotaExceeded".equals(reason)) {
					code = 58;
					break;
				}
				else if("accessNotConfigured".equals(reason)) {
					code = 59;
					break;
				}
			}
		}

		setStatus(code);
	}

	/**
	 * Picks the largest offered size in the order maxres, high, default, skipping the other sizes;
	 * returns null when none of these is present or the details are missing.
	 */
	private static String pickThumbnailUrl(ThumbnailDetails thumbnails)
	{
		if(thumbnails != null) {
			Thumbnail thumbSize = thumbnails.getMaxres();
			if(thumbSize == null)
				thumbSize = thumbnails.getHigh();
			if(thumbSize == null)
				thumbSize = thumbnails.getDefault();

			if(thumbSize != null)
				return thumbSize.getUrl();
		}

		return null;
	}
}
