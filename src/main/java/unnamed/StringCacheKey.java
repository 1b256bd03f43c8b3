/*
 * A cache key that is the given text itself, unchanged.
 */
package unnamed;

public final class StringCacheKey implements CacheKey
{
	private final String key;

	public StringCacheKey(String key)
	{
		this.key = key;
	}

	@Override
	public String getKey()
	{
		return key;
	}
}
