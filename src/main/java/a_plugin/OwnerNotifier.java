/*
 * A node that, on notifyOwner, hands itself to the NotificationOwner it was built with.
 */
package a_plugin;

public final class OwnerNotifier extends NotifierNode {
    public final NotificationOwner owner;

    public OwnerNotifier(NotificationOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void notifyOwner() {
        this.owner.handleNotification(this);
    }
}
