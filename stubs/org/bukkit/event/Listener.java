// Stand-in for the Bukkit API (a real server supplies it).
package org.bukkit.event;

public interface Listener {}
