/*
 * A list head that always reports itself active and serves as its own list.
 */
package a_plugin;

public final class ActiveScope extends LinkedListHead implements IncompleteState {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final ActiveScope getList() {
        return this;
    }
}
