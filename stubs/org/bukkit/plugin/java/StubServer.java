// Stand-in for the Minecraft server (a real one loads the plug-in itself): enables the plug-in
// named by the plugin.yml on the class path, lets players join and quit, and keeps what the
// console and each player received. Its main is the start: each argument is Name or
// Name:perm1,perm2; those players join, then quit, in order, then the plug-in is disabled.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike a real server, this stub enables the plug-in by calling only onEnable right after
 * constructing it. A player holds only the permission names passed to join, with no operator or
 * default permissions.
 */
public class StubServer
  implements PluginManager, ConsoleCommandSender
{
  public final List<String> console = new ArrayList<>();
  private final List<StubPlayer> online = new ArrayList<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final JavaPlugin plugin;
  
  public StubServer(File base)
    throws ReflectiveOperationException
  {
    Bukkit.setServer(this);
    Map<String, Object> description = new Yaml().load(
      getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin)Class.forName((String)description.get("main"))
      .getDeclaredConstructor().newInstance();
    plugin.dataFolder = new File(base, "plugins/" + description.get("name"));
    plugin.onEnable();
  }
  
  public static void main(String[] args)
    throws ReflectiveOperationException
  {
    StubServer server = new StubServer(new File("."));
    List<StubPlayer> joined = new ArrayList<>();
    for (String arg : args) {
      String[] parts = arg.split(":", 2);
      joined.add(server.join(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]));
    }
    joined.forEach(server::quit);
    server.disable();
  }
  
  public StubPlayer join(String name, String... permissions)
  {
    StubPlayer player = new StubPlayer(name, permissions);
    online.add(player);
    PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
    callEvent(event);
    if (event.getJoinMessage() != null) {
      broadcastMessage(event.getJoinMessage());
    }
    return player;
  }
  
  public void quit(StubPlayer player)
  {
    PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
    callEvent(event);
    if (event.getQuitMessage() != null) {
      broadcastMessage(event.getQuitMessage());
    }
    online.remove(player);
  }
  
  public void disable()
  {
    plugin.onDisable();
  }
  
  public int broadcastMessage(String message)
  {
    // Every online player receives the message, without the broadcast-permission check that a
    // Bukkit server makes.
    for (StubPlayer player : online) {
      player.received.add(message);
    }
    sendMessage(message);
    return online.size() + 1;
  }
  
  public void sendMessage(String message)
  {
    System.out.println(message);
    console.add(message);
  }
  
  public void registerEvents(Listener listener, Plugin plugin)
  {
    listeners.add(listener);
  }
  
  public void callEvent(Event event)
  {
    // Handlers run in whatever order reflection lists them, without the event priorities that
    // Bukkit applies.
    for (Listener listener : listeners) {
      for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
          && method.getParameterTypes()[0].isInstance(event)) {
          try {
            method.invoke(listener, event);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not pass the event to " + method.getName(), e);
          }
        }
      }
    }
  }
  
  public static class StubPlayer
    implements Player
  {
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final List<String> permissions;
    
    StubPlayer(String name, String... permissions)
    {
      this.name = name;
      this.permissions = Arrays.asList(permissions);
    }
    
    public String getName()
    {
      return name;
    }
    
    public String getDisplayName()
    {
      return name;
    }
    
    public boolean hasPermission(String name)
    {
      return permissions.contains(name);
    }
  }
}
