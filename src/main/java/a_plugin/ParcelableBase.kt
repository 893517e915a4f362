/*
 * Abstract base that leaves all Parcelable methods to subclasses.
 */
package a_plugin

import android.os.Parcelable

abstract class ParcelableBase : Parcelable
