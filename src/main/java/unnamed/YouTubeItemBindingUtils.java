/*
 * Extends the base row binding with the date line and the thumbnail. Decoded thumbnails live in
 * one LRU cache that every instance shares. On a miss, a pool thread downloads and downscales the
 * image. The main thread then caches it and sets it only if the view's tag still holds that key,
 * so a recycled row never shows another item's picture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds a video row: besides the title and description, its date, and its thumbnail, fetched from
 * its URL off the main thread and cached by URL and CacheKey.
 */
public final class YouTubeItemBindingUtils extends ItemBindingUtils
{
	private static final ExecutorService loader = Executors.newFixedThreadPool(2);
	/**
	 * Capacity is counted in bytes, 8 * 1024 * 1024 = 8388608, because sizeOf charges each bitmap
	 * its pixel bytes; a 320x180 ARGB_8888 thumbnail costs 230400, so about 36 fit before the
	 * least recently used is dropped.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024)
		{
			@Override
			protected int sizeOf(String key, Bitmap bitmap)
			{
				return bitmap.getByteCount();
			}
		};
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void bind(ItemViewHolder holder, ListItem.ViewModel.Builder model)
	{
		super.bind(holder, model);
		Date date = model.item.getPublishedDate();
		holder.date.setText(date == null ? null : DateFormat.getDateInstance().format(date));
		holder.date.setTextColor(model.item.accentColor);

		final ImageView view = holder.thumbnail;
		final String url = model.imageUrl;
		final String key = url + "#" + model.imageSource.getKey();
		view.setTag(key);
		Bitmap cached = cache.get(key);
		// A miss sets null, which clears the previous item's picture from a recycled row.
		view.setImageBitmap(cached);
		if(cached != null || url == null || url.equals(""))
			return;
		final int width = holder.thumbnailWidth;
		final int height = holder.thumbnailHeight;
		loader.execute(new Runnable()
			{
				@Override
				public void run()
				{
					final Bitmap bitmap = decode(url, width, height);
					if(bitmap != null)
						mainHandler.post(new Runnable()
							{
								@Override
								public void run()
								{
									cache.put(key, bitmap);
									if(key.equals(view.getTag()))
										view.setImageBitmap(bitmap);
								}
							});
				}
			});
	}

	private static Bitmap decode(String url, int width, int height)
	{
		try {
			byte[] data = Utils.readAll(new URL(url).openStream());
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the bounds, so the sample size can shrink the real decode
			// toward the target size; any failure, a bad URL included, yields null, nothing is
			// cached and the next bind tries again.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = BitmapSampler.calculateInSampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		catch(Exception e) {
			return null;
		}
	}
}
