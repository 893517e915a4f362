package a_plugin;

import android.view.View;
import android.widget.TextView;

public final class ViewHolderBinding implements FragmentViewBinding {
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
