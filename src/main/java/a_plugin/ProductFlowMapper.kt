/*
 * An RxJava Function whose work depends on mode. With 0, the value is cast to InAppProductDetails
 * and the billing wrapper's products stream is returned, mapped through ProductDetailsMapper. Any
 * other mode casts the value to ValidationStatus and maps it; a wrong input type throws
 * ClassCastException.
 */
package a_plugin

import io.reactivex.functions.Function

internal class ProductFlowMapper(
    private val source: ProductFlowSource,
    private val mode: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (mode) {
            0 -> {
                val inAppProductDetails = value as InAppProductDetails
                (source.billingWrapper.value as BillingWrapper).productsObservable
                    .hide()
                    .map(ProductDetailsMapper(inAppProductDetails, 0))
            }
            else -> {
                val validationStatus = value as ValidationStatus
                source.validationStatusMapper.map(validationStatus)
            }
        }
    }
}
