/*
 * Protobuf-lite style message with count, mode and size ints and title and name strings; each
 * static setter writes its field and sets a presence bit. One default instance is created and
 * registered at class load, and newBuilder and dynamicMethod start from it.
 */
package a_plugin;

public final class ProtoMessage3 extends LiteMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 count, 2 title, 4 mode, 8 name, 16 size; the setters only set bits and none
     * clears them.
     */
    private int bitField;
    private int count;
    private int mode;
    private int size;
    private String title = "";
    private String name = "";

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        LiteMessageBase.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    public static void setMode(ProtoMessage3 message, int mode) {
        // The stored mode is the result of toFieldValue, not necessarily the raw argument.
        message.mode = BooleanHashCodes.toFieldValue(mode);
        message.bitField |= 4;
    }

    public static void setCount(ProtoMessage3 message, int count) {
        message.bitField |= 1;
        message.count = count;
    }

    public static LiteBuilderAdapter newBuilder() {
        return (LiteBuilderAdapter) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(ProtoMessage3 message, String value) {
        message.bitField |= 8;
        message.name = value;
    }

    public static void setTitle(ProtoMessage3 message, String value) {
        // getClass() throws NullPointerException on a null title before its presence bit is set.
        value.getClass();
        message.bitField |= 2;
        message.title = value;
    }

    public static void setSize(ProtoMessage3 message, int size) {
        message.bitField |= 16;
        message.size = size;
    }

    // Dispatches on the requested operation: initialization state, schema info, new instance, builder or default instance.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument maps as follows: 1 returns the byte 1, 3 the schema info, 4 a new message,
        // 5 a builder and 6 the default instance. 2 or any other value reaches throw null, which
        // raises NullPointerException.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LiteBuilderAdapter(DEFAULT_INSTANCE);
                }
                return new ProtoMessage3();
            }
            Object[] objects = {"", "", "", "", EnumVerifierHolder.VERIFIER, "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
