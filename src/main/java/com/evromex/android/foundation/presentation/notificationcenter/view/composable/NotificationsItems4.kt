/*
 * Draws the notification row at index i. Scope and index checks are added to the change flags. A
 * true U result passes items[i], the loading state, the click callback and a modifier from vxb.t
 * to NotificationItem; otherwise X runs.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

import a_plugin.LoadingState
import a_plugin.NotificationCenterContent
import a_plugin.NotificationScreens
import a_plugin.fw1
import a_plugin.iw1
import a_plugin.uq3
import a_plugin.vxb
import a_plugin.yf6
import a_plugin.yq7

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class NotificationsItems4(
    private val items: List<NotificationCenterContent.NotificationItem>,
    private val loadingItemState: LoadingState,
    private val onItemClick: (Int) -> Unit,
) : Function4<yf6, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: yf6,
        i: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Records which arguments changed so the item can be skipped when none did.
        var dirty = changed
        // Only when bits 0x6 of changed are empty does g decide: changed 0 and g false give dirty
        // 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as fw1).g(scope)) 4 else 2) or changed
        }
        // Likewise for bits 0x30: e adds 32 or 16, giving 18 in that example.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as fw1).e(i)) 32 else 16)
        }
        val composerImpl = composer as fw1
        // False only with bits 0x80, 0x10 and 0x02 set and bit 1 clear; dirty 18 masks to 18, not
        // 146, so true.
        if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
            iw1.a_4
            val item = items[i]
            composerImpl.e0(-1872706815)
            uq3.v
            val modifier: Modifier = vxb.t(yq7.c, 0, 800)
            NotificationScreens.NotificationItem(
                item,
                loadingItemState,
                onItemClick,
                modifier,
                composerImpl,
                3072,
            )
            composerImpl.r(false)
            return
        }
        composerImpl.X()
    }
}
