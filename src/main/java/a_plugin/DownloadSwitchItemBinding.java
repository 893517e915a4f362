/*
 * View binding for the download switch item layout. inflate inflates the layout and finds the
 * download button, loading spinner and recipe counter, then wraps them with the root
 * RelativeLayout, which getRoot returns.
 */
package a_plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.GarrorioButton;

public final class DownloadSwitchItemBinding implements androidx.viewbinding.ViewBinding {
    public final GarrorioButton downloadButton;
    public final ProgressBar loadingSpinner;
    public final TextView recipeCounter;
    public final RelativeLayout rootView;

    public DownloadSwitchItemBinding(RelativeLayout relativeLayout, GarrorioButton garrorioButton, ProgressBar progressBar, TextView textView) {
        this.rootView = relativeLayout;
        this.downloadButton = garrorioButton;
        this.loadingSpinner = progressBar;
        this.recipeCounter = textView;
    }

    public static DownloadSwitchItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot set to false, so the caller has to add the root
        // view to a container itself.
        View view = layoutInflater.inflate(R.layout.download_switch_item, null, false);
        // Tracks the ID being looked up. When any lookup returns null the chain stops, and this ID
        // names the missing view in the exception message.
        int missingId = R.id.downloadButton;
        GarrorioButton garrorioButton = (GarrorioButton) view.findViewById(R.id.downloadButton);
        if (garrorioButton != null) {
            missingId = R.id.loadingSpinner;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadingSpinner);
            if (progressBar != null) {
                missingId = R.id.recipeCounter;
                TextView textView = (TextView) view.findViewById(R.id.recipeCounter);
                if (textView != null) {
                    // The root is cast to RelativeLayout without a check, so the layout's top
                    // element must be one.
                    return new DownloadSwitchItemBinding((RelativeLayout) view, garrorioButton, progressBar, textView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
