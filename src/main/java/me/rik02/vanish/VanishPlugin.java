/*
 * Bukkit plugin entry point that hands each server lifecycle phase to a module manager holding one
 * vanish module. It also exposes itself through a static accessor that other classes use when
 * showing players.
 */
package me.rik02.vanish;

import me.rik02.vanish.modules.vanish.VanishModule;
import me.rik02.vanish.objects.ModuleManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class VanishPlugin extends JavaPlugin {

    private final ModuleManager<VanishPlugin> moduleManager = new ModuleManager<>();

    /**
     * Set in onLoad, so getInstance returns null until the server has loaded the plugin.
     */
    private static VanishPlugin instance;

    @Override
    public void onLoad() {
        instance = this;

        this.moduleManager.prepare(new VanishModule(this));

        this.moduleManager.load();
    }

    @Override
    public void onEnable() {
        this.moduleManager.enable();
    }

    @Override
    public void onDisable() {
        this.moduleManager.disable();
    }

    public static VanishPlugin getInstance() {
        return instance;
    }

}
