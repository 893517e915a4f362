/*
 * Builds a product view model from in-app product details, choosing a monthly plural title for
 * durations under 12 months and a fixed yearly title otherwise, and passing the formatted price
 * through.
 */
package a_plugin

import android.content.Context
import com.garrorio.evromex.R

class SubscriptionPriceMapper(
    val context: Context
) : ResultProvider {

    override fun resolve(domainModel: ShoppingListViewModelInput): InAppProductViewModel {
        return mapSubscriptionPrice(domainModel as InAppProductDetails)
    }

    fun mapSubscriptionPrice(domainModel: InAppProductDetails): InAppProductViewModel {
        val name = domainModel.name
        val description = domainModel.description
        val monthDuration = domainModel.durationInMonths
        // For example 3 months gives the monthly plural formatted with 3, while 12 or 24 both give
        // the same yearly text with no count.
        val title = when {
            monthDuration < 12 -> context.resources.getQuantityString(
                R.plurals.tmde_commerce_subscription_selection_price_monthly,
                monthDuration, monthDuration
            )
            monthDuration >= 12 -> context.resources.getString(R.string.tmde_commerce_subscription_selection_price_yearly)
            else -> ""
        }

        return InAppProductViewModel(
            name,
            description,
            title,
            domainModel.formattedPrice
        )
    }
}
