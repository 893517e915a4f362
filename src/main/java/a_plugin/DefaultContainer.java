/*
 * Final subclass of ContainerBase that adds no members; all of its behaviour comes from the base.
 */
package a_plugin;

public final class DefaultContainer extends ContainerBase {
}
