package a_plugin

import com.garrorio.evromex.R

/** The reasons the server gives for refusing to create or import a recipe, by the error body's code. */
enum class NutritionKind(val code: String) {
    INVALID_URL("invalid-url"),
    RECIPE_SOURCE_NOT_ALLOWED("recipe-source-not-allowed"),
    RECIPE_LIMIT_REACHED("recipe-limit-reached"),
    OTHER("other"),
}

/** Codes must match exactly; an unknown code is OTHER. */
fun String.fromNutritionValue(): NutritionKind = NutritionKind.entries.firstOrNull { this == it.code } ?: NutritionKind.OTHER

/** The headline and subheadline of the error state of each import error. */
enum class ImportErrorType(val importError: NutritionKind, val titleRes: Int, val descriptionRes: Int) {
    INVALID_URL(NutritionKind.INVALID_URL, R.string.tmde_customer_recipe_import_error_headline, R.string.tmde_customer_recipe_invalid_url_error),
    RECIPE_SOURCE_NOT_ALLOWED(NutritionKind.RECIPE_SOURCE_NOT_ALLOWED, R.string.tmde_customer_recipe_import_error_headline, R.string.tmde_customer_recipe_import_error_source_not_allowed),
    RECIPE_LIMIT_REACHED(NutritionKind.RECIPE_LIMIT_REACHED, R.string.tmde_customer_recipe_limit_error_headline, R.string.tmde_customer_recipe_limit_error_subline),
    OTHER(NutritionKind.OTHER, R.string.tmde_customer_recipe_import_error_headline, R.string.tmde_mobile_error_default_title),
}
