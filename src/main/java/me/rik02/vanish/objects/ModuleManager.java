/*
 * prepare queues modules, load moves the queue into the loaded list, and enable and disable call
 * each loaded module's hook in the order prepared. A module prepared after load is skipped until
 * load runs again.
 */
package me.rik02.vanish.objects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plugin's modules, enabled and disabled with the plugin.
 */
public class ModuleManager<P extends JavaPlugin> {

    private final List<AbstractModule<P>> prepared = new ArrayList<>();
    private final List<AbstractModule<P>> loaded = new ArrayList<>();

    public void prepare(AbstractModule<P> module) {
        prepared.add(module);
    }

    public void load() {
        loaded.addAll(prepared);
        prepared.clear();
    }

    public void enable() {
        for (AbstractModule<P> module : loaded)
            module.onEnable();
    }

    public void disable() {
        for (AbstractModule<P> module : loaded)
            module.onDisable();
    }
}
