package unnamed;

/**
 * The key of an image that has one version only.
 */
public final class EmptyCacheKey implements CacheKey
{
	/**
	 * One shared instance serves every caller.
	 */
	private static final EmptyCacheKey INSTANCE = new EmptyCacheKey();

	public static EmptyCacheKey get()
	{
		return INSTANCE;
	}

	@Override
	public String getKey()
	{
		return "";
	}
}
