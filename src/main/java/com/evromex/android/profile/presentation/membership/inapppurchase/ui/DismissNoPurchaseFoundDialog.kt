/*
 * Closes the no-purchase-found dialog by writing a copy of uiState with its show flag cleared.
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import a_plugin.InAppPurchaseViewModel

import kotlinx.coroutines.flow.update

internal fun InAppPurchaseViewModel.dismissNoPurchaseFoundDialog() {
    uiState.update { it.copy(showNoPurchaseFoundDialog = false) }
}
