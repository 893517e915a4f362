/*
 * Marks content types as flow sources, adding no members to FlowSource.
 */
package a_plugin;

public interface ContentInterface extends FlowSource {}
