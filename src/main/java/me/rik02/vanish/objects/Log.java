package me.rik02.vanish.objects;

import java.util.logging.Level;

import me.rik02.vanish.VanishPlugin;

/**
 * Writes a message to the plugin's logger.
 */
public class Log {

    public Log(Level level, String message) {
        VanishPlugin.getInstance().getLogger().log(level, message);
    }
}
