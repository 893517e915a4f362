/*
 * Retrofit endpoints that each take a full URL per call through @Url rather than a fixed relative
 * path.
 */
package a_plugin

import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.profile.data.purchases.model.PurchaseDataDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface PurchaseApi {

    @GET
    fun fetchProducts(
        @Url url: String
    ): AsyncResult<List<ProductDto>>

    /**
     * Sends purchaseData as the request body.
     */
    @POST
    fun postPurchase(
        @Url url: String,
        @Body purchaseData: PurchaseDataDto
    ): AsyncCompletion
}
