/*
 * Abstract supplier whose subclasses each return an Action from provideAction.
 */
package a_plugin

internal abstract class ActionProvider {
    companion object;

    abstract fun provideAction(): Action
}
