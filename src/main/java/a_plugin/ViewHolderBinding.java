/*
 * View binding holding two TextViews; the primary text view doubles as the root, so getRoot
 * returns the same view as primaryText.
 */
package a_plugin;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ViewHolderBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public ViewHolderBinding(TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return this.primaryText;
    }
}
