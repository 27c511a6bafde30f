// Stand-in for the Bukkit API (a real server supplies it).
package org.bukkit.command;

public interface ConsoleCommandSender
{
  void sendMessage(String message);
}
