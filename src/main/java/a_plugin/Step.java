/*
 * Declares a single action with no arguments and no result, run through execute.
 */
package a_plugin;

public interface Step {
   void execute();
}
