// Stand-in for the Bukkit API (a real server supplies it): a flat YAML file of keys and values.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * This stub keeps every loaded key in one flat map, so a dotted path never reaches a nested
 * section, unlike Bukkit, whose FileConfiguration is abstract and uses '.' to separate sections.
 */
public class FileConfiguration
{
  private final Map<String, Object> values = new LinkedHashMap<>();
  private final FileConfigurationOptions options = new FileConfigurationOptions();
  private FileConfiguration defaults;
  
  public String getString(String path)
  {
    Object value = values.get(path);
    if (value == null) {
      return defaults == null ? null : defaults.getString(path);
    }
    return String.valueOf(value);
  }
  
  public void setDefaults(FileConfiguration defaults)
  {
    this.defaults = defaults;
  }
  
  public FileConfigurationOptions options()
  {
    return options;
  }
  
  public void load(Reader reader)
  {
    Map<String, Object> loaded = new Yaml().load(reader);
    if (loaded != null) {
      values.putAll(loaded);
    }
  }
  
  public void save(File file)
    throws IOException
  {
    if (options.copyDefaults() && defaults != null) {
      defaults.values.forEach(values::putIfAbsent);
    }
    file.getParentFile().mkdirs();
    DumperOptions style = new DumperOptions();
    style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      new Yaml(style).dump(values, writer);
    }
  }
}
