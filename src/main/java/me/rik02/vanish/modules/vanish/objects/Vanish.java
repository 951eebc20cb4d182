/*
 * Toggles one player's vanish state. enableVanish hides the player from online players without
 * vanish.vanish.see, notifies those who have it, then adds the player to the module's list and
 * boss bar. disableVanish shows the player to everyone, notifies see-holders, and removes the
 * player from both. The join and leave flags pick which message keys are sent.
 */
package me.rik02.vanish.modules.vanish.objects;

import me.rik02.vanish.VanishPlugin;
import me.rik02.vanish.modules.vanish.VanishModule;

import org.bukkit.entity.Player;

public final class Vanish {

    private final VanishModule module;

    public Vanish(VanishModule module) {
        this.module = module;
    }

    public void enableVanish(Player player, boolean join) {
        for (Player pl : module.getPlugin().getServer().getOnlinePlayers()) {
            // Comparing names skips the player being toggled, so they are never shown, hidden or
            // notified as a viewer of themselves.
            if (!pl.getName().equals(player.getName())) {
                if (pl.hasPermission("vanish.vanish.see")) {
                    // Showing see-holders explicitly makes sure they can see the player even if
                    // the player was hidden from them before.
                    pl.showPlayer(VanishPlugin.getInstance(), player);
                    if (join)
                        pl.sendMessage(module.getMessages().getConfig().getString("player_joined_vanished").replace("%player%", player.getName()).replace("&", "§"));
                    else
                        pl.sendMessage(module.getMessages().getConfig().getString("player_vanished").replace("%player%", player.getName()).replace("&", "§"));
                } else
                    pl.hidePlayer(module.getPlugin(), player);
            }
        }
        // The list and bar change only after every viewer is handled; add does no duplicate check,
        // so callers check contains first.
        module.getVanishedPlayers().add(player);
        module.getBossBar().addPlayer(player);
        if (join)
            player.sendMessage(module.getMessages().getConfig().getString("self_joined_vanished").replace("&", "§").replace("%player%", player.getName()));
        else
            player.sendMessage(module.getMessages().getConfig().getString("self_vanished").replace("&", "§").replace("%player%", player.getName()));
    }

    /**
     * leave is true on quit: viewers get the quit notice and the departing player gets no self
     * message.
     */
    public void disableVanish(Player player, boolean leave) {
        for (Player pl : module.getPlugin().getServer().getOnlinePlayers()) {
            if (!pl.getName().equals(player.getName())) {
                // Every other online player is shown the player again, whether or not they hold
                // the see permission.
                pl.showPlayer(VanishPlugin.getInstance(), player);
                if (pl.hasPermission("vanish.vanish.see")) {
                    if (leave) {
                        pl.sendMessage(module.getMessages().getConfig().getString("player_quit_vanished").replace("%player%", player.getName()).replace("&", "§"));
                    } else {
                        pl.sendMessage(module.getMessages().getConfig().getString("player_visible").replace("%player%", player.getName()).replace("&", "§"));
                    }
                }
            }
        }
        module.getVanishedPlayers().remove(player);
        module.getBossBar().removePlayer(player);
        if (!leave)
            player.sendMessage(module.getMessages().getConfig().getString("self_visible").replace("&", "§").replace("%player%", player.getName()));
    }
}
