// Stand-in for the Bukkit API (a real server supplies it).
package org.bukkit.plugin;

public interface Plugin {}
