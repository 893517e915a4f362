/*
 * Callback interface whose single method receives an InnerCompletableObserver.
 */
package a_plugin;

public interface UpdateListener {

    void onUpdate (InnerCompletableObserver info);

}
