package unnamed;

public final class ObjectUtils
{
	/** True when both are null or equal. */
	public static boolean equal(Object a, Object b)
	{
		// a == b also covers the case where both are null.
		return a == b || (a != null && a.equals(b));
	}
}
