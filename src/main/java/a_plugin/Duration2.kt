package a_plugin

import android.os.Parcelable

/** A quantity as shown: a single value (QuantityValueViewModel) or a range (QuantityRangeViewModel). */
sealed class Duration2 : Parcelable
