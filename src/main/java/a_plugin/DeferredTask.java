/*
 * Runnable that calls back into a StateController: kind 0 runs refresh(), and any other kind runs
 * update(false).
 */
package a_plugin;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final StateController target;

    public DeferredTask(StateController controller, int kind) {
        this.kind = kind;
        this.target = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.refresh();
                return;
            default:
                this.target.update(false);
                return;
        }
    }
}
