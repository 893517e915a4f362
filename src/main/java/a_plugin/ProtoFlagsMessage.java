/*
 * Protobuf-lite style message with two int fields. Its default instance is registered when the
 * class loads, and dispatch answers the runtime's requests by number.
 */
package a_plugin;

public final class ProtoFlagsMessage extends LiteGeneratedMessage {
    private static final ProtoFlagsMessage DEFAULT_INSTANCE = new ProtoFlagsMessage();
    private int flags_;
    private int name_;

    static {
        LiteGeneratedMessage.registerDefaultInstance(ProtoFlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override // a_plugin.LiteGeneratedMessage
    public final Object dispatch(int i) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoFlagsMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoFlagsMessage();
            }
            Object[] os = {"", "", FlagVerifiers.VERIFIER};
            ProtoFlagsMessage protoFlagsMessage = DEFAULT_INSTANCE;
            return new LiteRawMessageInfo(protoFlagsMessage, "", os);
        }
        return (byte) 1;
    }
}
