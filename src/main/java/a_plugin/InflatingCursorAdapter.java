/*
 * Cursor adapter base that makes item and drop-down views by inflating the layout resource given
 * to the constructor. The LayoutInflater comes from the context's "layout_inflater" system
 * service. All three constructors set both layout ids to the same value. It only creates views;
 * nothing here fills them.
 */
package a_plugin;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends CursorAdapter {
    public final int dropDownLayoutResId;
    public final LayoutInflater inflater;
    public final int layoutResId;

    @Deprecated
    public InflatingCursorAdapter(Context context, int i, Cursor cursor) {
        super(context, cursor);
        this.layoutResId = i;
        this.dropDownLayoutResId = i;
        // Fetched once per adapter, so newView and newDropDownView reuse it for every row.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // With attachToRoot false, the parent supplies layout params but the view is not added to
        // it; whoever asked for the view adds it.
        return this.inflater.inflate(this.dropDownLayoutResId, viewGroup, false);
    }

    /**
     * newView is final, so subclasses can change only the drop-down view, by overriding
     * newDropDownView.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return this.inflater.inflate(this.layoutResId, viewGroup, false);
    }

    /**
     * The int is passed straight to CursorAdapter; this is the only constructor not marked
     * deprecated.
     */
    public InflatingCursorAdapter(Context context, int i, Cursor cursor, int i2) {
        super(context, cursor, i2);
        this.layoutResId = i;
        this.dropDownLayoutResId = i;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Deprecated
    public InflatingCursorAdapter(Context context, int i, Cursor cursor, boolean z) {
        super(context, cursor, z);
        this.layoutResId = i;
        this.dropDownLayoutResId = i;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
