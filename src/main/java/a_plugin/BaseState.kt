/*
 * Three timed states, each with a timestamp; Scheduled and Repeating also add an enabled flag.
 */
package a_plugin

sealed class BaseState {
    class Scheduled(val timestamp: Long, val enabled: Boolean) : BaseState()
    class Immediate(val timestamp: Long) : BaseState()
    class Repeating(val timestamp: Long, val enabled: Boolean) : BaseState()
}
