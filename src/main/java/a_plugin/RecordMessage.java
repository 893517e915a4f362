/*
 * A protocol-buffer style message with an optional int field, whose presence is tracked by bit 0
 * of zzb, and a repeated long field kept in a packed list. dynamicMethod answers schema queries by
 * index, returning the default instance, a fresh message or a builder.
 */
package a_plugin;

import java.util.List;

public final class RecordMessage extends GeneratedMessage2 {
  private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();

  // Field names are resolved reflectively by the message schema.
  private int zzb;
  private int zzd;
  private ProtoList zze = PackedLongList.EMPTY;

  static {
    GeneratedMessage2.registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
  }

  public static RecordMessageBuilder newBuilder() {
    return (RecordMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int i) {
    // The index is shifted down by one, so an argument of 1 returns the byte 1 and an argument of
    // 4 returns a new message.
    int i2 = i - 1;
    if (i2 == 0) {
      return (byte) 1;
    }
    if (i2 == 2) {
      Object[] objects = {"", "", ""};
      return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
    if (i2 == 3) {
      return new RecordMessage();
    }
    if (i2 == 4) {
      return new RecordMessageBuilder(DEFAULT_INSTANCE);
    }
    if (i2 == 5) {
      return DEFAULT_INSTANCE;
    }
    throw null;
  }

  public final boolean hasValue() {
    return (zzb & 1) != 0;
  }

  public final int getValue() {
    return zzd;
  }

  public final List getValuesList() {
    return zze;
  }

  public final int getValuesCount() {
    return ((PackedLongList) zze).size();
  }

  public final long getValues(int index) {
    return ((PackedLongList) zze).getLong(index);
  }

  public final void setValue(int value) {
    // Setting the presence bit makes hasValue true even when the stored value is 0.
    zzb |= 1;
    this.zzd = value;
  }

  public final void addAllValues(List values) {
    ProtoList current = this.zze;
    // Replace an immutable list with a mutable copy before appending.
    if (!((AbstractProtoList) current).isMutable) {
      PackedLongList list = (PackedLongList) current;
      int count = list.count;
      // The new capacity doubles the current count, so 3 stored values give room for 6 before the
      // append.
      this.zze = list.mutableCopyWithCapacity(count + count);
    }
    AbstractMessage.addAll(this.zze, values);
  }
}
