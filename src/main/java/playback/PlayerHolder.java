/*
 * Wraps a single player state in an immutable field for passing around.
 */
package playback;

public final class PlayerHolder
{
	public final PlayerState player;

	public PlayerHolder(PlayerState player)
	{
		this.player = player;
	}
}
