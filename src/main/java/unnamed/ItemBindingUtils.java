/*
 * Writes one built row onto its holder's views each time the adapter binds it, replacing the
 * listeners left from the row the holder showed before.
 */
package unnamed;

import android.view.View;

/**
 * Binds a row's view model to its views: title, description, colors and click listeners.
 */
public class ItemBindingUtils
{
	public void bind(final ItemViewHolder holder, ListItem.ViewModel.Builder model)
	{
		final ListItem item = model.item;
		holder.itemView.setBackgroundColor(model.backgroundColor);
		holder.title.setText(item.getTitle());
		holder.title.setTextColor(model.textColor);
		CharSequence description = item.getDescription();
		holder.description.setText(description);
		holder.description.setTextColor(model.textColor);
		// A null description hides the view so that it takes no space.
		holder.description.setVisibility(description == null ? View.GONE : View.VISIBLE);
		// Listeners are set or cleared on every bind because holders are reused; the callback
		// receives the holder that was bound here.
		holder.itemView.setOnClickListener(item.onItemClickListener == null ? null : new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					item.onItemClickListener.onItemClick(v, holder);
				}
			});
		holder.itemView.setOnLongClickListener(item.onItemLongClickListener == null ? null : new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					return item.onItemLongClickListener.onItemLongClick(v, holder);
				}
			});
	}
}
