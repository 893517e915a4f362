/*
 * A ResultListener that is also told of failures through onError.
 */
package a_plugin;

public interface ErrorHandler2 extends ResultListener {
   void onError(Throwable error);
}
