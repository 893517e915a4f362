/*
 * Declares a final class that adds nothing to what AppConstants defines.
 */
package a_plugin;

public final class AppConfig extends AppConstants {
}
