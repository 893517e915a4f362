/*
 * Abstract DataSetObservable with no members of its own; subclasses inherit observer registration
 * and notification.
 */
package a_plugin;

import android.database.DataSetObservable;

public abstract class ObservableDataSource extends DataSetObservable {
}
