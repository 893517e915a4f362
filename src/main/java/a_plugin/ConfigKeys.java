/*
 * Declares option keys, each constructed with one value, and reads the bitmap config of an image
 * loader context through bitmapConfigKey; two keys are built with null and two with true.
 */
package a_plugin;

import android.graphics.Bitmap;

public abstract class ConfigKeys {
    public static final OptionExtras.Key sizeKey = new OptionExtras.Key(FactoryDefaults.INSTANCE);
    public static final OptionExtras.Key bitmapConfigKey = new OptionExtras.Key(AllocationData.defaultBitmapConfig);
    public static final OptionExtras.Key nullKey = new OptionExtras.Key(null);
    public static final OptionExtras.Key enabledKey = new OptionExtras.Key(Boolean.TRUE);
    public static final OptionExtras.Key emptyKey = new OptionExtras.Key(null);
    public static final OptionExtras.Key enabledCopyKey = new OptionExtras.Key(Boolean.TRUE);
    public static final OptionExtras.Key disabledKey = new OptionExtras.Key(Boolean.FALSE);

    public static final Bitmap.Config getBitmapConfig(ImageLoaderContext imageLoaderContext) {
        // The value found is cast to Bitmap.Config, so a value of another type under this key
        // fails with ClassCastException.
        Bitmap.Config bitmapConfig = (Bitmap.Config) ExtrasAccessor.getValue(imageLoaderContext, bitmapConfigKey);
        return bitmapConfig;
    }
}
