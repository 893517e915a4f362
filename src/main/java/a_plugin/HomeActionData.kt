/*
 * Pairs a home action type with an optional detail id, which defaults to null.
 */
package a_plugin

public data class HomeActionData(
    val actionType: HomeActionType,
    val detailId: String? = null
)
