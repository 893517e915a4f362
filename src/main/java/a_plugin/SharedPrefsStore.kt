package a_plugin

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStore(context: Context) : KeyValueStore {

    /**
     * Mode 0 is Context.MODE_PRIVATE; every instance shares the same preferences file.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(
        "globalSharedPreferences",
        0,
    )

    override fun setValue(key: String, value: String): CompletableTask =
        CompletableFromRunnable(PairTaskRunnable(this, key, value, 20))

    /**
     * Always throws; callers must not watch values through this store.
     */
    override fun watchValue(key: String): ValueLookup {
        throw Exception("Not yet implemented")
    }

    override fun clear(): CompletableTask =
        CompletableFromAction(ReceiverAction(this, 12))

    override fun contains(key: String): SingleTask<Boolean> =
        SingleFromCallable(KeyTaskCallable(17, this, key))

    /**
     * A missing key returns fallback; the non-null assertion then holds, because fallback is
     * non-null.
     */
    override fun getValue(key: String, fallback: String): String =
        prefs.getString(key, fallback)!!

    override fun remove(key: String): CompletableTask =
        CompletableFromRunnable(KeyTaskRunnable(19, this, key))

    companion object
}
