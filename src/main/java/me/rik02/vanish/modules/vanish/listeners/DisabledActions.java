/*
 * Cancels block placing, block breaking, item dropping and arrow pickup for any player in the
 * module's vanished list. It also clears the death message when either the dead player or their
 * killer is vanished. Each handler checks the shared list when the event fires, so toggles made by
 * the command or by the join and quit handlers apply at once.
 */
package me.rik02.vanish.modules.vanish.listeners;

import me.rik02.vanish.modules.vanish.VanishModule;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;

/**
 * Actions that are disabled for a player in vanish.
 */
public class DisabledActions implements Listener {

    private final VanishModule module;

    public DisabledActions(VanishModule module){
        this.module = module;
    }

    /**
     * Only events from listed players are cancelled; all others pass through unchanged.
     */
    @EventHandler
    public void blockPlaceListener(BlockPlaceEvent e){
        final Player p = e.getPlayer();
        if(module.getVanishedPlayers().contains(p))
            e.setCancelled(true);
    }

    @EventHandler
    public void blockBreakListener(BlockBreakEvent e){
        final Player p = e.getPlayer();
        if(module.getVanishedPlayers().contains(p))
            e.setCancelled(true);
    }

    @EventHandler
    public void playerDropItemListener(PlayerDropItemEvent e){
        final Player p = e.getPlayer();
        if(module.getVanishedPlayers().contains(p))
            e.setCancelled(true);
    }

    @EventHandler
    public void playerPickupArrowListener(PlayerPickupArrowEvent e){
        final Player p = e.getPlayer();
        if(module.getVanishedPlayers().contains(p))
            e.setCancelled(true);
    }

    @EventHandler
    public void playerDeathListener(PlayerDeathEvent e){
        // getKiller is null for deaths not caused by a player, which is why the killer check is
        // guarded; either side being vanished clears the message.
        final Player p = e.getEntity();
        final Player killer = e.getEntity().getKiller();
        if(module.getVanishedPlayers().contains(p))
            e.setDeathMessage(null);
        if(killer != null) {
            if (module.getVanishedPlayers().contains(killer))
                e.setDeathMessage(null);
        }
    }
}
