/*
 * State for the restore-purchase screen; all three flags default to false.
 */
package a_plugin

data class PurchaseRestorationUIState(
    val isRestorePurchaseLoading: Boolean = false,
    val showNoPurchaseFoundDialog: Boolean = false,
    val isPurchaseRestored: Boolean = false,
)
