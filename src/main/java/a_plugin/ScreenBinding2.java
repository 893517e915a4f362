/*
 * View binding for a screen rooted in a CoordinatorLayout, holding a toolbar and seventeen buttons
 * of the same type as final fields. The constructor takes the views in layout order and assigns
 * each to its field. getRoot returns the coordinator layout so a host can attach the whole screen.
 * Nothing here looks views up or checks them for null, so whoever builds the binding supplies
 * every reference.
 */
package a_plugin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.uicomponents.android.GarrorioButton;

public final class ScreenBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; it is the first constructor argument.
     */
    public final CoordinatorLayout rootLayout;
    public final GarrorioButton backButton;
    public final GarrorioButton saveButton;
    public final GarrorioButton deleteButton;
    public final GarrorioButton editButton;
    public final GarrorioButton addButton;
    public final GarrorioButton shareButton;
    public final GarrorioButton resetButton;
    public final GarrorioButton retryButton;
    public final GarrorioButton confirmButton;
    public final GarrorioButton cancelButton;
    public final GarrorioButton nextButton;
    public final GarrorioButton previousButton;
    public final GarrorioButton submitButton;
    public final Toolbar toolbar;
    public final GarrorioButton helpButton;
    public final GarrorioButton infoButton;
    public final GarrorioButton closeButton;
    public final GarrorioButton doneButton;

    /**
     * Buttons are stored in argument order: garrorioButton to garrorioButton13 before toolbar,
     * garrorioButton14 to garrorioButton17 after it. Every button has the same type, so swapped
     * arguments compile and silently swap the buttons.
     */
    public ScreenBinding2(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, GarrorioButton garrorioButton, GarrorioButton garrorioButton2, NestedScrollView nestedScrollView, GarrorioButton garrorioButton3, GarrorioButton garrorioButton4, GarrorioButton garrorioButton5, GarrorioButton garrorioButton6, GarrorioButton garrorioButton7, GarrorioButton garrorioButton8, GarrorioButton garrorioButton9, GarrorioButton garrorioButton10, GarrorioButton garrorioButton11, GarrorioButton garrorioButton12, GarrorioButton garrorioButton13, Toolbar toolbar, GarrorioButton garrorioButton14, GarrorioButton garrorioButton15, GarrorioButton garrorioButton16, GarrorioButton garrorioButton17) {
        this.rootLayout = rootLayout;
        this.backButton = garrorioButton;
        this.saveButton = garrorioButton2;
        this.deleteButton = garrorioButton3;
        this.editButton = garrorioButton4;
        this.addButton = garrorioButton5;
        this.shareButton = garrorioButton6;
        this.resetButton = garrorioButton7;
        this.retryButton = garrorioButton8;
        this.confirmButton = garrorioButton9;
        this.cancelButton = garrorioButton10;
        this.nextButton = garrorioButton11;
        this.previousButton = garrorioButton12;
        this.submitButton = garrorioButton13;
        this.toolbar = toolbar;
        this.helpButton = garrorioButton14;
        this.infoButton = garrorioButton15;
        this.closeButton = garrorioButton16;
        this.doneButton = garrorioButton17;
    }

    @Override
    public final View getRoot() {
        // Every field is final, so the same root view comes back on each call.
        return this.rootLayout;
    }
}
