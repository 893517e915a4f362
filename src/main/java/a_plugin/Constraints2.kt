/*
 * Holds an immutable set of conditions for running work: a required network type, an optional
 * wrapped network request, charging, idle, battery and storage flags, and content URI triggers
 * with their update and max delays. The constructors with defaults chain down to the one taking a
 * NetworkRequestWrapper, which alone assigns the fields. The shorter ones fill in false for device
 * idle, -1 for both delays, an empty trigger set and a new wrapper. Equality and hashing compare
 * values over the same fields, using the unwrapped request rather than the wrapper, and NONE
 * supplies the all-defaults instance.
 */
package a_plugin

import android.annotation.SuppressLint
import android.net.NetworkRequest
import android.net.Uri

class Constraints2 {

    /**
     * Copies another instance field by field, passing the wrapper and trigger set by reference, so
     * both instances hold the same wrapper and set objects.
     */
    @SuppressLint("NewApi")
    constructor(other: Constraints2) : this(
        other.requiredNetworkRequestCompat,
        other.requiredNetworkType,
        other.requiresCharging,
        other.requiresDeviceIdle,
        other.requiresBatteryNotLow,
        other.requiresStorageNotLow,
        other.contentTriggerUpdateDelayMillis,
        other.contentTriggerMaxDelayMillis,
        other.contentUriTriggers,
    )

    /**
     * Unwraps the compat wrapper: a null wrapped value yields null, and a wrapped object of
     * another type fails the cast with ClassCastException.
     */
    val requiredNetworkRequest: android.net.NetworkRequest?
        get() = requiredNetworkRequestCompat.wrapped as android.net.NetworkRequest?

    val requiredNetworkRequestCompat: NetworkRequestWrapper

    /** The type of network required for the work to execute. */
    val requiredNetworkType: NetworkRequirement

    /** Whether the device must be charging for this work to run. */
    val requiresCharging: Boolean

    /** Whether the device must be in idle mode for this work to run. */
    val requiresDeviceIdle: Boolean

    /** Whether the battery must not be low for this work to run. */
    val requiresBatteryNotLow: Boolean

    /** Whether the storage must not be low for this work to run. */
    val requiresStorageNotLow: Boolean

    /** Content trigger update delay in milliseconds. */
    val contentTriggerUpdateDelayMillis: Long

    /** Content trigger max delay in milliseconds. */
    val contentTriggerMaxDelayMillis: Long

    /** Content uri triggers */
    val contentUriTriggers: Set<ContentUriTrigger>

    /**
     * This variant has no device-idle parameter and forwards false for it, so callers using it
     * cannot require an idle device.
     */
    @SuppressLint("NewApi")
    constructor(
            requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED,
            requiresCharging: Boolean = false,
            requiresBatteryNotLow: Boolean = false,
            requiresStorageNotLow: Boolean = false,
    ) : this(
            requiredNetworkType,
            requiresCharging,
            false,
            requiresBatteryNotLow,
            requiresStorageNotLow,
    )

    /**
     * Forwards -1 as the content trigger update delay; the max delay and trigger set then take the
     * next constructor's defaults.
     */
    constructor(
            requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED,
            requiresCharging: Boolean = false,
            requiresDeviceIdle: Boolean = false,
            requiresBatteryNotLow: Boolean = false,
            requiresStorageNotLow: Boolean = false,
    ) : this(
            requiredNetworkType,
            requiresCharging,
            requiresDeviceIdle,
            requiresBatteryNotLow,
            requiresStorageNotLow,
            -1,
    )

