/*
 * Builds a parse error message only when invoked. The message joins the input string, the
 * description of the operation at index in the token sequence, and the failure's message.
 */
package a_plugin;

import kotlin.jvm.functions.Function0;

public final class InterpretErrorMessage implements Function0 {
    public final String input;
    public final PathSequence tokens;
    public final int index;
    public final ParseFailure expectation;

    public InterpretErrorMessage(String input, PathSequence tokens, int index, ParseFailure expectation) {
        this.input = input;
        this.tokens = tokens;
        this.index = index;
        this.expectation = expectation;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = StringBuilders.concat("Can not interpret the string '", this.input, "");

        // index must be within the operations list, or get throws.
        sb.append(((ParseOperation) this.tokens.operations.get(this.index)).description).append(": ").append(expectation.message());
        return sb.toString();
    }
}
