/*
 * ViewModel base class that disposes every subscription added to its shared CompositeDisposable
 * once the ViewModel is cleared.
 */
package a_plugin;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class DisposableViewModel extends androidx.lifecycle.ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCleared() {
        super.onCleared();
        // After dispose, the composite stays disposed, and anything added later is disposed
        // immediately instead of being kept.
        this.disposables.dispose();
    }
}
