package me.rik02.vanish.objects;

import java.util.function.Supplier;

import org.bukkit.command.Command;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A part of the plugin that registers its own commands and listeners when enabled.
 */
public abstract class AbstractModule<P extends JavaPlugin> {

    private final P plugin;

    public AbstractModule(P plugin) {
        this.plugin = plugin;
    }

    public P getPlugin() {
        return plugin;
    }

    protected abstract void onEnable();

    protected abstract void onDisable();

    /**
     * Registers the command, under its name and its aliases, in the server's command map.
     */
    protected void command(Supplier<? extends Command> command) {
        plugin.getServer().getCommandMap().register(plugin.getName().toLowerCase(), command.get());
    }

    protected void listen(Supplier<? extends Listener> listener) {
        plugin.getServer().getPluginManager().registerEvents(listener.get(), plugin);
    }
}
