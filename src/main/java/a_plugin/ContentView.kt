/*
 * Pairs a View with a suspending loadItem that takes an ItemState.
 */
package a_plugin

import android.view.View

interface ContentView {

    val view: View

    suspend fun loadItem(item: ItemState )
}
