/*
 * On join, players with vanish.vanish.join enter vanished with no join message. Other players who
 * lack vanish.vanish.see have every currently vanished player hidden from them.
 */
package me.rik02.vanish.modules.vanish.listeners;

import me.rik02.vanish.modules.vanish.VanishModule;
import me.rik02.vanish.modules.vanish.objects.Vanish;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Upon player join event. Check whether the player is supposed to join vanished
 */
public class PlayerJoin implements Listener {

    private final Vanish vanish;
    private final VanishModule module;

    public PlayerJoin(VanishModule module) {
        this.vanish = new Vanish(module);
        this.module = module;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (p.hasPermission("vanish.vanish.join")) {
            e.setJoinMessage(null);
            // Skips a player already in the list, so the list never gets them twice.
            if (!module.getVanishedPlayers().contains(p))
                vanish.enableVanish(p, true);
        } else {
            // Holders of vanish.vanish.see skip this loop and so keep seeing vanished players.
            if (!p.hasPermission("vanish.vanish.see")) {
                for (Player pl : module.getVanishedPlayers()) {
                    p.hidePlayer(module.getPlugin(), pl);
                }
            }
        }
    }
}
