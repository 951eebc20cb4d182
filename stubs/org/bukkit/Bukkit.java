// Stand-in for the Bukkit API (no registry serves it): the static entry to the running server.
package org.bukkit;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }

    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
}
