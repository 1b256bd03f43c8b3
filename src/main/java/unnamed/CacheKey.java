package unnamed;

/**
 * Tells apart versions of an image stored under one URL.
 */
public interface CacheKey
{
	/**
	 * Images under one URL with different keys count as different versions.
	 */
	String getKey();
}
