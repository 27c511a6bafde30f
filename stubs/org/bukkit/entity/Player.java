// Stand-in for the Bukkit API (a real server supplies it).
package org.bukkit.entity;

public interface Player
{
  String getName();
  
  String getDisplayName();
  
  boolean hasPermission(String name);
}
