/*
 * Returns whether the long press was consumed, as the view's long-click listener does.
 */
package unnamed;

import android.view.View;

public interface OnItemLongClickListener
{
	boolean onItemLongClick(View v, ItemViewHolder holder);
}
