/*
 * Adapts a database cursor to a RecyclerView; the adapter owns the current cursor and closes each
 * one it replaces. Rows are inflated from the layout spec, with thumbnails sized to one grid
 * column at the configured aspect ratio. Each bind moves the cursor, lets the subclass build a
 * ListItem and hands its view model to bindingUtils, which must be set before the first bind.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list over the rows of a cursor. Each row becomes a ListItem through buildItem and is bound by
 * the screen's ItemBindingUtils. A new cursor replaces the old by diff when diffEnabled.
 */
public abstract class CursorItemAdapter extends RecyclerView.Adapter<ItemViewHolder>
{
	private final LayoutSpec layoutSpec;
	// Width and height of the thumbnails, from the ratio text "w:h"
	private final int ratioWidth;
	private final int ratioHeight;
	private Cursor cursor;

	protected boolean diffEnabled;
	protected final Highlighter highlighter = new Highlighter();
	protected final ThemeColors themeColors = new ThemeColors();
	protected int backgroundColor;
	protected int tabletColumns;
	protected final LayoutOptions layoutOptions = new LayoutOptions();
	public ItemBindingUtils bindingUtils;

	protected CursorItemAdapter(LayoutSpec layoutSpec, String thumbnailRatio)
	{
		this.layoutSpec = layoutSpec;
		// The ratio must be two integers around a colon, such as 16:9; other text throws from
		// parseInt or from the array access.
		String[] ratio = thumbnailRatio.split(":");
		ratioWidth = Integer.parseInt(ratio[0]);
		ratioHeight = Integer.parseInt(ratio[1]);
	}

	public abstract ListItem buildItem(Context context, Cursor cursor, int position);

	protected abstract DiffUtil.DiffResult calculateDiff(Cursor old, Cursor updated, int oldIdIndex, int newIdIndex);

	/** The cursor moved to the position. */
	public final Cursor getCursorAt(int position)
	{
		// Moves the one shared cursor, so the returned cursor is valid only until the next call.
		cursor.moveToPosition(position);
		return cursor;
	}

	/** Shows the rows of the new cursor and closes the old one. */
	public final void changeCursor(Cursor newCursor)
	{
		Cursor old = cursor;
		cursor = newCursor;
		// A diff needs both cursors and an _id column in each; otherwise the whole list is
		// redrawn.
		if(diffEnabled && old != null && newCursor != null)
			calculateDiff(old, newCursor, old.getColumnIndexOrThrow("_id"), newCursor.getColumnIndexOrThrow("_id")).dispatchUpdatesTo(this);
		else
			notifyDataSetChanged();
		// The old cursor is closed only after the diff has read it.
		if(old != null)
			old.close();
	}

	@Override
	public final int getItemCount()
	{
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutSpec.layoutId, parent, false);
		ItemViewHolder holder = new ItemViewHolder(view);
		RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
		// Width per column: with 3 spans on a 1080 px list the thumbnail is 360 px wide, and at
		// 16:9 it is 360*9/16 = 202 px high, since integer division rounds down.
		int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
		holder.thumbnailWidth = parent.getWidth() / spans;
		holder.thumbnailHeight = holder.thumbnailWidth * ratioHeight / ratioWidth;
		// Only the height is set; the width is left to the layout.
		holder.thumbnail.getLayoutParams().height = holder.thumbnailHeight;
		return holder;
	}

	@Override
	public final void onBindViewHolder(ItemViewHolder holder, int position)
	{
		Context context = holder.itemView.getContext();
		bindingUtils.bind(holder, buildItem(context, getCursorAt(position), position).toViewModel(context));
	}

	public static final class Highlighter
	{
		int color;

		public void setColor(int color)
		{
			this.color = color;
		}
	}

	public static final class ThemeColors
	{
		public int accent;
	}

	public static final class LayoutOptions
	{
		public int style;
	}
}
