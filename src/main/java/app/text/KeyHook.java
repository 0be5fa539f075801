/*
 * Abstract holder of shared static fields; the entries map is created once at class load.
 */
package app.text;

import java.util.HashMap;

public abstract class KeyHook
{
  public static String decodedText;
  public static final HashMap entries;
  public static CacheFileFilter cipherHelper;

  static
  {
    entries = new HashMap();
  }
}
