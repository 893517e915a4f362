/*
 * Sealed base giving each store a mutable delay, initially 300, and its own state holder.
 */
package a_plugin

sealed class BaseStore {

    var delay = 300
    val state = StateHolderFactory.create()

}
