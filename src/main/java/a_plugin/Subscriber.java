/*
 * Callback interface for a stream: subscription handle, items, completion and errors.
 */
package a_plugin;

public interface Subscriber {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(Disposable disposable);
}
