// Stand-in for the Bukkit API: an event of one player. In the stand-in it also holds the
// cancel flag and the broadcast message of the events that have them.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;
    private boolean cancelled;
    protected String message;

    protected PlayerEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() { return player; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { this.cancelled = cancel; }

    /** The join, quit or death message still to be broadcast, or null. */
    public String getMessage() { return message; }
}
