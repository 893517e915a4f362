/*
 * Throws MessageCauseException for a Disconnected state; other states return normally.
 */
package a_plugin

class LogOutFailureEffect {
    suspend operator fun invoke(state: ConnectionState) {
        if (state is ConnectionState.Disconnected) {
            throw MessageCauseException()
        }
    }
}
