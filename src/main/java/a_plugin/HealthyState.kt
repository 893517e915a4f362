/*
 * Singleton Healthy status whose equality depends only on type, with a fixed hash.
 */
package a_plugin

public object HealthyState : HealthStatus() {
    override fun equals(other: Any?): Boolean = other is HealthyState

    override fun hashCode(): Int = -128749

    override fun toString(): String = "Healthy"
}
