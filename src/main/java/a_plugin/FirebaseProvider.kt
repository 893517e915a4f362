/*
 * Builds an event object from the FirebaseApp that the wrapped provider supplies.
 */
package a_plugin

import com.google.firebase.FirebaseApp

class FirebaseProvider(
    val firebaseProvider: InstanceProvider
) : InstanceFactory {

    override fun get(): Any? {
        val firebaseApp = firebaseProvider.get() as FirebaseApp
        return EventFactory.create(firebaseApp)
    }
}
