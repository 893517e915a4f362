/*
 * Message class with a single static default instance, which is registered with GeneratedMessage2
 * when the class loads. dispatchMethod answers numbered requests, and the two accessors expose the
 * items list and its size.
 */
package a_plugin;

import java.util.List;

public final class ProtoMessage2 extends GeneratedMessage2 {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private UnknownFieldSet items = UnknownFieldSetLite.EMPTY;

    static {
        ProtoMessage2 protoGroupBenefit = new ProtoMessage2();
        DEFAULT_INSTANCE = protoGroupBenefit;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage2.class, protoGroupBenefit);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // The number is shifted down by one before matching. 1 gives the Byte 1, 3 the
        // RawMessageInfo naming ItemMessage, 4 a new empty message, 5 a builder over the default
        // and 6 the default itself. 2 and any other value throw.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ItemMessage.class});
        }
        return Byte.valueOf((byte) 1);
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        // For a message still holding the initial EMPTY list this is 0.
        return this.items.size();
    }
}
