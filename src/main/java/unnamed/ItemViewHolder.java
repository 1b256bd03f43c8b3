/*
 * Holds one row's views, looked up once when the row is created, plus the thumbnail size that the
 * adapter computes from the column width.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.dev694692.app758418.R;

/**
 * The views of one row, and the size its thumbnail is shown at.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder
{
	final ImageView thumbnail;
	final TextView title;
	final TextView description;
	final TextView date;
	/**
	 * Set by CursorItemAdapter.onCreateViewHolder from the list width divided by the span count.
	 */
	int thumbnailWidth;
	int thumbnailHeight;

	ItemViewHolder(View view)
	{
		super(view);
		thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
		title = (TextView) view.findViewById(R.id.title);
		description = (TextView) view.findViewById(R.id.description);
		date = (TextView) view.findViewById(R.id.date);
	}
}
