/*
 * Exposes a single PermissionInteractionRepository as a read-only property.
 */
package a_plugin

class PermissionRepositoryHolder(val permissionInteractionRepository: PermissionInteractionRepository)
