/*
 * Mutable holder for the application context, pause and ready flags, a state store, the settings
 * source and the current theme.
 */
package a_plugin;

import android.content.Context;

public final class AppStateHolder {
   public final Context appContext;
   public boolean paused;
   public boolean ready;
   public StateStore store;
   public final SettingsSource settings;
   public ThemeSetting theme;

   public AppStateHolder(Context context, SettingsSource settings) {
       // Keeps the application-level context, not the one passed in, so the holder does not retain
       // a shorter-lived context.
       appContext = context.getApplicationContext();
       this.settings = settings;
       theme = ThemeSetting.DEFAULT;
   }
}
