// Stand-in for the Bukkit API: the Minecraft server is not here (see README.md).
package org.bukkit.event;

/** Every event of the stand-in can be cancelled; the server then does what the outcome says. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
