/*
 * Binds one name.yml in the plugin's data folder to a YamlConfiguration. The constructor copies
 * the jar's default only when the file is absent, so hand edits survive restarts. reloadConfig
 * rereads the file, and saveConfig writes the values held in memory, logging a failure instead of
 * throwing.
 */
package me.rik02.vanish.objects;

import java.io.IOException;
import java.util.logging.Level;

import me.rik02.vanish.VanishPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A yml file in the plugin's data folder, written from the jar's default when missing.
 */
public class File {

    private final java.io.File file;
    private YamlConfiguration config;

    public File(String name) {
        VanishPlugin plugin = VanishPlugin.getInstance();
        this.file = new java.io.File(plugin.getDataFolder(), name + ".yml");
        if (!file.exists())
            plugin.saveResource(name + ".yml", false);
        reloadConfig();
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            new Log(Level.SEVERE, "Could not save " + file + ": " + e.getMessage());
        }
    }
}
