/*
 * Binds rows of a video cursor to list items and handles taps on them. buildItem reads the title,
 * description, publication date and, optionally, the thumbnail of each row into a YouTubeItem that
 * carries this adapter as its click and long-click listener. A tap opens the video, preferring an
 * installed app over the web page, and a long press shares a title-and-link text through the
 * system chooser. Cursor changes are diffed with VideoDiffCallback.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.util.DiffUtil;
import android.view.View;

import com.mivorio.dev694692.app758418.R;

import java.util.Date;
import java.util.List;

public final class VideoListAdapter extends CursorItemAdapter implements OnItemClickListener, OnItemLongClickListener
{
	private int accentColor;
	protected boolean thumbnailsEnabled;
	protected boolean descriptionEnabled;

	public VideoListAdapter(Context context, String noContentMessage)
	{
		super(new LayoutSpec(R.layout.list_item_video), noContentMessage);

		diffEnabled = true;
		highlighter.setColor(themeColors.accent);

		// Primary theme color, kept as the item accent whenever the theme's accent color is 0.
		accentColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary);
		thumbnailsEnabled = true;
		descriptionEnabled = false;
	}

	@Override
	protected final DiffUtil.DiffResult calculateDiff(Cursor old, Cursor updated, int oldIdIndex, int newIdIndex)
	{
		// Passing false tells DiffUtil not to detect moved rows, so a reordered row shows as a
		// removal plus an insertion.
		return DiffUtil.calculateDiff(new VideoDiffCallback(old, updated, oldIdIndex, newIdIndex), false);
	}

	@Override
	public final void onItemClick(View v, ItemViewHolder holder)
	{
		final int position = holder.getAdapterPosition();
		Cursor cursor = getCursorAt(position);
		if(position >= 0) {
			String vid = cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
			String url = "";
			if(vid != null && !vid.equals(""))
				url = "http://www.youtube.com/watch?v=" + vid;

			// With a null or empty video_id neither branch builds an intent, and the tap does
			// nothing.
			Intent intent = null;
			if(vid != null && !vid.equals("")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + vid)); // open in a YouTube app when one is installed
				intent.putExtra("VIDEO_ID", vid);

				// fall back to the web URL when no app handles the vnd.youtube URI
				PackageManager pm = v.getContext().getPackageManager();
				// MATCH_DEFAULT_ONLY limits the query to activities that would answer a plain
				// startActivity, so an empty result means the app URI cannot open and the web URL
				// is used instead.
				List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if(activities.size() == 0)
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			}
			else if(url != null && !url.equals(""))
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			if(intent != null) {
				try {
					v.getContext().startActivity(intent);
				}
				catch(ActivityNotFoundException e) {
					// Reached if no activity takes the intent at launch time; a failure of this
					// second attempt is caught and dropped, so the tap cannot crash the list.
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); // fall back to simple web URL
					try {
						v.getContext().startActivity(intent);
					}
					catch(Exception ex) {
						// ignored
					}
				}
			}
		}
	}

	@Override
	public final boolean onItemLongClick(View v, ItemViewHolder holder)
	{
		final int position = holder.getAdapterPosition();
		Cursor cursor = getCursorAt(position);
		if(position >= 0) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// Example: title "Cats" and id abc123 share "Cats: " followed by the watch URL ending
			// in abc123; an empty title shares the URL alone.
			String buf = cursor.getString(cursor.getColumnIndexOrThrow("title"));
			// A title, where there is one, goes before the URL.
			if(!buf.equals(""))
				buf += ": ";
			buf += "http://www.youtube.com/watch?v=" + cursor.getString(cursor.getColumnIndexOrThrow("video_id"));
			intent.putExtra(Intent.EXTRA_TEXT, buf);
			v.getContext().startActivity(Intent.createChooser(intent, v.getContext().getString(R.string.share_video)));
		}

		return true; // consumed
	}

	@Override
	public final ListItem buildItem(Context context, Cursor cursor, int position)
	{
		if(cursor == null)
			return null;

		String thumbUrl = null;
		if(thumbnailsEnabled)
			thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
		if(description != null) {
			// A description that only repeats the title, or is empty, becomes null; otherwise only
			// leading whitespace is removed, so "\n  Hello " becomes "Hello ".
			if(description.equals(title) || description.equals(""))
				description = null;
			else
				description = description.replaceAll("^\\s+", ""); // strip any leading whitespace
		}

		Date pubDate = null;
		String pubDateStr = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		if(pubDateStr != null && !pubDateStr.equals(""))
			pubDate = DateParser.parse(pubDateStr);

		YouTubeItem.Builder builder = new YouTubeItem.Builder().setTitle(title).setDescription(description).setPublishedDate(pubDate);

		// The thumbnail cache key is built from the raw publication date string, so a new date for
		// the same URL gives a new key, and rows without a date share the empty key.
		// setBackgroundColor has to stay after setThumbnail, which resets the color to 0.
		YouTubeItem item = builder.setThumbnail(thumbUrl, (pubDateStr != null && !pubDateStr.equals("")) ? new StringCacheKey(pubDateStr) : EmptyCacheKey.get())
			.setBackgroundColor(backgroundColor).setTabletColumns(tabletColumns).setLayoutStyle(layoutOptions.style).setViewedIndicator(context)
			.setCheckState(position).setOnItemClickListener(this).setOnItemLongClickListener(this)
			.setAccentColor((themeColors.accent != 0) ? themeColors.accent : accentColor).build();
		return item;
	}
}
