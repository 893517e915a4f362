/*
 * Immutable set of dialog options: a secure-flag policy, a platform-width flag and three dismiss
 * flags, with equality by value. Each constructor sets what it takes and defaults the rest. The
 * back-press and click-outside flags stay null unless one of the two-Boolean constructors is used,
 * so null means not set. The hidden deprecated constructors cannot be called from source but stay
 * in the bytecode for existing callers, and they set dismissOnScrimClick to true.
 */
package a_plugin

class DialogProperties {
    val securePolicy: SecureFlagPolicy
    val usePlatformDefaultWidth: Boolean
    val dismissOnScrimClick: Boolean
    /**
     * Nullable, unlike the other flags, because most constructors leave it unset.
     */
    val dismissOnBackPress: Boolean?
    val dismissOnClickOutside: Boolean?

    constructor() {
        // All defaults: inherited secure policy, platform default width, dismiss on scrim click,
        // and both optional dismiss flags left null.
        securePolicy = SecureFlagPolicy.Inherit
        usePlatformDefaultWidth = true
        dismissOnScrimClick = true
        dismissOnBackPress = null
        dismissOnClickOutside = null
    }

    /**
     * Forwards to the three-argument constructor with dismissOnScrimClick true.
     */
    @Deprecated(
        "Use empty constructor or constructor including shouldDismissOnScrimClick param.",
        level = DeprecationLevel.HIDDEN,
    )
    constructor(
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        usePlatformDefaultWidth: Boolean = true,
    ) : this(securePolicy, usePlatformDefaultWidth, true)

    constructor(
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        usePlatformDefaultWidth: Boolean = true,
        dismissOnScrimClick: Boolean = true,
    ) {
        this.securePolicy = securePolicy
        this.usePlatformDefaultWidth = usePlatformDefaultWidth
        this.dismissOnScrimClick = dismissOnScrimClick
        dismissOnClickOutside = null
        dismissOnBackPress = null
    }

    /**
     * Resolves to the (usePlatformDefaultWidth, dismissOnScrimClick) constructor, because that
     * overload needs no default arguments, so the width flag is kept and scrim dismissal is true.
     */
    @Deprecated(
        "Replaced with additional shouldDismissOnScrimClick param constructor.",
        level = DeprecationLevel.HIDDEN,
    )
    constructor(
        usePlatformDefaultWidth: Boolean,
    ) : this(usePlatformDefaultWidth, true)

    constructor(
        usePlatformDefaultWidth: Boolean = true,
        dismissOnScrimClick: Boolean = true,
    ) {
        securePolicy = SecureFlagPolicy.Inherit
        this.usePlatformDefaultWidth = usePlatformDefaultWidth
        this.dismissOnScrimClick = dismissOnScrimClick
        dismissOnClickOutside = null
        dismissOnBackPress = null
    }

    /**
     * Takes both optional dismiss flags but always sets dismissOnScrimClick to true.
     */
    @Deprecated(
        "Use empty constructor or constructor including shouldDismissOnScrimClick param.",
        level = DeprecationLevel.HIDDEN,
    )
    constructor(
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        usePlatformDefaultWidth: Boolean = true,
    ) {
        this.usePlatformDefaultWidth = usePlatformDefaultWidth
        dismissOnScrimClick = true
        this.securePolicy = securePolicy
        this.dismissOnBackPress = dismissOnBackPress
        this.dismissOnClickOutside = dismissOnClickOutside
    }

    /**
     * Together with the hidden variant above, these are the only constructors that make the two
     * optional dismiss flags non-null.
     */
    constructor(
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        usePlatformDefaultWidth: Boolean = true,
        dismissOnScrimClick: Boolean = true,
    ) {
        this.usePlatformDefaultWidth = usePlatformDefaultWidth
        this.dismissOnScrimClick = dismissOnScrimClick
        this.securePolicy = securePolicy
        this.dismissOnBackPress = dismissOnBackPress
        this.dismissOnClickOutside = dismissOnClickOutside
    }

    /**
     * Compares all five fields. Two null optional flags are equal, but null and false are not, so
     * default-built and explicitly false objects differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogProperties) return false
        if (securePolicy != other.securePolicy) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (dismissOnScrimClick != other.dismissOnScrimClick) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals and counts a null optional flag as 0, so objects
        // that are equal get equal hashes.
        var result = HashCodes.mixBoolean(securePolicy.hashCode() * 31, 31, usePlatformDefaultWidth)
        result = (result + (dismissOnBackPress?.hashCode() ?: 0)) * 31
        result = (result + (dismissOnClickOutside?.hashCode() ?: 0)) * 31
        return dismissOnScrimClick.hashCode() + result
    }
}
