/*
 * A builder-style handler that sets either an event or a settings message on its held
 * EventMessage; each setter calls copyOnWrite before it writes the value built from its argument.
 */
package a_plugin;

public final class EventHandler3 extends BaseEventHandler {
    public final void onEvent(LiteBuilderAdapter event) {
        copyOnWrite();
        EventMessage.setEvent((EventMessage) this.instance, (EventData) event.build());
    }

    public final void onSettings(SettingsEvent event) {
        copyOnWrite();
        EventMessage.setSettings((EventMessage) this.instance, (SettingsData) event.build());
    }

    public EventHandler3(HandlerOwner owner) {
        super(owner);
    }
}
