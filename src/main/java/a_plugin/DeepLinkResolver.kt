package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.detailinfo.RecipeTranslationDetailInfo
import com.garrorio.evromex.R
import kotlin.text.Regex

/**
 * DeepLinkResolver is responsible for resolving deep links to their corresponding actions.
 *
 * @param context The context used to access string resources.
 * @property isRecipeTranslationEnabledUseCase Used to check whether recipe translation is enabled.
 */
class DeepLinkResolver(
    context: Context,
    private val isRecipeTranslationEnabledUseCase: IsRecipeTranslationEnabledUseCase,
) {

    /**
     * mapOf keeps insertion order, so if several patterns match, the route listed first wins.
     * Reordering entries changes which action a link resolves to. Patterns come from string
     * resources read once at construction, and Regex.matches must match the whole link, not just a
     * part of it.
     */
    private val routes: Map<Regex, a_plugin.DeepLinkActionMapper> = mapOf(
        Regex(context.getString(R.string.recipe_translation_regex)) to a_plugin.DeepLinkActionMapper(7),
        Regex(context.getString(R.string.recipe_details_regex)) to a_plugin.DeepLinkActionMapper(9),
        Regex(context.getString(R.string.recipe_details_web_regex)) to a_plugin.DeepLinkActionMapper(12),
        Regex(context.getString(R.string.customer_recipe_details_regex)) to a_plugin.DeepLinkActionMapper(13),
        Regex(context.getString(R.string.my_week_navigation_regex)) to a_plugin.DeepLinkActionMapper(14),
        Regex(context.getString(R.string.profile_navigation_regex)) to a_plugin.DeepLinkActionMapper(15),
        Regex(context.getString(R.string.profile_preferences_navigation_regex)) to a_plugin.DeepLinkActionMapper(16),
        Regex(context.getString(R.string.customer_devices_regex)) to a_plugin.DeepLinkActionMapper(17),
        Regex(context.getString(R.string.tutorials_regex)) to a_plugin.DeepLinkActionMapper(19),
        Regex(context.getString(R.string.data_usage_regex)) to a_plugin.DeepLinkActionMapper(20),
        Regex(context.getString(R.string.notification_settings_regex)) to a_plugin.DeepLinkActionMapper(18),
        Regex(context.getString(R.string.evromex_served_regex)) to a_plugin.DeepLinkActionMapper(
            21
        ),
        Regex(context.getString(R.string.community_profile_regex)) to a_plugin.DeepLinkActionMapper(
            22
        ),
        Regex(context.getString(R.string.created_recipes_regex)) to a_plugin.DeepLinkActionMapper(
            23
        ),
        Regex(context.getString(R.string.created_recipes_path_regex)) to a_plugin.DeepLinkActionMapper(
            24
        ),
        Regex(context.getString(R.string.subscription_overview_regex)) to a_plugin.DeepLinkActionMapper(
            25
        ),
        Regex(context.getString(R.string.notification_setup_regex)) to a_plugin.DeepLinkActionMapper(
            26
        ),
        Regex(context.getString(R.string.whats_new_regex)) to a_plugin.DeepLinkActionMapper(
            27
        ),
        Regex(context.getString(R.string.ds360campaign_regex)) to a_plugin.DeepLinkActionMapper(
            28
        ),
        Regex(context.getString(R.string.shopping_list_regex)) to a_plugin.DeepLinkActionMapper(
            8
        ),
        Regex(context.getString(R.string.assistant_recipe_import_regex)) to a_plugin.DeepLinkActionMapper(
            10
        ),
        Regex(context.getString(R.string.created_recipe_import_deeplink_regex)) to a_plugin.DeepLinkActionMapper(
            11
        ),
    )

    /**
     * Resolves a deep link to its corresponding action.
     *
     * @param deepLink The deep link to resolve.
     *
     * @return The pair produced by the first matching route, or null if no route matches or the match
     * is a recipe translation while recipe translation is disabled.
     */
    fun resolve(deepLink: String): Pair<*, *>? =
        routes
            .filter { (regex, _) -> regex.matches(deepLink) }
            .map { (regex, mapper) ->
                val matchResults = regex.findGroupValues(deepLink)
                // Every matching route is mapped, not only the first, so each matching mapper
                // runs. A mapper result that is not a Pair throws ClassCastException here. The
                // translation check sees only the first result, so a translation link with
                // translation disabled gives null even if a later route also matches.
                mapper(matchResults) as Pair<*, *>
            }
            .firstOrNull()
            .takeIfTranslationAllowed { isRecipeTranslationEnabledUseCase.isEnabled() }

    internal companion object {
        const val DEFAULT_PRIORITY = 0
    }
}

/**
 * Returns this pair unless its second value is a [RecipeTranslationDetailInfo] while recipe translation is disabled.
 * ```kotlin
 * return pair.second !is RecipeTranslationDetailInfo || isRecipeTranslationEnabledUseCase.isEnabled()
 * ```
 *
 * @param isTranslationEnabled Queried only when the second value is a [RecipeTranslationDetailInfo].
 */
private fun Pair<*, *>?.takeIfTranslationAllowed(isTranslationEnabled: () -> Boolean): Pair<*, *>? {
    // A null input stays null and the lambda is not called.
    return this?.let { pair ->
        if (pair.second !is RecipeTranslationDetailInfo || isTranslationEnabled()) pair else null
    }
}
