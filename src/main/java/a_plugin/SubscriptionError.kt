package a_plugin

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garrorio.evromex.R

/**
 * Why a recipe's serving size cannot be changed: no active or no full subscription (their error
 * view's picture, title and message), or a general failure whose cause the view tells.
 */
enum class SubscriptionError(@DrawableRes val image: Int, @StringRes val title: Int, @StringRes val message: Int?) {
    GENERAL(R.drawable.illu_detailed_alert, R.string.tmde_mobile_error_default_title, null),
    NO_ACTIVE_SUBSCRIPTION(R.drawable.illu_detailed_alert, R.string.recipe_serving_size_error_no_subscription_title, R.string.recipe_serving_size_error_no_subscription_message),
    NO_FULL_SUBSCRIPTION(R.drawable.illu_detailed_alert, R.string.recipe_serving_size_error_no_full_subscription_title, R.string.recipe_serving_size_error_no_subscription_message),
}
