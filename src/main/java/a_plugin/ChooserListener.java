/*
 * Handles clicks, long clicks, list item clicks and popup dismissal for an ActivityChooserView,
 * reading the view's fields on each event. Dismissal notifies the view's own dismiss listener
 * first and then its presenter. Each click handler ends by throwing.
 */
package a_plugin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActivityChooserView;

public final class ChooserListener implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener,
        PopupWindow.OnDismissListener {
    public final ActivityChooserView chooserView;

    public ChooserListener(ActivityChooserView activityChooserView) {
        this.chooserView = activityChooserView;
    }

    @Override
    public final void onClick(View v) {
        ChooserAdapter adapter = chooserView.c;
        // A click on the view's x field throws IllegalStateException saying no data model was set.
        // A click on any view other than z or x throws IllegalArgumentException.
        if (v == chooserView.z) {
            this.chooserView.a();
            adapter.getClass();
            throw null;
        } else if (v == chooserView.x) {
            adapter.getClass();
            throw new IllegalStateException("No data model. Did you call #setDataModel?");
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void onDismiss() {
        // The dismiss listener N runs first. Then, if the holder K and its presenter are both
        // present, q(false) is called on the presenter. Each null is skipped.
        ActivityChooserView activityChooserView = chooserView;
        PopupWindow.OnDismissListener onDismissListener = activityChooserView.N;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        PresenterHolder presenterHolder = activityChooserView.K;
        if (presenterHolder != null) {
            ActionMenuPresenter actionMenuPresenter = presenterHolder.presenter;
            if (actionMenuPresenter != null) {
                actionMenuPresenter.q(false);
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int itemIndex, long id) {
        ChooserAdapter adapter = ((ChooserAdapter) adapterView.getAdapter());
        adapter.getClass();
        ActivityChooserView activityChooserView = chooserView;
        // a() is called on the chooser view before its adapter c is consulted.
        activityChooserView.a();
        activityChooserView.c.getClass();
        throw null;
    }

    @Override
    public final boolean onLongClick(View v) {
        ActivityChooserView activityChooserView = chooserView;
        // Only long clicks on the view's z field are taken. Any other view throws
        // IllegalArgumentException.
        if (v == activityChooserView.z) {
            activityChooserView.c.getClass();
            throw null;
        }
        throw new IllegalArgumentException();
    }
}
