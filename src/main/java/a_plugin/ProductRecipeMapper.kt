/*
 * Turns a pair of billing details and a product DTO into InAppProductDetails. It returns null when
 * the first pricing phase, its price or its parsed period is missing.
 */
package a_plugin

import com.evromex.android.profile.data.purchases.model.ProductDto

class ProductRecipeMapper : Mapper<Pair<rr9, ProductDto>, InAppProductDetails?> {

    override fun apply(product: Pair<rr9, ProductDto>): InAppProductDetails? {
        return toRecipe(product)
    }

    companion object {
        fun toRecipe(dataModel: Pair<rr9, ProductDto>): InAppProductDetails? {
            val details = dataModel.first
            val productDto = dataModel.second
            // Takes only the first entry of each of the two nested lists, and any null link along
            // the chain gives null.
            val pricingPhase = details.h
                    ?.firstOrNull()
                    ?.b
                    ?.v
                    ?.firstOrNull()

            // Billing period converted to a number of months.
            val duration: Int? = if (pricingPhase != null) {
                try {
                    // The quotient-and-remainder split adds back to the same total: 14 gives 1*12
                    // + 2 = 14. A parse failure is logged and leaves duration null.
                    val totalMonths = c23.a(pricingPhase.b).f()
                    (totalMonths / 12).toInt() * 12 + (totalMonths % 12).toInt()
                } catch (e: Exception) {
                    AppLogger.e(e, "Error parsing billing period")
                    null
                }
            } else {
                null
            }
            val price = pricingPhase?.a

            // An empty price string also drops the product.
            return if (duration != null && price != null && price.isNotEmpty())
                InAppProductDetails(productDto.title,
                        productDto.description,
                        duration,
                        price)
            else
                null
        }
    }

}
