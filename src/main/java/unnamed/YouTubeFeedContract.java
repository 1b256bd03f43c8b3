/*
 * Holds the feed provider's content URIs: entries and an entries list under one contract, channels
 * under another, both inheriting the standard _id and _count column names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class YouTubeFeedContract
{
	public static final class EntryContract implements BaseColumns
	{
		public static final Uri ENTRIES_URI = Uri.parse("content://com.example.videoapp.provider.YouTubeFeed/entries");
		public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.example.videoapp.provider.YouTubeFeed/entrieslist");
	}

	public static final class ChannelContract implements BaseColumns
	{
		public static final Uri CHANNELS_URI = Uri.parse("content://com.example.videoapp.provider.YouTubeFeed/channels");
	}
}
