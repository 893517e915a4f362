/*
 * Holds one mutable static ImageVector shared across the process; it is null until something
 * assigns it.
 */
package a_plugin;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class IconHolder {
	public static ImageVector icon;
}
