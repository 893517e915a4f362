package a_plugin

import io.realm.RealmConfiguration

/** Holds the configuration every Realm instance of the app is opened with. */
class RealmFactory(@JvmField val configuration: RealmConfiguration)
