/*
 * Turns the server's default player join and quit lines into broadcasts built from config text.
 * The plugin object registers itself as the event listener when enabled, and every handler reads
 * its config values again on each event, so edits applied through a config reload take effect
 * without re-registering. On a join, the general user handler and each rank handler whose
 * permission the player holds all run against the same event. Each of them clears the default line
 * and may add its own broadcast.
 */
package Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main_2
  extends JavaPlugin
  implements Listener
{
  public void onEnable()
  {
    // Section-sign codes are written directly here, so `§a` and `§c` colour these console lines
    // without any translation step.
    Bukkit.getConsoleSender()
      .sendMessage("§a[VIPJoinMessagePlugin] has been enabled.");
    Bukkit.getConsoleSender().sendMessage("§aAuthor: PluginWriter - Version: 1.5");
    Bukkit.getConsoleSender().sendMessage("§aHave Fun!");
    
    PluginManager pm = Bukkit.getPluginManager();
    // Registration has to happen here, because none of the join or quit handlers fire until it
    // runs.
    pm.registerEvents(this, this);
    // `copyDefaults(true)` merges the defaults bundled with the plugin into the loaded config, and
    // `saveConfig` writes them to disk. Keys missing from an existing file are filled in, while
    // values the admin has changed are kept.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  public void onDisable()
  {
    Bukkit.getConsoleSender()
      .sendMessage("§c[VIPJoinMessagePlugin] has been disabled.");
    Bukkit.getConsoleSender().sendMessage("§cGood Bye :)");
  }
  
  @EventHandler
  public void VJUser(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    // The check is a substring test on the text of `UserJoinMsg`, so "false", "False-ish" (no,
    // case-sensitive: only lower-case "false" matches) or "isfalse" all turn the broadcast off.
    // Any other value, such as "true", turns it on. `getString` returns null for a missing key, so
    // the key must exist for this call to succeed.
    if (getConfig().getString("UserJoinMsg").contains("false"))
    {
      if (p.hasPermission("VJM.User")) {}
      // Clearing the join message removes the server's default join line for every player, whether
      // or not any broadcast replaces it.
      e.setJoinMessage(null);
    }
    else
    {
      if (p.hasPermission("VJM.User")) {}
      e.setJoinMessage(null);
      // `translateAlternateColorCodes` only converts an `&` that is followed by a valid colour or
      // format character. `%player%` is replaced with the display name, so a nickname set
      // elsewhere appears here, unlike the rank handlers, which use `getName`.
      Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
        '&', 
        getConfig().getString("UserJoinMessage")
        .replace("%player%", p.getDisplayName())));
    }
  }
  
  @EventHandler
  public void VJ1(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    // Each rank handler is independent. A player holding both `VJM.Rank1` and `VJM.Rank2` gets two
    // rank broadcasts, plus the user broadcast when that is on.
    if (p.hasPermission("VJM.Rank1"))
    {
      e.setJoinMessage(null);
      // The line is built as Prefix, Rank1, NameColor and name, then JoinMessage, with a white `§f
      // ` between parts. For example, Prefix "&6[VIP]", Rank1 "&cKing", NameColor "&b", player
      // "Steve" and JoinMessage "&ajoined" give "§6[VIP]§f §cKing§f §bSteve§f §ajoined". Here
      // `replace` turns every `&` into `§`, even one not followed by a code.
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank1").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  /**
   * Same layout as the Rank1 handler, but gated by `VJM.Rank2` and reading the `Rank2` key, so
   * only that key's text differs in the output.
   */
  @EventHandler
  public void VJ2(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank2"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank2").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ3(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank3"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank3").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ4(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank4"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank4").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ5(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank5"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank5").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  /**
   * The handlers from this one onward follow the same pattern; the number in the permission and
   * the config key always match the method's number.
   */
  @EventHandler
  public void VJ6(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank6"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank6").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ7(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank7"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank7").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ8(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank8"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank8").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ9(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank9"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank9").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ10(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank10"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank10").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ11(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank11"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank11").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ12(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank12"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank12").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ13(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank13"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank13").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VJ14(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank14"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank14").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  /**
   * Rank15 is the highest rank key any handler reads, so a `Rank16` entry in the config would
   * never be shown.
   */
  @EventHandler
  public void VJ15(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (p.hasPermission("VJM.Rank15"))
    {
      e.setJoinMessage(null);
      Bukkit.broadcastMessage(getConfig().getString("Prefix").replace(
        "&", "§") + 
        "§f " + 
        getConfig().getString("Rank15").replace("&", "§") + 
        "§f " + getConfig().getString("NameColor").replace("&", "§") + p.getName() + 
        "§f " + getConfig().getString("JoinMessage").replace("&", "§"));
    }
  }
  
  @EventHandler
  public void VL1(PlayerQuitEvent e)
  {
    Player p = e.getPlayer();
    // Mirrors the user join handler. Lower-case "false" anywhere in `LeaveMsg` leaves the quit
    // line empty, and any other value broadcasts `LeaveMessage`.
    if (getConfig().getString("LeaveMsg").contains("false"))
    {
      if (p.hasPermission("VJM.leave")) {}
      // The default quit line is cleared in both branches, so players leave silently when the
      // custom message is off.
      e.setQuitMessage(null);
    }
    else
    {
      if (p.hasPermission("VJM.leave")) {}
      e.setQuitMessage(null);
      // `%player%` becomes the display name, and `&` codes are translated only where they form a
      // valid colour or format code.
      Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
        '&', 
        getConfig().getString("LeaveMessage").replace("%player%", p
        .getDisplayName())));
    }
  }
}
