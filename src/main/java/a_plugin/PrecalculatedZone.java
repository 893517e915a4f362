/*
 * Time zone backed by a table of transition instants, each with a wall offset, a standard offset
 * and a name key, optionally followed by a recurring rule for instants after the last transition.
 * readFrom decodes the table from a DataInput: a string pool, then for each transition three
 * varint values and a pool index. Offset and name lookups binary-search the transition array. An
 * exact hit uses that entry, an instant between two transitions uses the earlier one, an instant
 * before the first gets zero or the name UTC, and one after the last defers to the tail zone when
 * present.
 */
package a_plugin;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

public final class PrecalculatedZone extends DateTimeZone {
    /**
     * Must be in ascending order, because every lookup uses Arrays.binarySearch on it; the other
     * three arrays are parallel to it, index for index.
     */
    public final long[] transitions;
    public final int[] wallOffsets;
    public final int[] standardOffsets;
    public final String[] nameKeys;
    /**
     * Rule used after the final transition; when it is null, the last entry's values apply
     * indefinitely.
     */
    public final RecurringZone tailZone;

    public PrecalculatedZone(String id, long[] transitions, int[] wallOffsets, int[] standardOffsets, String[] nameKeys, RecurringZone tailZone) {
        super(id);
        this.transitions = transitions;
        this.wallOffsets = wallOffsets;
        this.standardOffsets = standardOffsets;
        this.nameKeys = nameKeys;
        this.tailZone = tailZone;
    }

