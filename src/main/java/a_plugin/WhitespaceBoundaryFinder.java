/*
 * Walks break-iterator boundaries in the text, skipping those next to whitespace, to find the
 * nearest word start or end in either direction. Each method returns -1 when no such boundary
 * exists.
 */
package a_plugin;

public final class WhitespaceBoundaryFinder implements TextBoundaryFinder {

    public final CharSequence text;

    public final BoundaryIterator breakIterator;

    public WhitespaceBoundaryFinder(CharSequence text, BoundaryIterator breakIterator) {
        this.text = text;
        this.breakIterator = breakIterator;
    }

    @Override
    public final int nextNonWhitespaceStart(int i) {
        int h = this.breakIterator.following(i);
        // The check is on the character at the boundary, so the result is a word start; reaching
        // the text end counts as none. For example, with "ab  cd" and word boundaries 2 and 4, a
        // search from 0 skips 2 (a space) and returns 4.
        while (h != -1 && h != this.text.length() && Character.isWhitespace(this.text.charAt(h))) {
            h = this.breakIterator.following(h);
        }
        if (h == -1 || h == this.text.length()) {
            return -1;
        }
        return h;
    }

    @Override
    public final int previousNonWhitespaceEnd(int i) {
        int i2 = this.breakIterator.preceding(i);
        // The check is on the character before the boundary, so the result is a word end; reaching
        // 0 counts as none.
        while (i2 != -1 && i2 != 0 && Character.isWhitespace(this.text.charAt(i2 - 1))) {
            i2 = this.breakIterator.preceding(i2);
        }
        if (i2 == -1 || i2 == 0) {
            return -1;
        }
        return i2;
    }

    @Override
    public final int previousNonWhitespaceStart(int i) {
        int i2 = this.breakIterator.preceding(i);
        // This also checks the character at the boundary, but only -1 stops the search, so a start
        // at offset 0 can be returned.
        while (i2 != -1 && Character.isWhitespace(this.text.charAt(i2))) {
            i2 = this.breakIterator.preceding(i2);
        }
        if (i2 == -1) {
            return -1;
        }
        return i2;
    }

    @Override
    public final int nextNonWhitespaceEnd(int i) {
        int h = this.breakIterator.following(i);
        // This checks the character before the boundary, giving a word end; only -1 means none, so
        // the text length itself can be returned.
        while (h != -1 && Character.isWhitespace(this.text.charAt(h - 1))) {
            h = this.breakIterator.following(h);
        }
        if (h == -1) {
            return -1;
        }
        return h;
    }
}
