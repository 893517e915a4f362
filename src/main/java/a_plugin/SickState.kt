/*
 * Stateless singleton health status that equals only itself, with a fixed hash and the text
 * "Sick".
 */
package a_plugin

object SickState : HealthCheckStatus() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SickState) return false

        return true
    }

    override fun hashCode(): Int = -1631960696
    override fun toString(): String = "Sick"
}
