/*
 * Retrofit interface that POSTs an ingredient order request body to a URL given per call and emits
 * the decoded response once through an RxJava Single.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkRequestDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST
import retrofit2.http.Body
import retrofit2.http.Url

interface OrderIngredientsApi {
    @POST
    fun postOrderIngredientsWithService(
        @Url url: String,
        @Body request: OrderIngredientsWithServiceNorthforkRequestDto,
    ): Single<OrderIngredientsWithServiceNorthforkResponseDto>
}
