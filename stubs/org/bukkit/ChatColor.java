// Stand-in for the Bukkit API (a real server supplies it): only the colour code translator.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ChatColor
{
  /**
   * No colours are defined, unlike Bukkit.
   */
  ;
  
  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
  {
    Matcher code = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])",
      Pattern.CASE_INSENSITIVE).matcher(textToTranslate);
    StringBuffer translated = new StringBuffer();
    while (code.find()) {
      code.appendReplacement(translated, "§" + code.group(1).toLowerCase());
    }
    code.appendTail(translated);
    return translated.toString();
  }
}
