/*
 * toString wraps the stored label in angle brackets, so the label "x" prints as "<x>".
 */
package a_plugin;

public final class Bracketed {
    public final String label;

    public Bracketed(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("<"), this.label, '>');
    }
}
