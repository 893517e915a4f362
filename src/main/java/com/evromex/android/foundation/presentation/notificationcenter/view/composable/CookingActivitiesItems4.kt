/*
 * Draws the cooking activity card at index i. Scope and index checks are added to the change
 * flags. A true U result then passes items[i] and the three callbacks to CookingActivityCard;
 * otherwise X runs.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

import a_plugin.CookingActivityCardKt
import a_plugin.CookingActivityUiState
import a_plugin.fw1
import a_plugin.iw1
import a_plugin.yf6

import androidx.compose.runtime.Composer

class CookingActivitiesItems4(
    private val items: List<CookingActivityUiState>,
    private val onCookingActivityClicked: (CookingActivityUiState, Boolean) -> Unit,
    private val onDoneCookingActivityClicked: (CookingActivityUiState) -> Unit,
    private val onDeleteCookingActivityClicked: (CookingActivityUiState) -> Unit,
) : Function4<yf6, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: yf6,
        i: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Records which arguments changed so the item can be skipped when none did.
        var dirty = changed
        // Only when the caller left bits 0x6 empty does g decide here: changed 0 and g false give
        // dirty 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as fw1).g(scope)) 4 else 2) or changed
        }
        // Likewise for bits 0x30: e adds 32 or 16, so that example ends at dirty 18.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as fw1).e(i)) 32 else 16)
        }
        val composerImpl = composer as fw1
        // The flag is false only if bits 0x80, 0x10 and 0x02 are set and bit 1 is clear; dirty 18
        // masks to 18, not 146, so it is true.
        if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
            iw1.a_4
            val item = items[i]
            composerImpl.e0(-1993522121)
            CookingActivityCardKt.CookingActivityCard(
                item,
                onCookingActivityClicked,
                onDoneCookingActivityClicked,
                onDeleteCookingActivityClicked,
                null,
                composerImpl,
                0,
            )
            composerImpl.r(false)
            return
        }
        composerImpl.X()
    }
}
