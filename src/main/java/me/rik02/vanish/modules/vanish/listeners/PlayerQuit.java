/*
 * When a vanished player leaves, their quit message is suppressed and Vanish removes them from the
 * shared list and the boss bar, showing them to everyone else. Players who are not vanished quit
 * unchanged.
 */
package me.rik02.vanish.modules.vanish.listeners;

import me.rik02.vanish.modules.vanish.VanishModule;
import me.rik02.vanish.modules.vanish.objects.Vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Upon player quit event. Handle the player quit and disable vanish.
 */
public class PlayerQuit implements Listener {

    private final Vanish vanish;
    private final VanishModule module;

    public PlayerQuit(VanishModule module) {
        this.vanish = new Vanish(module);
        this.module = module;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        if (module.getVanishedPlayers().contains(p)) {
            e.setQuitMessage(null);

            // true selects the quit notice for viewers and skips the message to the leaving
            // player.
            vanish.disableVanish(p, true);
        }
    }
}
