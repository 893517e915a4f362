/*
 * Config source that fixes its theme to CoroutineContext2.DEFAULT and its colors to
 * Dispatchers.defaultColors when constructed.
 */
package a_plugin;

public final class DefaultConfig2 implements ConfigSource {
   public final CoroutineContext2 theme;
   public final ColorScheme colors;

   public DefaultConfig2() {
      ColorScheme colorScheme = Dispatchers.defaultColors;
      ResourceKey idx = AppResources.INSTANCE.key;
      CoroutineContext2 context = CoroutineContext2.DEFAULT;
      this.theme = context;
      this.colors = Dispatchers.defaultColors;
   }
}
