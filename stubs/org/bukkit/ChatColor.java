// Stand-in for the Bukkit API: the colour codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
    RED('c'), DARK_PURPLE('5'), BOLD('l');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }
}
