/*
 * Maps lowercase, hyphenated icon-name strings to drawable resources, with one enum constant for
 * each of the 40 icons. Callers turn a name into a constant with fromIconName and then read
 * drawableResId to show the icon. The lookup compares only iconName, so the constant names and
 * drawable file names play no part in matching. An unknown name gives null rather than a fallback
 * icon, and callers have to handle that case.
 */
package com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.garrorio.evromex.R

@Keep
enum class CookingActivityIconUI(val iconName: String, @DrawableRes val drawableResId: Int) {
    BLEND("blend", R.drawable.ic_blend),
    BOILED_EGG_MODE("boiled-egg-mode", R.drawable.ic_boiled_egg_mode),
    BOILED_RICE("boiled-rice", R.drawable.ic_boiled_rice),
    CLEANING("cleaning", R.drawable.ic_cleaning),
    COOKING("cooking", R.drawable.ic_cooking),
    CREATED_RECIPES("created-recipes", R.drawable.ic_created_recipes),
    DOUGH("dough", R.drawable.ic_dough),
    FAST_COOKING("fast-cooking", R.drawable.ic_fast_cooking),
    FERMENT_MODE("ferment-mode", R.drawable.ic_ferment_mode),
    GATHER_INGREDIENTS("gather-ingredients", R.drawable.ic_gather_ingredients),
    GRATE("grate", R.drawable.ic_grate),
    INGREDIENT_FLIP_REMINDER("ingredient-flip-reminder", R.drawable.ic_ingredient_flip_reminder),
    KETTLE("kettle", R.drawable.ic_kettle),
    MANUAL_VALUES("manual-values", R.drawable.ic_manual_values),
    OPEN_COOKING("open-cooking", R.drawable.ic_open_cooking),
    OPEN_COOKING_XXLPB("open-cooking-xxlpb", R.drawable.ic_open_cooking_xxlpb),
    PEELING("peeling", R.drawable.ic_peeling),
    POPCORN("popcorn", R.drawable.ic_popcorn),
    PRESSURE_RELEASE_NATURAL("pressure-release-natural", R.drawable.ic_pressure_release_natural),
    PRESSURE_RELEASE_QUICK("pressure-release-quick", R.drawable.ic_pressure_release_quick),
    PRESSURE_RELEASE_SLOW("pressure-release-slow", R.drawable.ic_pressure_release_slow),
    REVERSE("reverse", R.drawable.ic_reverse),
    SCALE("scale", R.drawable.ic_scale),
    SEARING("searing", R.drawable.ic_searing),
    /**
     * The drawable name differs from the icon name here, but only "sensor" is matched.
     */
    SENSOR("sensor", R.drawable.ic_thermomix_sensor),
    SLICE("slice", R.drawable.ic_slice),
    SLOW_COOKING("slow-cooking", R.drawable.ic_slow_cooking),
    SOUS_VIDE("sous-vide", R.drawable.ic_sous_vide),
    /**
     * Lookup uses the "spiralising" spelling, so the string "spiralizing" matches no constant,
     * even though the drawable file uses that spelling.
     */
    SPIRALISING("spiralising", R.drawable.ic_spiralizing),
    STEAMING("steaming", R.drawable.ic_steaming),
    STIRRING_CONTINUOUSLY("stirring-continuously", R.drawable.ic_stirring_continuously),
    STIRRING_INTERVAL("stirring-interval", R.drawable.ic_stirring_interval),
    STIRRING_SOFT("stirring-soft", R.drawable.ic_stirring_soft),
    SUGAR_STAGES("sugar-stages", R.drawable.ic_sugar_stages),
    TEMPERATURE_HIGH("temperature-high", R.drawable.ic_temperature_high),
    THICKENING_MODE("thickening-mode", R.drawable.ic_thickening_mode),
    TIMER("timer", R.drawable.ic_timer),
    TURBO("turbo", R.drawable.ic_turbo),
    VAROMA("varoma", R.drawable.ic_varoma),
    WARM_UP("warm-up", R.drawable.ic_warm_up);

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose iconName equals the
         * argument, ignoring case. For example, "Boiled-Rice" gives BOILED_RICE. Null, an empty
         * string or any unknown name matches nothing and returns null. values() builds a fresh
         * array on each call.
         */
        fun fromIconName(iconName: String?): CookingActivityIconUI? {
            return values().firstOrNull { it.iconName.equals(iconName, ignoreCase = true) }
        }
    }
}
