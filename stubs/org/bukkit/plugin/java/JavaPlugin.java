// Stand-in for the Bukkit API (a real server supplies it): the config.yml in the data folder,
// with the config.yml bundled in the plug-in as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's JavaPlugin, which logs a failed saveConfig, this stub throws
 * UncheckedIOException.
 */
public abstract class JavaPlugin
  implements Plugin
{
  File dataFolder;
  private FileConfiguration config;
  
  public void onEnable() {}
  
  public void onDisable() {}
  
  public FileConfiguration getConfig()
  {
    if (config == null) {
      FileConfiguration defaults = new FileConfiguration();
      config = new FileConfiguration();
      config.setDefaults(defaults);
      File file = new File(dataFolder, "config.yml");
      try {
        load(defaults, getClass().getClassLoader().getResourceAsStream("config.yml"));
        if (file.exists()) {
          load(config, new FileInputStream(file));
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }
  
  public void saveConfig()
  {
    try {
      getConfig().save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  
  private static void load(FileConfiguration into, InputStream in)
    throws IOException
  {
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      into.load(reader);
    }
  }
}
