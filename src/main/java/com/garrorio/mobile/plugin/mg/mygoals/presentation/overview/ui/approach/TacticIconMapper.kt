/*
 * Turns a tactic id string into a drawable icon. map looks the id up in a fixed table and returns
 * null when nothing matches. mapOrFallback wraps map so that callers who must draw something
 * always get a resource.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import org.jetbrains.compose.resources.DrawableResource
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.balanced_meals
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.calorie_deficit
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.fasting_days
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.intermittent_fasting
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.intuitive_eating
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.keto_low_carb
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.mediterranean_diet
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.program_approach_tactic_leading_accessory

object TacticIconMapper {
    /**
     * A null id returns null without touching the table. An id outside the seven keys, such as
     * "paleo", also gives null, because matching is exact and case-sensitive.
     */
    fun map(id: String?): DrawableResource? = id?.let { icons[it] }

    /**
     * Null and unknown ids both end at the shared leading accessory drawable, so the result is
     * never null.
     */
    fun mapOrFallback(id: String?): DrawableResource =
        map(id) ?: Res.drawable.program_approach_tactic_leading_accessory

    /**
     * Each key matches its drawable's name. A new tactic needs both an entry here and a matching
     * resource import.
     */
    private val icons: Map<String, DrawableResource> = mapOf(
        "intuitive_eating" to Res.drawable.intuitive_eating,
        "keto_low_carb" to Res.drawable.keto_low_carb,
        "intermittent_fasting" to Res.drawable.intermittent_fasting,
        "mediterranean_diet" to Res.drawable.mediterranean_diet,
        "balanced_meals" to Res.drawable.balanced_meals,
        "fasting_days" to Res.drawable.fasting_days,
        "calorie_deficit" to Res.drawable.calorie_deficit,
    )
}
