/*
 * Declares an abstract base type with no members of its own.
 */
package a_plugin

public abstract class HealthCheckStatus
