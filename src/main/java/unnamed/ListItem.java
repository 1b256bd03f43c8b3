package unnamed;

import android.content.Context;

import java.util.Date;

/**
 * One row of a list, built by its ItemBuilder and shown through its view model.
 */
public abstract class ListItem
{
	final int accentColor;
	final OnItemClickListener onItemClickListener;
	final OnItemLongClickListener onItemLongClickListener;

	protected ListItem(ItemBuilder<?, ?> builder)
	{
		// The values are copied at construction, so later changes to the builder do not reach the
		// item.
		accentColor = builder.accentColor;
		onItemClickListener = builder.onItemClickListener;
		onItemLongClickListener = builder.onItemLongClickListener;
	}

	public abstract CharSequence getTitle();

	public abstract CharSequence getDescription();

	public abstract Date getPublishedDate();

	public abstract ViewModel.Builder toViewModel(Context context);

	public static abstract class ItemBuilder<T extends ListItem, B extends ItemBuilder<T, B>>
	{
		private int accentColor;
		private OnItemClickListener onItemClickListener;
		private OnItemLongClickListener onItemLongClickListener;

		/**
		 * Lets the final setters return the subclass type B for chaining.
		 */
		protected abstract ItemBuilder self();

		/** The row's background, kept by the item type with its other colors. */
		public abstract B setBackgroundColor(int color);

		// The list's columns and style have no effect on a row.
		public final B setTabletColumns(int columns)
		{
			return (B) self();
		}

		public final B setLayoutStyle(int style)
		{
			return (B) self();
		}

		/** No viewed history is kept, so no row is marked as viewed. */
		public final B setViewedIndicator(Context context)
		{
			return (B) self();
		}

		/** No rows are checked, so the row shows unchecked. */
		public final B setCheckState(int position)
		{
			return (B) self();
		}

		public final B setOnItemClickListener(OnItemClickListener listener)
		{
			onItemClickListener = listener;
			return (B) self();
		}

		public final B setOnItemLongClickListener(OnItemLongClickListener listener)
		{
			onItemLongClickListener = listener;
			return (B) self();
		}

		public final B setAccentColor(int color)
		{
			accentColor = color;
			return (B) self();
		}
	}

	public static final class ViewModel
	{
		public static final class Builder
		{
			public ListItem item;
			public String imageUrl;
			public CacheKey imageSource;
			public int backgroundColor;
			public int tintColor;
			/**
			 * Set only through setTextColor. It stays 0, which is transparent, until set.
			 */
			int textColor;

			public Builder setTextColor(int color)
			{
				textColor = color;
				return this;
			}
		}
	}
}
