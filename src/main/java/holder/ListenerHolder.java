/*
 * Wraps a single source object in an immutable field for passing around.
 */
package holder;

public final class ListenerHolder
{
	public final Author source;

	public ListenerHolder(final Author source)
	{
		this.source = source;
	}
}
