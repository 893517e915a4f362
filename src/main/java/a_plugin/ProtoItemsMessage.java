/*
 * Protobuf-lite message that holds a repeated list of ItemMessage entries plus a title, a subtitle
 * and an int field, with presence bits for title and subtitle kept in bitField. The static
 * newBuilder methods create builders through the registered default instance. Each item mutator
 * except clearItems first calls ensureItemsMutable, so the shared empty list is copied before any
 * write. dispatch answers the runtime's numbered requests for schema, instances and builders.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.List;

public final class ProtoItemsMessage extends GeneratedMessage2 {
    private static final ProtoItemsMessage DEFAULT_INSTANCE = new ProtoItemsMessage();
    /**
     * Bit 1 marks the title as set and bit 2 marks the subtitle. For example, after only setTitle,
     * bitField is 1 and hasSubtitle returns false.
     */
    private int bitField;
    /**
     * Starts as the shared UnknownFieldSetLite.EMPTY list, which ensureItemsMutable replaces with
     * a copy whenever the list reports that it is not mutable.
     */
    private UnknownFieldSet items = UnknownFieldSetLite.EMPTY;
    private String subtitle_ = "";
    private String title_ = "";
    private int version_;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoItemsMessageBuilder newBuilder() {
        return (ProtoItemsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts from a default builder and merges the given message into it, so the builder begins
     * with that message's field values.
     */
    public static ProtoItemsMessageBuilder newBuilder(ProtoItemsMessage protoItemsMessage) {
        ProtoBuilder builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(protoItemsMessage);
        return (ProtoItemsMessageBuilder) builder;
    }

    public final void setItem(int i, ItemMessage item) {
        ensureItemsMutable();
        this.items.set(i, item);
    }

    public final void addItem(ItemMessage item) {
        ensureItemsMutable();
        this.items.add(item);
    }

    public final void addAllItems(ArrayList arrayList) {
        ensureItemsMutable();
        MessageLists.addAll(this.items, arrayList);
    }

    /**
     * Drops the items by pointing back at the shared empty list. The next add or set copies that
     * list again before writing.
     */
    public final void clearItems() {
        this.items = UnknownFieldSetLite.EMPTY;
    }

    public final void setTitle(String str) {
        // Calling getClass on the argument makes a null title throw NullPointerException before
        // the bit or the field changes.
        str.getClass();
        this.bitField |= 1;
        this.title_ = str;
    }

    public final void setSubtitle(String str) {
        // The same null check applies to the subtitle, which sets bit 2 instead of bit 1.
        str.getClass();
        this.bitField |= 2;
        this.subtitle_ = str;
    }

    public final void ensureItemsMutable() {
        UnknownFieldSet unknownFieldSet = this.items;
        if (!((AbstractMessageList) unknownFieldSet).isMutable) {
            int size = unknownFieldSet.size();
            // Copies with twice the current size as its capacity, so 3 items get room for 6 and an
            // empty list gets capacity 0. Later adds find the list mutable and skip the copy.
            this.items = unknownFieldSet.mutableCopyWithCapacity(size + size);
        }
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
                    return new ProtoItemsMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoItemsMessage();
            }
            Object[] os = {"", "", ItemMessage.class, "", "", "", ItemKindVerifiers.KIND_VERIFIER};
            ProtoItemsMessage protoItemsMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo(protoItemsMessage, "", os);
        }
        return (byte) 1;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ItemMessage getItem(int i) {
        return (ItemMessage) this.items.get(i);
    }

    /**
     * Presence comes only from the bit, so a title explicitly set to an empty string still reports
     * true.
     */
    public final boolean hasTitle() {
        if ((this.bitField & 1) != 0) {
            return true;
        }
        return false;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasSubtitle() {
        if ((this.bitField & 2) != 0) {
            return true;
        }
        return false;
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }
}
