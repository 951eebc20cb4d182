/*
 * Runs a command under a base permission and sends a listed first argument, lower-cased, to the
 * public method of that name through reflection. execute checks the base permission first, then
 * the sub permission permission + "." + name, and calls the method with the arguments after the
 * first. Any other input goes to onCommand. setSubCommands must list the names beforehand, since
 * only listed names are looked up.
 */
package me.rik02.vanish.objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command with a permission. A sub command is the public method of its name, with its own
 * permission: permission + "." + name.
 */
public abstract class AbstractCommand extends Command {

    private final String permission;
    private List<String> subCommands = Collections.emptyList();

    public AbstractCommand(String name, String permission) {
        super(name);
        this.permission = permission;
    }

    public void setSubCommands(List<String> subCommands) {
        this.subCommands = subCommands;
    }

    protected abstract void onCommand(CommandSender sender, String commandLabel, String[] args);

    /**
     * The console (a null player) has every permission. A player without it is told so.
     */
    public boolean hasPermission(Player player, String permission) {
        if (player == null || player.hasPermission(permission))
            return true;
        player.sendMessage(ChatColor.RED + "You do not have permission to do this.");
        return false;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A sender that is not a player, such as the console, becomes null and so passes every
        // permission check.
        Player player = sender instanceof Player ? (Player) sender : null;
        if (!hasPermission(player, permission))
            return true;

        if (args.length > 0 && subCommands.contains(args[0].toLowerCase())) {
            String name = args[0].toLowerCase();
            if (hasPermission(player, permission + "." + name)) {
                try {
                    // For example, "/vanish help x" calls help(sender, label, ["x"]); a listed
                    // name with no public method of this signature ends in IllegalStateException.
                    getClass().getMethod(name, CommandSender.class, String.class, String[].class)
                            .invoke(this, sender, commandLabel, Arrays.copyOfRange(args, 1, args.length));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Returned even when the sub permission is refused, so onCommand never receives a
            // listed name.
            return true;
        }
        onCommand(sender, commandLabel, args);
        return true;
    }
}
