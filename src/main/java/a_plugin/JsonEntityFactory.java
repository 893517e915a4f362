/*
 * Builds SettingsData from a SettingsSource and a settings JSON object, possibly throwing
 * JSONException.
 */
package a_plugin;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonEntityFactory {
    SettingsData parse(SettingsSource installationIdResult, JSONObject settingsJson) throws JSONException;
}
