package a_plugin

import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.profile.data.purchases.model.PurchaseDataDto

interface PurchaseApi {

    /**
     * The caller supplies the full request URL.
     */
    @GetRequest
    fun fetchProducts(
        @UrlParam url: String
    ): AsyncResult<List<ProductDto>>

    /**
     * Only completion is reported; no response body is returned.
     */
    @PostRequest
    fun postPurchase(
        @UrlParam url: String,
        @BodyParam purchaseData: PurchaseDataDto
    ): AsyncCompletion
}
