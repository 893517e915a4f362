/*
 * Only holds a VersionNameRepository reference, with no behaviour.
 */
package a_plugin

class VersionNameHolder(val versionNameRepository: VersionNameRepository)
