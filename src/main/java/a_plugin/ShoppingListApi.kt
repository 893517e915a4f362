/*
 * Declares a Retrofit service for reading and changing a shopping list, with calls returned as
 * RxJava types. Each method takes a complete URL through @Url, so the caller decides the endpoint
 * and the client's base URL does not add a path. Calls that return content produce a Single of the
 * parsed body. Calls that only change state produce a Completable, which reports success or
 * failure without a value. Every change except clearing the list is a POST with a typed request
 * body.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.AddAdditionalItemDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemResponseDto
import com.evromex.android.shoppinglist.data.AddRecipeRequestDto
import com.evromex.android.shoppinglist.data.AddRecipeResponseDto
import com.evromex.android.shoppinglist.data.AddRecipeWithSourceRequestDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemsDto
import com.evromex.android.shoppinglist.data.RemoveAdditionalItemsRequestDto
import com.evromex.android.shoppinglist.data.RemoveRecipeInstancesRequestDto
import com.evromex.android.shoppinglist.data.SetAdditionalItemsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.SetIngredientsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ShoppingListApi {
    @GET
    fun getShoppingList(@Url url: String): Single<ShoppingListDto>

    /**
     * Asks the server for a plain-text rendering instead of JSON, grouped by the groupBy query
     * value, and returns the raw body as a String.
     */
    @GET
    @Headers("Accept: text/plain")
    fun getShoppingListAsText(
        @Url url: String,
        @Query("groupBy")
        groupBy: String
    ): Single<String>

    /**
     * Sends a DELETE to the given URL with no body.
     */
    @DELETE
    fun clearShoppingList(@Url url: String): Completable

    @POST
    fun addRecipeWithSource(
        @Url url: String,
        @Body body: AddRecipeWithSourceRequestDto
    ): Completable

    /**
     * Removal is sent as a POST carrying the instances to remove in the body, not as a DELETE.
     */
    @POST
    fun removeRecipeInstances(
        @Url url: String,
        @Body body: RemoveRecipeInstancesRequestDto
    ): Completable

    @POST
    fun setIngredientsOwnedState(
        @Url url: String,
        @Body body: SetIngredientsIsOwnedStateRequestDto
    ): Completable

    @POST
    fun addRecipe(
        @Url url: String,
        @Body body: AddRecipeRequestDto
    ): Single<AddRecipeResponseDto>

    @POST
    fun addAdditionalItem(
        @Url url: String,
        @Body body: AddAdditionalItemDto
    ): Single<AddAdditionalItemResponseDto>

    @POST
    fun editAdditionalItems(
        @Url url: String,
        @Body body: EditAdditionalItemsDto
    ): Completable

    @POST
    fun setAdditionalItemsOwnedState(
        @Url url: String,
        @Body body: SetAdditionalItemsIsOwnedStateRequestDto
    ): Completable

    @POST
    fun removeAdditionalItems(@Url url: String, @Body body: RemoveAdditionalItemsRequestDto): Completable
}
