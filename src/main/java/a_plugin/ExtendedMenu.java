/*
 * A menu type that adds no members to Android's Menu.
 */
package a_plugin;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
