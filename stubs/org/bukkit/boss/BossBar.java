// Stand-in for the Bukkit API: a boss bar, which its players see while it is visible.
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class BossBar {
    private final String title;
    private final Set<Player> players = new LinkedHashSet<>();
    private boolean visible = true;

    public BossBar(String title) { this.title = title; }

    /**
     * Ignored here; Bukkit's boss bar stores the progress and rejects values outside 0 to 1.
     */
    public void setProgress(double progress) {}

    public void setVisible(boolean visible) {
        if (this.visible != visible)
            players.forEach(p -> show(p, visible));
        this.visible = visible;
    }

    public void addPlayer(Player player) {
        if (players.add(player) && visible) show(player, true);
    }

    public void removePlayer(Player player) {
        if (players.remove(player) && visible) show(player, false);
    }

    public void removeAll() { new LinkedHashSet<>(players).forEach(this::removePlayer); }

    private void show(Player player, boolean on) { player.sendMessage(on ? "boss bar: " + title : "boss bar gone"); }
}
