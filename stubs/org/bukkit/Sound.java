// Stand-in for the Bukkit API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound { AMBIENT_CAVE }