    /**
     * Each call through this path gets its own newly created NetworkRequestWrapper.
     */
    constructor(
            requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED,
            requiresCharging: Boolean = false,
            requiresDeviceIdle: Boolean = false,
            requiresBatteryNotLow: Boolean = false,
            requiresStorageNotLow: Boolean = false,
            contentTriggerUpdateDelayMillis: Long = -1,
            contentTriggerMaxDelayMillis: Long = -1,
            contentUriTriggers: Set<ContentUriTrigger> = emptySet(),
    ) : this(
            NetworkRequestWrapper(),
            requiredNetworkType,
            requiresCharging,
            requiresDeviceIdle,
            requiresBatteryNotLow,
            requiresStorageNotLow,
            contentTriggerUpdateDelayMillis,
            contentTriggerMaxDelayMillis,
            contentUriTriggers,
    )

    /**
     * Every other constructor ends here, and -1 is the default for both delays.
     */
    constructor(
            requiredNetworkRequestCompat: NetworkRequestWrapper,
            requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED,
            requiresCharging: Boolean = false,
            requiresDeviceIdle: Boolean = false,
            requiresBatteryNotLow: Boolean = false,
            requiresStorageNotLow: Boolean = false,
            contentTriggerUpdateDelayMillis: Long = -1,
            contentTriggerMaxDelayMillis: Long = -1,
            contentUriTriggers: Set<ContentUriTrigger> = emptySet(),
    ) {
        this.requiredNetworkRequestCompat = requiredNetworkRequestCompat
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    fun hasContentUriTriggers(): Boolean = contentUriTriggers.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact runtime class rejects null and subclasses alike, so a subclass
        // instance never equals a Constraints2.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as Constraints2
        // Compares the unwrapped NetworkRequest, so two instances with distinct wrappers holding
        // equal requests are equal.
        return requiresCharging == that.requiresCharging &&
                requiresDeviceIdle == that.requiresDeviceIdle &&
                requiresBatteryNotLow == that.requiresBatteryNotLow &&
                requiresStorageNotLow == that.requiresStorageNotLow &&
                contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis &&
                contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis &&
                requiredNetworkRequest == that.requiredNetworkRequest &&
                requiredNetworkType == that.requiredNetworkType &&
                contentUriTriggers == that.contentUriTriggers
    }

    /**
     * Combines the same fields that equals compares in a 31-multiplier chain, with booleans
     * contributing 1 or 0, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        // Folds the 64-bit delay into 32 bits by xoring its high half into its low half; the
        // default -1 gives 0xFFFFFFFF00000000, whose low 32 bits are 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        // A null request contributes 0.
        result = 31 * result + (requiredNetworkRequest?.hashCode() ?: 0)
        return result
    }

    /**
     * The network request is left out of this text.
     */
    override fun toString(): String =
            "Constraints{" +
                    "requiredNetworkType=${requiredNetworkType}" +
                    ", requiresCharging=${requiresCharging}" +
                    ", requiresDeviceIdle=${requiresDeviceIdle}" +
                    ", requiresBatteryNotLow=${requiresBatteryNotLow}" +
                    ", requiresStorageNotLow=${requiresStorageNotLow}" +
                    ", contentTriggerUpdateDelayMillis=${contentTriggerUpdateDelayMillis}" +
                    ", contentTriggerMaxDelayMillis=${contentTriggerMaxDelayMillis}" +
                    ", contentUriTriggers=${contentUriTriggers}" +
                    ", }"

    /** Defines a Content URI trigger. */
    class ContentUriTrigger(
            /** Url */
            val uri: Uri,
            /** Whether trigger for descendants of this url. */
            val isTriggerForDescendants: Boolean,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other has a null javaClass, so this one check handles both null and a
            // mismatched type before the cast.
            if (javaClass != other?.javaClass) return false

            other as ContentUriTrigger

            if (uri != other.uri) return false
            if (isTriggerForDescendants != other.isTriggerForDescendants) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + isTriggerForDescendants.hashCode()
            return result
        }
    }

    /**
     * Built with no arguments, it gets no required network type, all flags false, both delays -1
     * and no triggers.
     */
    companion object {
        /** A [Constraints2] instance without any requirements. */
        val NONE: Constraints2 = Constraints2()
    }
}