    public static PrecalculatedZone readFrom(DataInput dataInput, String id) throws IOException {
        int poolIndex;
        // The pool size is read as an unsigned 16-bit count, so it ranges from 0 to 65535.
        int poolSize = dataInput.readUnsignedShort();
        String[] pool = new String[poolSize];
        for (int i = 0; i < poolSize; i++) {
            pool[i] = dataInput.readUTF();
        }
        int count = dataInput.readInt();
        long[] transitions = new long[count];
        int[] wallOffsets = new int[count];
        int[] standardOffsets = new int[count];
        String[] nameKeys = new String[count];
        for (int i = 0; i < count; i++) {
            transitions[i] = VarIntReader.readLong(dataInput);
            // Offsets are stored as varint longs and narrowed to int.
            wallOffsets[i] = (int) VarIntReader.readLong(dataInput);
            standardOffsets[i] = (int) VarIntReader.readLong(dataInput);
            try {
                // Small name pools are indexed by a single byte
                if (poolSize < 256) {
                    poolIndex = dataInput.readUnsignedByte();
                } else {
                    // Pools of 256 or more entries use two-byte indices; for example, a 300-entry
                    // pool reads an unsigned short for each transition.
                    poolIndex = dataInput.readUnsignedShort();
                }
                // An index past the end of the pool raises ArrayIndexOutOfBoundsException, which
                // is reported as an IOException.
                nameKeys[i] = pool[poolIndex];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new IOException("Invalid encoding");
            }
        }
        // A trailing boolean says whether a recurring tail follows: a varint standard offset, then
        // two ZoneDataReader records.
        return new PrecalculatedZone(id, transitions, wallOffsets, standardOffsets, nameKeys, dataInput.readBoolean() ? new RecurringZone(id, (int) VarIntReader.readLong(dataInput), ZoneDataReader.readFrom(dataInput), ZoneDataReader.readFrom(dataInput)) : null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrecalculatedZone) {
            PrecalculatedZone precalculatedZone = (PrecalculatedZone) obj;
            RecurringZone otherTail = precalculatedZone.tailZone;
            // Zones are equal only when the id and all four arrays match element by element, and
            // the tails are both null or equal.
            if (this.id.equals(precalculatedZone.id) && Arrays.equals(this.transitions, precalculatedZone.transitions) && Arrays.equals(this.nameKeys, precalculatedZone.nameKeys) && Arrays.equals(this.wallOffsets, precalculatedZone.wallOffsets) && Arrays.equals(this.standardOffsets, precalculatedZone.standardOffsets)) {
                RecurringZone ownTail = this.tailZone;
                if (ownTail == null) {
                    return otherTail == null;
                }
                if (ownTail.equals(otherTail)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String getNameKey(long instant) {
        long[] transitions = this.transitions;
        int found = Arrays.binarySearch(transitions, instant);
        String[] nameKeys = this.nameKeys;
        if (found >= 0) {
            return nameKeys[found];
        }
        // XOR with -1 turns binarySearch's negative result into the insertion point. For example,
        // transitions {100, 200} and instant 150 give found -2 and index 1, so the name of the
        // transition at 100 applies.
        int index = found ^ (-1);
        if (index < transitions.length) {
            // Before the first transition there is no table entry, so the name UTC is used.
            return index > 0 ? nameKeys[index - 1] : "UTC";
        }
        RecurringZone recurringZone = this.tailZone;
        if (recurringZone == null) {
            // After the last transition with no tail, the last entry stays in effect.
            return nameKeys[index - 1];
        }
        // Otherwise the recurring rule picks the name for this instant.
        return recurringZone.findRecurrence(instant).nameKey;
    }

    @Override
    public final int getOffset(long instant) {
        long[] transitions = this.transitions;
        int found = Arrays.binarySearch(transitions, instant);
        int[] offsets = this.wallOffsets;
        if (found >= 0) {
            return offsets[found];
        }
        int index = found ^ (-1);
        if (index >= transitions.length) {
            RecurringZone recurringZone = this.tailZone;
            return recurringZone == null ? offsets[index - 1] : recurringZone.getOffset(instant);
        }
        if (index > 0) {
            return offsets[index - 1];
        }
        // Before the first transition the wall offset is zero.
        return 0;
    }

    @Override
    public final int getStandardOffset(long instant) {
        long[] transitions = this.transitions;
        int found = Arrays.binarySearch(transitions, instant);
        int[] offsets = this.standardOffsets;
        if (found >= 0) {
            return offsets[found];
        }
        int index = found ^ (-1);
        if (index < transitions.length) {
            if (index > 0) {
                return offsets[index - 1];
            }
            return 0;
        }
        RecurringZone recurringZone = this.tailZone;
        if (recurringZone == null) {
            return offsets[index - 1];
        }
        // Past the table, the tail gives its fixed standardOffset field rather than a lookup by
        // instant.
        return recurringZone.standardOffset;
    }

    @Override
    public final boolean isFixed() {
        return false;
    }

    @Override
    public final long nextTransition(long instant) {
        long[] transitions = this.transitions;
        int index = Arrays.binarySearch(transitions, instant);
        // On an exact hit the next transition is the entry after it; otherwise the insertion point
        // already names the first later transition.
        if (index >= 0) {
            index++;
        } else {
            index = index ^ (-1);
        }
        if (index < transitions.length) {
            return transitions[index];
        }
        RecurringZone recurringZone = this.tailZone;
        if (recurringZone == null) {
            // With no later table entry and no tail, the instant itself is returned.
            return instant;
        }
        long last = transitions[transitions.length - 1];
        if (instant < last) {
            instant = last;
        }
        return recurringZone.nextTransition(instant);
    }

    @Override
    public final long previousTransition(long instant) {
        int index;
        long[] transitions = this.transitions;
        int found = Arrays.binarySearch(transitions, instant);
        // When the instant is itself a transition, the result is one below it; at Long.MIN_VALUE
        // no subtraction is possible, so the instant is returned.
        if (found >= 0) {
            if (instant > Long.MIN_VALUE) {
                return instant - 1;
            }
        } else {
            index = found ^ (-1);
            if (index >= transitions.length) {
                RecurringZone recurringZone = this.tailZone;
                if (recurringZone != null) {
                    long previous = recurringZone.previousTransition(instant);
                    // The tail's answer is used only if it is earlier than instant; otherwise the
                    // code falls through to the last table transition.
                    if (previous < instant) {
                        return previous;
                    }
                }
            } else if (index <= 0) {
                // An instant before the first transition has no earlier entry and is returned
                // unchanged.
                return instant;
            }
            // Reports one less than the preceding transition. For example, with transitions {100,
            // 200}, instant 150 gives 99, and instant 250 with no tail gives 199.
            long before = transitions[index - 1];
            if (before > Long.MIN_VALUE) {
                return before - 1;
            }
        }
        return instant;
    }

}
