package a_plugin;

import android.content.Context;

/**
 * Groups accessors for navigation, settings, logging, the Android context and the repository.
 */
public interface AppServices {
    Navigator getNavigator();

    SettingsStore getSettings();

    LogSink getLogger();

    Context getContext();

    Repository getRepository();
}
