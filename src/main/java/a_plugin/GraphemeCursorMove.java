/*
 * An edit command that collapses the selection and then moves the cursor by a signed number of
 * character boundaries, as reported by java.text.BreakIterator. Positive amounts move forward and
 * negative ones move backward. An amount of zero leaves the cursor at the selection start.
 */
package a_plugin;

import java.text.BreakIterator;

public final class GraphemeCursorMove implements EditCommand {
    public final int amount;

    public GraphemeCursorMove(int n) {
        this.amount = n;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        // When cursor() reports -1, the selection is first collapsed to selectionStart so that the
        // move begins from there.
        if (buffer.cursor() == -1) {
            int pos = buffer.selectionStart;
            buffer.setSelection(pos, pos);
        }
        int cursor = buffer.selectionStart;
        String text = buffer.text.toString();
        int i;
        int j;
        if (this.amount > 0) {
            for (i = 0; i < this.amount; ++i) {
                // A fresh iterator is set up on every step. following returns the next boundary
                // after the cursor; for example, on "ab" with an amount of 2, the cursor goes 0 →
                // 1 → 2.
                BreakIterator breakIter = BreakIterator.getCharacterInstance();
                breakIter.setText(text);
                j = breakIter.following(cursor);
                // -1 is BreakIterator.DONE, meaning no boundary remains, so the move stops early
                // at the edge of the text.
                if (j == -1) {
                    break;
                }
                cursor = j;
            }
        } else {
            for (i = 0; i < -this.amount; ++i) {
                BreakIterator breakIter2 = BreakIterator.getCharacterInstance();
                breakIter2.setText(text);
                j = breakIter2.preceding(cursor);
                if (j == -1) {
                    break;
                }
                cursor = j;
            }
        }
        buffer.setSelection(cursor, cursor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashCode depend only on amount.
        return obj instanceof GraphemeCursorMove && this.amount == ((GraphemeCursorMove)obj).amount;
    }

    @Override
    public final int hashCode() {
        return this.amount;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendAndClose(new StringBuilder("MoveCursorCommand(amount="), this.amount, ')');
    }
}
