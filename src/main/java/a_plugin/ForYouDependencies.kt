/*
 * Holds one content repository contract, exposed as a public JVM field.
 */
package a_plugin

class ForYouDependencies(
    @JvmField val forYouContentRepository: MarkerContract,
)
