/*
 * Message type whose single default instance is built and registered with LiteMessage when the
 * class loads. dynamicMethod then serves numbered requests from that instance.
 */
package a_plugin;

public final class GeneratedMessage extends LiteMessage {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoList items = ProtoArrayList.EMPTY;
    private String name = "";
    private int version;

    static {
        GeneratedMessage generatedMessage = new GeneratedMessage();
        DEFAULT_INSTANCE = generatedMessage;
        LiteMessage.registerDefaultInstance(GeneratedMessage.class, generatedMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are 1-based. i = 1 returns (byte) 1, i = 4 a new message, i = 5 a builder over the
        // default, and i = 6 the default itself.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (ordinal == 3) {
            return new GeneratedMessage();
        }
        if (ordinal == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }
}
