// Stand-in for the Bukkit API (a real server supplies it): hands the plug-in's calls to the stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.StubServer;

public final class Bukkit
{
  private static StubServer server;
  
  public static void setServer(StubServer server)
  {
    Bukkit.server = server;
  }
  
  public static ConsoleCommandSender getConsoleSender()
  {
    return server;
  }
  
  public static PluginManager getPluginManager()
  {
    return server;
  }
  
  public static int broadcastMessage(String message)
  {
    return server.broadcastMessage(message);
  }
}
