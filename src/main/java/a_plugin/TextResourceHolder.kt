/*
 * Holds an optional text value together with a string resource id named as its fallback, in two
 * data-class variants. Their defaults point at an onboarding welcome title and an
 * add-name-and-picture subtitle.
 */
package a_plugin

import com.garrorio.evromex.R

/**
 * Both variants override value and fallbackResource, so the base constructor only receives copies
 * of their values.
 */
internal sealed class TextResourceHolder(open val value: String? = null, open val fallbackResource: Int) {

    /**
     * The title displayed by the holder.
     */
    data class TitleResourceHolder(
        override val value: String? = null,
        override val fallbackResource: Int = R.string.tmde_profile_onboarding_step_welcome,
    ) : TextResourceHolder(value, fallbackResource)

    /**
     * The sub-title displayed by the holder.
     */
    data class SubTitleResourceHolder(
        override val value: String? = null,
        override val fallbackResource: Int = R.string.tmde_profile_onboarding_addnameandpicture,
    ) : TextResourceHolder(value, fallbackResource)
}
