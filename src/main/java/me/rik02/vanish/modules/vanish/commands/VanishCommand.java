/*
 * Handles the /vanish command (alias v). If the first argument is an exact online player name,
 * that player's vanish is toggled; otherwise the sender's own vanish is toggled. Help, reload and
 * sound are named as subcommands. The sound flag is read from the config at construction and on
 * reload, and sound changes it and writes it back to the config file. Toggling goes through a
 * Vanish helper, and the module's shared list decides which way to toggle.
 */
package me.rik02.vanish.modules.vanish.commands;

import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;

import me.rik02.vanish.modules.vanish.VanishModule;
import me.rik02.vanish.modules.vanish.objects.Vanish;
import me.rik02.vanish.objects.AbstractCommand;
import me.rik02.vanish.objects.Log;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The vanish command to this plugin.
 */
public final class VanishCommand extends AbstractCommand {

    private final VanishModule module;
    private final Vanish vanish;
    /**
     * True only when the config's vanish_sound text equals on, ignoring case; any other value
     * leaves it false.
     */
    private boolean playSound;

    public VanishCommand(VanishModule module) {
        super("vanish", "vanish.vanish");

        setAliases(Collections.singletonList("v"));

        this.vanish = new Vanish(module);
        this.module = module;

        this.setSubCommands(Arrays.asList("help", "reload", "sound"));

        this.playSound = module.getConfig().getConfig().getString("vanish_sound").equalsIgnoreCase("on");
    }

    @Override
    protected void onCommand(CommandSender sender, String commandLabel, String[] args) {
        Player player = null;
        if (sender instanceof Player)
            player = (Player) sender;

        // The first argument is looked up as an exact online name; if nothing matches, the
        // argument is ignored and the sender's own vanish is toggled.
        if (args.length > 0) {
            Player p = Bukkit.getPlayerExact(args[0]);
            if (p != null) {
                // Targeting another player needs vanish.vanish.others; when that check fails the
                // command returns without toggling anyone.
                if (!hasPermission(player, "vanish.vanish.others"))
                    return;
                else
                    others(sender, p, commandLabel, args);
                return;
            }
        }

        // A non-player sender with no matching target only produces a WARNING Log entry; nobody is
        // toggled.
        if (player == null) {
            new Log(Level.WARNING, "Only players can execute this command.");
        } else {
            // Listed players are revealed and others hidden; false tells Vanish this came from a
            // command, not a join or quit.
            if (module.getVanishedPlayers().contains(player)) {
                vanish.disableVanish(player, false);
            } else {
                vanish.enableVanish(player, false);

                // The sound plays only when vanishing, at the player's own location with volume
                // and pitch 1.
                if (playSound)
                    player.playSound(player.getLocation(), Sound.AMBIENT_CAVE, 1, 1);
            }
        }
    }

    /**
     * Prints usage lines with the permission each form needs; the arguments are not used.
     */
    public void help(CommandSender sender, String commandLabel, String[] args) {
        sender.sendMessage("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Vanish");
        sender.sendMessage(ChatColor.RED + "/vanish (vanish.vanish) -- no console");
        sender.sendMessage(ChatColor.RED + "/vanish [player] (vanish.vanish.others)");
        sender.sendMessage(ChatColor.RED + "/vanish help (vanish.vanish.help)");
        sender.sendMessage(ChatColor.RED + "/vanish reload (vanish.vanish.reload)");
        sender.sendMessage(ChatColor.RED + "/vanish sound [on or off] (vanish.vanish.sound)");
    }

    /**
     * Both files are reloaded first, then vanish_sound is read again so the flag matches the
     * reloaded config; %player% is blanked because this message names no player.
     */
    public void reload(CommandSender sender, String commandLabel, String[] args) {
        module.getMessages().reloadConfig();
        module.getConfig().reloadConfig();
        this.playSound = module.getConfig().getConfig().getString("vanish_sound").equalsIgnoreCase("on");
        // Replacing & with § turns colour codes written with & into in-game formatting.
        sender.sendMessage(module.getMessages().getConfig().getString("self_reloaded").replace("&", "§").replace("%player%", ""));
    }

    /**
     * args[0] must be on or off, ignoring case; an empty array gets an error and returns before
     * anything is saved.
     */
    public void sound(CommandSender sender, String commandLabel, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "You need to give an argument (on or off) before executing this command.");
            return;
        }

        if (args[0].equalsIgnoreCase("on")) {
            module.getConfig().getConfig().set("vanish_sound", "on");
            sender.sendMessage(module.getMessages().getConfig().getString("self_sound_enable").replace("&", "§").replace("%player%", ""));
            this.playSound = true;
        } else if (args[0].equalsIgnoreCase("off")) {
            module.getConfig().getConfig().set("vanish_sound", "off");
            sender.sendMessage(module.getMessages().getConfig().getString("self_sound_disable").replace("&", "§").replace("%player%", ""));
            this.playSound = false;
        } else {
            sender.sendMessage(ChatColor.RED + "You have given a wrong argument try using (on or off).");
        }

        // Reached for all three branches, so a wrong argument still saves the config, though
        // nothing was set in that case.
        module.getConfig().saveConfig();
    }

    /**
     * The sender gets a notice naming the target before the toggle; Vanish then also sends the
     * target their own self message.
     */
    private void others(CommandSender sender, Player target, String commandLabel, String[] args) {
        if (module.getVanishedPlayers().contains(target)) {
            sender.sendMessage(module.getMessages().getConfig().getString("self_player_visible").replace("%player%", target.getName()).replace("&", "§"));
            vanish.disableVanish(target, false);
        } else {
            sender.sendMessage(module.getMessages().getConfig().getString("self_player_vanished").replace("%player%", target.getName()).replace("&", "§"));
            vanish.enableVanish(target, false);
        }
    }
}
