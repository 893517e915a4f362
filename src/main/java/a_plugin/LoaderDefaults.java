package a_plugin;

/**
 * Built once when the class loads; every reader shares this same ColorValue instance.
 */
public abstract class LoaderDefaults {
   public static final ColorValue defaultShimmerColor = new ColorValue(0.1F, 0.1F, 0.0F, 1.0F);
}
