package a_plugin;

import android.view.WindowManager;

public final class CutoutHelper {
    public static final CutoutHelper INSTANCE = new CutoutHelper();

    public final void setLayoutInDisplayCutout(WindowManager.LayoutParams layoutParams) {
        // 3 = always lay out into the display cutout area.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
