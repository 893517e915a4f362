/*
 * Calls a named function from a script scope with the scope and the argument list.
 */
package a_plugin;

import java.util.ArrayList;

public final class FunctionCallEvaluator extends Evaluator {
    @Override
    public final ScriptValue evaluate(String methodName, ScriptScope environment, ArrayList parameters) {
        // A null, empty or unbound name fails with "Command not found".
        if (methodName == null || methodName.isEmpty() || !environment.has(methodName)) {
            throw new IllegalArgumentException(StringUtils2.concat("Command not found: ", methodName));
        }
        ScriptValue temp = environment.get(methodName);
        // A bound value that is not a ScriptFunction fails with "is not defined".
        if (temp instanceof ScriptFunction) {
            return ((ScriptFunction) temp).call(environment, parameters);
        }
        throw new IllegalArgumentException(StringUtils3.concat("Function ", methodName, " is not defined"));
    }
}
