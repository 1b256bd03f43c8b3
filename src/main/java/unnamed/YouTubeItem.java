/*
 * Immutable list entry for one video, filled by a self-typed builder and turned into a view model
 * for display. The builder collects title, description, date, thumbnail URL with its cache key,
 * and a background color; the item copies them once in its constructor. toViewModel hands the
 * thumbnail and color on, sets a text color derived from the theme's foreground color, and uses a
 * white tint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.Date;

public final class YouTubeItem extends ListItem
{
	private final String title;
	private final String description;
	private final Date publishedDate;
	private final String thumbnailUrl;
	private final CacheKey imageSource;
	private final int backgroundColor;

	@Override
	public final CharSequence getTitle() { return title; }
	@Override
	public final CharSequence getDescription() { return description; }
	@Override
	public final Date getPublishedDate() { return publishedDate; }

	/**
	 * Generic over the builder's self type so that builders of subclass items can reuse this
	 * constructor.
	 */
	protected <T extends YouTubeItem, B extends AbstractBuilder<T, B>> YouTubeItem(AbstractBuilder<T, B> builder)
	{
		super(builder);
		title = builder.title;
		description = builder.description;
		publishedDate = builder.publishedDate;
		thumbnailUrl = builder.thumbnailUrl;
		imageSource = builder.imageSource;
		backgroundColor = builder.colorValue;
	}

	@Override
	public final ListItem.ViewModel.Builder toViewModel(Context context)
	{
		ListItem.ViewModel.Builder model = new ListItem.ViewModel.Builder();
		model.item = this;
		model.imageUrl = thumbnailUrl;
		model.imageSource = imageSource;

		model.backgroundColor = backgroundColor;
		final int fgColor = ThemeUtils.resolveColor(context, android.R.attr.colorForeground);
		int color = ColorUtils.normalize(fgColor);
		model = model.setTextColor(ColorUtils.blend(color, ThemeUtils.secondaryColor(context, color)));
		model.tintColor = Color.WHITE;

		return model;
	}

	public static abstract class AbstractBuilder<T extends YouTubeItem, B extends AbstractBuilder<T, B>> extends ListItem.ItemBuilder<T, B>
	{
		private static String TAG = "YouTubeItem.AbstractBuilder";

		private String title;
		private String description;
		private Date publishedDate;
		private String thumbnailUrl;
		private CacheKey imageSource;
		private int colorValue;

		public AbstractBuilder()
		{
			// Title and description start empty rather than null, though a caller may still set
			// null explicitly.
			title = "";
			description = "";
		}

		public final B setTitle(String s)
		{
			title = s;
			return (B) self();
		}

		public final B setDescription(String s)
		{
			description = s;
			return (B) self();
		}

		public final B setPublishedDate(Date date)
		{
			publishedDate = date;
			return (B) self();
		}

		public final B setThumbnail(String url, CacheKey source)
		{
			thumbnailUrl = url;
			imageSource = source;
			// Because this overwrites colorValue, a background color set before setThumbnail is
			// lost; set the color afterwards.
			colorValue = 0; // placeholder color
			return (B) self();
		}

		@Override
		public final B setBackgroundColor(int color)
		{
			colorValue = color;
			return (B) self();
		}
	}

	public final static class Builder extends AbstractBuilder<YouTubeItem, Builder>
	{
		private static String TAG = "YouTubeItem.Builder";

		public final YouTubeItem build()
		{
			return new YouTubeItem(this);
		}

		@Override
		protected final ListItem.ItemBuilder self()
		{
			return this;
		}
	}
}
