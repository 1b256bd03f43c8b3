package unnamed;

/**
 * The row layout of a list.
 */
public final class LayoutSpec
{
	/**
	 * Inflated for every row of the list.
	 */
	public final int layoutId;

	public LayoutSpec(int layoutId)
	{
		this.layoutId = layoutId;
	}
}
