/*
 * Singleton trigger printed as Login. Equality holds for any LoginDestination, and the hash code
 * is fixed.
 */
package a_plugin

object LoginDestination : CreateLocalNotificationsUseCase.Trigger() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LoginDestination
    }

    override fun hashCode(): Int = -722634335

    override fun toString(): String {
        return "Login"
    }
}
