/*
 * Wraps a field map of type szb with an immutable flag, and serialises single values to a protobuf
 * CodedOutputStream by wire type. makeImmutable freezes nested GeneratedMessageLite values through
 * SchemaRegistry, then replaces the map's v and y maps with read-only ones and sets its w flag.
 * assertEmpty and clone both throw on the first entry they find. writeField is static and does not
 * use any instance: it writes a tag and then the encoding chosen by FieldType's ordinal.
 */
package a_plugin;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class LiteMessage {
    public final szb fields;

    /**
     * Built frozen, so calling makeImmutable on this shared instance later returns at once.
     */
    public final static LiteMessage defaultInstance = new LiteMessage(0);

    public LiteMessage() {
        this.fields = szb.f();
    }

    // Builds an instance that is immutable from the start.
    public LiteMessage(int unused) {
        this.fields = szb.f();
        makeImmutable();
        // Returns at once, because the first call already set immutable.
        makeImmutable();
    }

    public void assertEmpty() {
        szb m = fields;
        // An entry reached through c(0) throws NullPointerException if its key is null and
        // ClassCastException otherwise; an entry from d() throws through unexpectedEntry. An empty
        // map passes.
        if (m.c.size() > 0){
            m.c(0).getKey().getClass();
            throw new ClassCastException();
        }
        Iterator iterator = m.d().iterator();
        if (iterator.hasNext()) {
            throw HashUtils.unexpectedEntry((Map.Entry) iterator.next());
        }
    }

    public static void writeField(CodedOutputStream output, FieldType type, int fieldNumber, Object value) throws IOException {
        // GROUP is handled before the switch because it needs a closing tag; every other type
        // writes one tag from type.wireType, then its payload.
        if (type == FieldType.GROUP) {
            // Groups are framed by a start-group tag (3) and an end-group tag (4).
            MessageLite message = (MessageLite) value;
            output.writeTag(fieldNumber, 3);
            ((GeneratedMessageLite) message).writeTo(output);
            output.writeTag(fieldNumber, 4);
            return;
        }
        output.writeTag(fieldNumber, type.wireType);
        // Cases follow FieldType's declaration order, so reordering that enum changes which
        // encoding each type gets.
        switch (type.ordinal()) {
            case 0:
                output.writeFixed64NoTag(Double.doubleToRawLongBits((Double) value));
                return;
            case 1:
                output.writeFixed32NoTag(Float.floatToRawIntBits((Float) value));
                return;
            case 2:
                // Ordinals 2 and 3 both write the long as an unsigned varint, so a negative value
                // takes ten bytes.
                output.writeUInt64NoTag((Long) value);
                return;
            case 3:
                output.writeUInt64NoTag((Long) value);
                return;
            case 4:
                output.writeInt32NoTag((Integer) value);
                return;
            case 5:
                output.writeFixed64NoTag((Long) value);
                return;
            case 6:
                output.writeFixed32NoTag((Integer) value);
                return;
            case 7:
                // A boolean always fits in one byte, 1 or 0, so it is written raw.
                output.writeRawByte((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                return;
            case 8:
                // Ordinals 8 and 11 accept a ByteString2, or else a String or a byte[]
                // respectively; any other value fails the cast.
                if (value instanceof ByteString2) {
                    output.writeBytesNoTag((ByteString2) value);
                    return;
                } else {
                    output.writeStringNoTag((String) value);
                    return;
                }
            case 9:
                ((GeneratedMessageLite) value).writeTo(output);
                return;
            case 10:
                output.writeMessageNoTag((MessageLite) value);
                return;
            case 11:
                if (value instanceof ByteString2) {
                    output.writeBytesNoTag((ByteString2) value);
                    return;
                } else {
                    byte[] bArr = (byte[]) value;
                    output.k(bArr.length, bArr);
                    return;
                }
            case 12:
                output.writeUInt32NoTag((Integer) value);
                return;
            case 13:
                output.writeInt32NoTag((Integer) value);
                return;
            case 14:
                output.writeFixed32NoTag((Integer) value);
                return;
            case 15:
                output.writeFixed64NoTag((Long) value);
                return;
            case 16:
                int iIntValue = ((Integer) value).intValue();
                // ZigZag keeps small magnitudes short by mapping 0, -1, 1 and -2 to 0, 1, 2 and 3.
                // For -2: -2>>31 is -1, -2<<1 is -4, and -1^-4 is 3.
                output.writeUInt32NoTag((iIntValue >> 31) ^ (iIntValue << 1));
                return;
            case 17:
                long jLongValue = ((Long) value).longValue();
                // The same ZigZag mapping at 64 bits, shifting by 63.
                output.writeUInt64NoTag((jLongValue >> 63) ^ (jLongValue << 1));
                return;
            // Any other ordinal writes nothing after the tag already written.
            default:
                return;
        }
    }

    public Iterator<Map.Entry> entryIterator() {
        szb fields = this.fields;
        // An empty map yields the shared empty iterator; otherwise entrySet must return a SetView,
        // or the cast throws.
        return fields.isEmpty() ? Collections.emptyIterator() : ((SetView) fields.entrySet()).iterator();
    }

    public boolean immutable;

    public void makeImmutable() {
        // The flag is set only at the end, so if any step below throws, immutable stays false and
        // a later call runs every step again.
        if (immutable){
            return;
        }
        szb m = fields;
        int entryCount = m.c.size();
        for (int i = 0; i < entryCount; i++) {
            Map.Entry entry = m.c(i);
            // Only GeneratedMessageLite values are frozen, through their schema, and then have k()
            // called on them; other values stay as they are.
            if (entry.getValue() instanceof GeneratedMessageLite) {
                GeneratedMessageLite value = ((GeneratedMessageLite) entry.getValue());
                value.getClass();
                SchemaRegistry.INSTANCE.schemaFor(value.getClass()).makeImmutable(value);
                value.k();
            }
        }
        // While m.w is false, any entry makes assertEmpty throw, so this first freeze completes
        // only for an empty map.
        if(!m.w){
            assertEmpty();
        }
        if (!m.w) {
            // Empty maps are replaced by the shared empty map; others are wrapped in read-only
            // views.
            m.v = m.v.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(m.v);
            m.y = m.y.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(m.y);
            m.w = true;
        }
        immutable = true;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiteMessage)) {
            return false;
        }
        LiteMessage that = (LiteMessage) object;
        // Equality and hashCode both rely on fields alone, so the immutable flag plays no part.
        return this.fields.equals(that.fields);
    }

    @Override
    public int hashCode() {
        return this.fields.hashCode();
    }

    @Override
    public LiteMessage clone(){
        // Only an empty map returns this copy, and it is mutable even when this instance is
        // frozen. Any entry throws instead: a null key leads to throw null, any other key to
        // ClassCastException.
        LiteMessage p = new LiteMessage();
        szb o = fields;
        if (o.c.size() <= 0){
            Iterator iterator = o.d().iterator();
            if (!iterator.hasNext()){
                return p;
            }
            Map.Entry next = (Map.Entry) iterator.next();
            if (next.getKey() == null){
                next.getValue();
                throw null;
            }
            throw new ClassCastException();
        }
        Map.Entry next = o.c(0);
        if (next.getKey() == null){
            next.getValue();
            throw null;
        }
        throw new ClassCastException();
    }
}
