/*
 * Keeps a cursor that starts at root, together with a state number and pending flags that reset
 * puts back to their starting values; isEmojiPresentation answers from the entry under the current
 * cursor.
 */
package a_plugin;

public final class EmojiSequenceMatcher {
    public final CharacterCursor root;
    public CharacterCursor cursor;
    public CharacterCursor previous;
    public int state = 1;
    public int pendingFlags;
    public int lastCodePoint;

    public EmojiSequenceMatcher(CharacterCursor root) {
        this.root = root;
        this.cursor = root;
    }

    /**
     * Leaves previous and lastCodePoint as they were.
     */
    public final void reset() {
        this.state = 1;
        this.cursor = this.root;
        this.pendingFlags = 0;
    }

    /**
     * True when field 6 of the current entry's table holds a nonzero byte; a zero offset means the
     * field is absent, and then only the last code point decides.
     */
    public final boolean isEmojiPresentation() {
        PropertyTable table = this.cursor.entry.table();
        int offset = table.fieldOffset(6);
        if (offset != 0) {
            byte stored = table.buffer.get(offset + table.position);
            if (stored != 0) return true;
        }
        // U+FE0F, variation selector 16
        return this.lastCodePoint == 65039;
    }
}
