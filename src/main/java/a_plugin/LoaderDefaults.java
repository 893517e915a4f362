package a_plugin;

import androidx.compose.ui.graphics.Color;

/**
 * Built once when the class loads; every reader shares this same Color instance.
 */
public abstract class LoaderDefaults {
   public static final Color defaultShimmerColor = new Color(0.1F, 0.1F, 0.0F, 1.0F);
}
