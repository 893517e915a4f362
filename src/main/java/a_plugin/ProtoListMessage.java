/*
 * Protobuf-lite message whose only field is a repeated list of SettingsMessage entries. The
 * default instance is registered at class load and backs both newBuilder and getDefaultInstance.
 * dispatch supplies schema info, new instances and builders according to the request number.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.List;

public final class ProtoListMessage extends GeneratedMessage2 {
    private static final ProtoListMessage DEFAULT_INSTANCE = new ProtoListMessage();
    /**
     * Holds the shared empty list until addAllItems swaps in a mutable copy.
     */
    private UnknownFieldSet items = UnknownFieldSetLite.EMPTY;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoListMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoListMessageBuilder newBuilder() {
        return (ProtoListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // a_plugin.GeneratedMessage2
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
                    return new ProtoListMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoListMessage();
            }
            Object[] os = {"", SettingsMessage.class};
            ProtoListMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", os);
        }
        return (byte) 1;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final void addAllItems(ArrayList list) {
        UnknownFieldSet unknownFieldSet = this.items;
        // Copy-on-write step: a list that is not mutable is replaced by a copy with double its
        // size as capacity (4 items give capacity 8) before the batch is appended.
        if (!((AbstractMessageList) unknownFieldSet).isMutable) {
            int size = unknownFieldSet.size();
            this.items = unknownFieldSet.mutableCopyWithCapacity(size + size);
        }
        MessageLists.addAll(this.items, list);
    }
}
