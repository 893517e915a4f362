/*
 * A ProtoBuilder subtype that adds nothing beyond passing the message to the superclass
 * constructor.
 */
package a_plugin;

public final class WrappedScopeHolder extends ProtoBuilder {
    public WrappedScopeHolder(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}
