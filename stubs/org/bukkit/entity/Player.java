// Stand-in for the Bukkit API: an online player. What the player notices is printed by the server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Set<String> permissions;
    private final Set<Player> hidden = new HashSet<>();
    private Player killer;

    public Player(Server server, String name, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * Only the names given at join count; Bukkit also grants permissions through op status and
     * permission defaults.
     */
    @Override
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public void sendMessage(String message) { server.print("[" + name + "] " + message); }

    public void hidePlayer(JavaPlugin plugin, Player player) {
        if (hidden.add(player)) sendMessage("no longer sees " + player.getName());
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        if (hidden.remove(player)) sendMessage("sees " + player.getName());
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }

    /**
     * Returns a new empty location each time, not the player's position.
     */
    public Location getLocation() { return new Location(); }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }
}
