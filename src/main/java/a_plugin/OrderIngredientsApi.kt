package a_plugin

import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkRequestDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkResponseDto

interface OrderIngredientsApi {
    @POST
    fun postOrderIngredientsWithService(
        @Url2 url: String,
        @Body request: OrderIngredientsWithServiceNorthforkRequestDto,
    ): ResultWrapper<OrderIngredientsWithServiceNorthforkResponseDto>
}
