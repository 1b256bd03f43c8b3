/*
 * Turns two cursors of video rows into in-memory snapshot lists so DiffUtil can compare an old and
 * a new result set. The constructor copies every row of both cursors up front, reading the id from
 * the column index each caller passes, so the callbacks only touch the lists. Rows match when
 * their ids match, and their contents match only when id, title, description, publication date and
 * thumbnail URL are all equal.
 */
package unnamed;

import android.database.Cursor;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class VideoDiffCallback extends DiffUtil.Callback
{
	private final List<VideoSnapshot> oldItems;
	private final List<VideoSnapshot> newItems;

	/**
	 * Both cursors are left positioned after their last row once this returns, so a caller that
	 * reads them afterwards has to move them again. Column indexes are looked up separately for
	 * each cursor because the two queries need not order their columns alike.
	 */
	public VideoDiffCallback(Cursor oldCursor, Cursor newCursor, int oldIdIndex, int newIdIndex)
	{
		oldItems = new ArrayList<>(oldCursor.getCount());
		newItems = new ArrayList<>(newCursor.getCount());

		// snapshot the old items
		final int titleIndex = oldCursor.getColumnIndexOrThrow("title");
		final int descIndex = oldCursor.getColumnIndexOrThrow("description");
		final int pubDateIndex = oldCursor.getColumnIndexOrThrow("pubdate");
		final int urlIndex = oldCursor.getColumnIndexOrThrow("thumb");
		// Starting at the first row and stopping at isAfterLast copies each row once; an empty
		// cursor is after its last row at once and leaves an empty list.
		oldCursor.moveToFirst();
		while(!oldCursor.isAfterLast()) {
			oldItems.add(new VideoSnapshot(oldCursor.getLong(oldIdIndex), oldCursor.getString(titleIndex), oldCursor.getString(descIndex), oldCursor.getString(pubDateIndex), oldCursor.getString(urlIndex)));
			oldCursor.moveToNext();
		}

		// snapshot the new items
		final int newTitleIndex = newCursor.getColumnIndexOrThrow("title");
		final int newDescIndex = newCursor.getColumnIndexOrThrow("description");
		final int newPubDateIndex = newCursor.getColumnIndexOrThrow("pubdate");
		final int newUrlIndex = newCursor.getColumnIndexOrThrow("thumb");
		newCursor.moveToFirst();
		while(!newCursor.isAfterLast()) {
			newItems.add(new VideoSnapshot(newCursor.getLong(newIdIndex), newCursor.getString(newTitleIndex), newCursor.getString(newDescIndex), newCursor.getString(newPubDateIndex), newCursor.getString(newUrlIndex)));
			newCursor.moveToNext();
		}
	}

	@Override
	public final int getOldListSize()
	{
		return (oldItems != null) ? oldItems.size() : 0;
	}

	@Override
	public final int getNewListSize()
	{
		return (newItems != null) ? newItems.size() : 0;
	}

	@Override
	public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
	{
		VideoSnapshot newItem = newItems.get(newItemPosition);
		VideoSnapshot oldItem = oldItems.get(oldItemPosition);
		// Compares the row ids read from the id index columns, not the video_id text.
		return (newItem.rowId == oldItem.rowId);
	}

	/**
	 * Uses VideoSnapshot.equals, so a change to any one of the four text fields reports the row as
	 * changed.
	 */
	@Override
	public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
	{
		VideoSnapshot newItem = newItems.get(newItemPosition);
		VideoSnapshot oldItem = oldItems.get(oldItemPosition);
		return newItem.equals(oldItem);
	}

	/**
	 * DiffUtil's default returns null, so a changed row is rebound in full rather than partially.
	 */
	@Override
	public final Object getChangePayload(int oldItemPosition, int newItemPosition)
	{
		return super.getChangePayload(oldItemPosition, newItemPosition);
	}

	public static final class VideoSnapshot
	{
		public final long rowId;
		public final String title;
		public final String description;
		public final String publishedDate;
		public final String thumbnailUrl;

		public VideoSnapshot(long id, String title, String description, String publishedDate, String thumbnailUrl)
		{
			this.rowId = id;
			this.title = title;
			this.description = description;
			this.publishedDate = publishedDate;
			this.thumbnailUrl = thumbnailUrl;
		}

		@Override
		public final boolean equals(Object o)
		{
			if(o == this)
				return true;
			if(!(o instanceof VideoSnapshot))
				return false;

			VideoSnapshot other = (VideoSnapshot)o;

			return ObjectUtils.equal(rowId, other.rowId) &&
				ObjectUtils.equal(title, other.title) && ObjectUtils.equal(description, other.description) &&
				ObjectUtils.equal(publishedDate, other.publishedDate) &&
				ObjectUtils.equal(thumbnailUrl, other.thumbnailUrl);
		}

		// lazily computed hash, 0 until first use
		private volatile int cachedHash;

		/**
		 * Folds the 64-bit rowId into 32 bits by XOR of its two halves, then mixes in each string
		 * in turn. A zero cache means not yet computed, so a hash that itself works out to zero is
		 * recomputed on each call; the volatile field lets racing threads each store the same
		 * value.
		 */
		@Override
		public final int hashCode()
		{
			int result = cachedHash;
			if(result == 0) {
				result = 851 + (int)(rowId ^ (rowId >>> 32));
				result = HashCodeUtil.combineHash(result, title);
				result = HashCodeUtil.combineHash(result, description);
				result = HashCodeUtil.combineHash(result, publishedDate);
				result = HashCodeUtil.combineHash(result, thumbnailUrl);
				cachedHash = result;
			}
			return result;
		}
	}
}
