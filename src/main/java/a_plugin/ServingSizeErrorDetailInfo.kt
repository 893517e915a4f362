package a_plugin

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The error the serving size error screen shows ([error]) and, for a general one, its [cause]. */
@Parcelize
data class ServingSizeErrorDetailInfo(
    val error: SubscriptionError,
    val cause: ErrorCause? = null,
) : Parcelable

/** The recipe detail screen's name for the serving size error screen's arguments. */
typealias ServingSizeErrorArguments = ServingSizeErrorDetailInfo

/** Puts a screen's arguments into [bundle] as its "action data". */
fun putScreenArguments(bundle: Bundle, arguments: Parcelable) = MiscUtils2.putActionData(bundle, arguments)

/** A screen's arguments, its "action data". */
inline fun <reified T : Parcelable> Bundle.getActionData(): T? = MiscUtils2.getActionData(this)
