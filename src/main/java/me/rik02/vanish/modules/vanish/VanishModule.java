/*
 * Holds the shared state of the vanish feature: the list of vanished players, a boss bar for them,
 * and the messages and config files. The command and listeners registered in onEnable all read and
 * change this one list through the getters. onDisable hides the bar and shows every listed player
 * to everyone online.
 */
package me.rik02.vanish.modules.vanish;

import java.util.ArrayList;

import me.rik02.vanish.VanishPlugin;
import me.rik02.vanish.modules.vanish.commands.VanishCommand;
import me.rik02.vanish.modules.vanish.listeners.DisabledActions;
import me.rik02.vanish.modules.vanish.listeners.PlayerJoin;
import me.rik02.vanish.modules.vanish.listeners.PlayerQuit;
import me.rik02.vanish.objects.AbstractModule;
import me.rik02.vanish.objects.File;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/**
 * The vanish module. Necessary for "vanish" capabilities
 */
public class VanishModule extends AbstractModule<VanishPlugin> {

    /**
     * Created once, full and visible; Vanish adds and removes individual players, so it is shown
     * only to players currently vanished.
     */
    private final BossBar bossBar = Bukkit.createBossBar("Vanish", BarColor.PURPLE, BarStyle.SOLID);
    /**
     * Insertion order is kept and duplicates are allowed, so callers check contains before adding;
     * contains on this list decides whether a toggle hides or reveals.
     */
    private final ArrayList<Player> vanishedPlayers = new ArrayList<>();

    private final File messages;
    private final File config;

    public VanishModule(VanishPlugin plugin) {
        super(plugin);

        this.bossBar.setVisible(true);
        this.bossBar.setProgress(1);

        this.messages = new File("messages");
        this.config = new File("config");
    }

    @Override
    protected void onEnable() {
        command(() -> new VanishCommand(this));

        listen(() -> new PlayerJoin(this));
        listen(() -> new PlayerQuit(this));
        listen(() -> new DisabledActions(this));
    }

    @Override
    protected void onDisable() {
        this.bossBar.setVisible(false);
        this.bossBar.removeAll();
        // Each online player is shown each listed player, undoing the hidePlayer calls made by
        // Vanish and PlayerJoin.
        for (Player player : getPlugin().getServer().getOnlinePlayers()) {
            for (Player vanished : this.vanishedPlayers)
                player.showPlayer(VanishPlugin.getInstance(), vanished);
        }
    }

    public BossBar getBossBar() {
        return bossBar;
    }

    public ArrayList<Player> getVanishedPlayers() {
        return vanishedPlayers;
    }

    public File getMessages() {
        return messages;
    }

    public File getConfig() {
        return config;
    }
}
