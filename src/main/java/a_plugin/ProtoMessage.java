/*
 * Message class whose default instance is registered with LiteMessage at class load;
 * dispatchMethod answers the framework's requests by numeric code.
 */
package a_plugin;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;

    private int bitField;
    private boolean flagTwo;
    private boolean flagOne;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE = new ProtoMessage());
    }

    @Override
    public final Object dispatchMethod(final int m) {
        // Codes map through m - 1: 1 returns byte 1, 3 returns message info built on the default
        // instance, 4 a new instance, 5 a builder and 6 the default instance. Code 2 and every
        // other code throw NullPointerException.
        switch (m - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] w = {"", "", ""};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(protoMessage, "", w);
            }
            case 3:
                return new ProtoMessage();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
