// Stand-in for the Bukkit API: a player dies.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Extends PlayerEvent here; Bukkit's extends EntityDeathEvent.
 */
public class PlayerDeathEvent extends PlayerEvent {
    public PlayerDeathEvent(Player player, String deathMessage) { super(player, deathMessage); }

    public Player getEntity() { return getPlayer(); }

    public void setDeathMessage(String deathMessage) { this.message = deathMessage; }
}
