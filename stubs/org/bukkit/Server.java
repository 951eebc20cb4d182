// Stand-in for the Minecraft server (no registry serves one): loads the plug-in named by the
// plugin.yml on the class path, reads console lines and prints what players notice.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Function;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Here Server is a class that starts one plug-in, named by the class path's plugin.yml, and runs
 * console lines; in Bukkit, Server is an interface and each plug-in is loaded from its own jar.
 */
public class Server {
    private static final Map<String, Function<Player, PlayerEvent>> ACTIONS = Map.of("break", BlockBreakEvent::new,
            "place", BlockPlaceEvent::new, "drop", PlayerDropItemEvent::new, "arrow", PlayerPickupArrowEvent::new);

    private final File folder;
    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandMap commandMap = new CommandMap();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
    };
    private JavaPlugin plugin;

    /** The plug-in's data folder is plugins/NAME under folder. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.start();
        Scanner in = new Scanner(System.in);
        while (server.line(in.hasNextLine() ? in.nextLine() : "stop")) {}
    }

    public void start() throws Exception {
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onLoad();
        plugin.onEnable();
    }

    /**
     * Only disables the plug-in; Bukkit's shutdown also disconnects the online players.
     */
    public void stop() {
        plugin.onDisable();
    }

    /** Runs one console line; false once the server stops. */
    public boolean line(String line) {
        String[] w = line.trim().split(" +");
        Player player = w.length > 1 ? getPlayerExact(w[1]) : null;
        if (w[0].equals("stop")) {
            stop();
            return false;
        } else if (w[0].startsWith("/")) {
            command(console, line.trim());
        } else if (w.length > 1 && w[1].startsWith("/") && getPlayerExact(w[0]) != null) {
            command(getPlayerExact(w[0]), line.trim().substring(w[0].length()).trim());
        } else if (w[0].equals("join") && w.length > 1 && player == null) {
            player = new Player(this, w[1], new HashSet<>(List.of(w).subList(2, w.length)));
            players.put(w[1].toLowerCase(), player);
            broadcast(new PlayerJoinEvent(player, w[1] + " joined the game"));
        } else if (player == null) {
            print("unknown command: " + line);
        } else if (w[0].equals("quit")) {
            broadcast(new PlayerQuitEvent(player, w[1] + " left the game"));
            players.remove(w[1].toLowerCase());
        } else if (w[0].equals("die")) {
            Player killer = w.length > 2 ? getPlayerExact(w[2]) : null;
            player.setKiller(killer);
            broadcast(new PlayerDeathEvent(player, w[1] + (killer == null ? " died" : " was slain by " + killer.getName())));
        } else if (ACTIONS.containsKey(w[0])) {
            PlayerEvent event = ACTIONS.get(w[0]).apply(player);
            pluginManager.callEvent(event);
            print(w[0] + " by " + player.getName() + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
        } else {
            print("unknown command: " + line);
        }
        return true;
    }

    private void command(CommandSender sender, String line) {
        if (!commandMap.dispatch(sender, line.substring(1)))
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private void broadcast(PlayerEvent event) {
        pluginManager.callEvent(event);
        if (event.getMessage() != null) print("[broadcast] " + event.getMessage());
    }

    public void print(String line) { out.println(line); }

    /**
     * Returns the map's live values, which allow removal, where Bukkit gives an unmodifiable view.
     */
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }

    public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }

    public PluginManager getPluginManager() { return pluginManager; }

    public CommandMap getCommandMap() { return commandMap; }
}
