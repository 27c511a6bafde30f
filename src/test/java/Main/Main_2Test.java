/*
 * Each test writes a user config.yml into a JUnit temporary folder, then starts a StubServer,
 * which enables the plug-in in its constructor with its data folder under that folder. So the
 * config has to be on disk before the server is built. Joins and quits go through the server's
 * listeners, and the tests compare the coloured lines that each StubPlayer and the console
 * recorded.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.bukkit.plugin.java.StubServer;
import org.bukkit.plugin.java.StubServer.StubPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in through the stand-in server, which loads it by its plugin.yml. */
class Main_2Test
{
  @TempDir
  File base;
  
  private File config()
  {
    // This path must match the data folder StubServer builds from "plugins/" plus the name in
    // plugin.yml, or the written config would never be read.
    return new File(base, "plugins/VIPJoinMessagePlugin/config.yml");
  }
  
  private StubServer start(String userConfig)
    throws Exception
  {
    config().getParentFile().mkdirs();
    // Files.write replaces any earlier content, so a second start in one test runs with only the
    // new config.
    Files.write(config().toPath(), userConfig.getBytes(StandardCharsets.UTF_8));
    return new StubServer(base);
  }
  
  @Test
  void enablePrintsStartLinesAndWritesConfigKeepingUserValues()
    throws Exception
  {
    // Enabling prints three lines, so with no players and no broadcasts the console holds exactly
    // these.
    StubServer server = start("Prefix: '&5[Own]'\n");
    assertEquals(Arrays.asList("§a[VIPJoinMessagePlugin] has been enabled.",
      "§aAuthor: PluginWriter - Version: 1.5", "§aHave Fun!"), server.console);
    Map<String, Object> saved;
    try (FileInputStream in = new FileInputStream(config())) {
      // FileConfiguration.save adds defaults only for absent keys, so the user's Prefix must
      // survive next to the bundled keys.
      saved = new Yaml().load(in);
    }
    assertEquals("&5[Own]", saved.get("Prefix"));
    for (String key : Arrays.asList("UserJoinMsg", "UserJoinMessage", "NameColor", "JoinMessage",
      "LeaveMsg", "LeaveMessage")) {
      assertTrue(saved.containsKey(key), key);
    }
    for (int rank = 1; rank <= 15; rank++) {
      assertTrue(saved.containsKey("Rank" + rank), "Rank" + rank);
    }
  }
  
  @Test
  void userJoinBroadcastReplacesDefaultLineAndCanBeSwitchedOff()
    throws Exception
  {
    StubServer server = start("");
    StubPlayer alice = server.join("Alice");
    StubPlayer bob = server.join("Bob");
    // join adds a player to the online list before broadcasting, so Alice gets her own line and
    // then Bob's, while Bob gets only his.
    assertEquals(Arrays.asList("§7Alice §ejoined the server", "§7Bob §ejoined the server"),
      alice.received);
    assertEquals(Collections.singletonList("§7Bob §ejoined the server"), bob.received);
    
    // The new server replaces the static one held by Bukkit, so the plug-in now talks to it; the
    // first server's lists stay as they were.
    server = start("UserJoinMsg: false\n");
    // An empty list shows the join message became null, because the server skips broadcasting a
    // null message.
    assertTrue(server.join("Alice").received.isEmpty());
    assertEquals(3, server.console.size());
  }
  
  @Test
  void eachRankHeldBroadcastsItsOwnLine()
    throws Exception
  {
    StubServer server = start("");
    StubPlayer carol = server.join("Carol", "VJM.Rank1", "VJM.Rank3");
    // Three messages arrive in all, and containsAll checks the two rank lines without fixing their
    // order.
    assertEquals(3, carol.received.size());
    assertTrue(carol.received.containsAll(Arrays.asList(
      "§6[VIP]§f §bRank1§f §eCarol§f §ajoined the game!",
      "§6[VIP]§f §bRank3§f §eCarol§f §ajoined the game!")));
    assertEquals(Collections.singletonList("§7Dave §ejoined the server"),
      server.join("Dave").received);
  }
  
  @Test
  void leaveBroadcastReplacesDefaultLineAndCanBeSwitchedOff()
    throws Exception
  {
    StubServer server = start("");
    StubPlayer alice = server.join("Alice");
    StubPlayer bob = server.join("Bob");
    server.quit(alice);
    // quit broadcasts before removing Alice, so Bob, still online, holds the leave line last.
    assertEquals("§7Alice §cleft the server", bob.received.get(bob.received.size() - 1));
    
    // getString turns a quoted 'false' and a plain false into the same text, so this string form
    // must switch the line off as well.
    server = start("LeaveMsg: 'false'\n");
    alice = server.join("Alice");
    bob = server.join("Bob");
    server.quit(alice);
    assertEquals(Collections.singletonList("§7Bob §ejoined the server"), bob.received);
  }
  
  @Test
  void disablePrintsStopLines()
    throws Exception
  {
    StubServer server = start("");
    server.disable();
    // Indexes 0 to 2 hold the enable lines, so the two disable lines sit at 3 and 4.
    assertEquals(Arrays.asList("§c[VIPJoinMessagePlugin] has been disabled.", "§cGood Bye :)"),
      server.console.subList(3, 5));
  }
}
