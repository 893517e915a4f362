/*
 * Single SwipeState instance with no fields; toString always gives Idle().
 */
package a_plugin

object IdleState : SwipeState() {
    override
    fun toString() : String = "Idle()"
}
