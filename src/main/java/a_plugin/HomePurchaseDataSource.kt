/*
 * Pairs a purchase API with a home loader as a BaseKMMDataSource, adding no members.
 */
package a_plugin

class HomePurchaseDataSource(
    private val api: PurchaseApi,
    private val homePurchaseRepository: ScsHomeLoader,
) : BaseKMMDataSource
