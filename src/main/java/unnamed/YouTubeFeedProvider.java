/*
 * Stores synced videos in one SQLite table and serves them to content resolver queries. An insert
 * acts as an upsert keyed on channel and video and stamps the row with the current UTC time. Every
 * insert, and each delete that removes rows, notifies observers of the entries URI, which every
 * returned cursor watches, so open lists learn that they can requery.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The feed provider behind YouTubeFeedContract: the synced videos of each channel, in SQLite.
 * A video already stored for its channel is updated in place and keeps its _id.
 */
public final class YouTubeFeedProvider extends ContentProvider
{
	private static final String TABLE = "entries";
	/**
	 * Matches one video of one channel; used both to find an existing row and to update it.
	 */
	private static final String VIDEO_OF_CHANNEL = "channel_id = ? AND video_id = ?";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate()
	{
		helper = new SQLiteOpenHelper(getContext(), "youtube_feed.db", null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, video_id TEXT, title TEXT, description TEXT, pubdate TEXT, thumb TEXT, last_update TEXT)");
				// Serves the channel-and-video lookup that each insert makes, and the channel
				// filter of list queries.
				db.execSQL("CREATE INDEX entries_channel_video ON " + TABLE + " (channel_id, video_id)");
			}

			// The schema is at version 1, so there is nothing to migrate.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// The uri argument is ignored; every query reads the entries table with the caller's
		// selection and order.
		Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to the entries URI so that notifyChange after a write reaches it.
		cursor.setNotificationUri(getContext().getContentResolver(), YouTubeFeedContract.EntryContract.ENTRIES_URI);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// Copies the values so adding last_update leaves the caller's object unchanged.
		ContentValues row = new ContentValues(values);
		row.put("last_update", TimeUtils.getCurrentTimestamp());
		String[] videoOfChannel = { row.getAsString("channel_id"), row.getAsString("video_id") };
		SQLiteDatabase db = helper.getWritableDatabase();
		long id;
		// Looks up the row before writing; an existing video is updated in place, so its _id and
		// the returned URI stay the same across syncs.
		Cursor existing = db.query(TABLE, new String[] { "_id" }, VIDEO_OF_CHANNEL, videoOfChannel, null, null, null);
		try {
			// Only the first match's _id is returned, while the update applies to every row of
			// that video in the channel.
			if(existing.moveToFirst()) {
				id = existing.getLong(0);
				db.update(TABLE, row, VIDEO_OF_CHANNEL, videoOfChannel);
			}
			else
				id = db.insert(TABLE, null, row);
		}
		finally {
			// The lookup cursor is closed whether the write succeeds or throws.
			existing.close();
		}
		notifyChange();
		// The URI carries the row's _id: for row 42, the entries URI with /42 appended.
		return ContentUris.withAppendedId(YouTubeFeedContract.EntryContract.ENTRIES_URI, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		// Observers are told only when rows were actually removed.
		if(count > 0)
			notifyChange();
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Rows change only through insert's upsert here; this method changes nothing and reports
		// 0.
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	private void notifyChange()
	{
		Context context = getContext();
		context.getContentResolver().notifyChange(YouTubeFeedContract.EntryContract.ENTRIES_URI, null);
	}
}
