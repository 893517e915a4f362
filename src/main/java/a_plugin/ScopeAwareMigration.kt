package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The migration of the app's Realm configuration: runs each step of the scope's "realm migrations"
 * list in order, oldest first; each step checks the old version itself. The list is resolved when
 * a migration runs, so its steps may use definitions registered after the configuration.
 */
class ScopeAwareMigration(private val scope: Scope) : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        scope.get<List<RealmMigration>>(named("realm migrations")).forEach { it.migrate(realm, oldVersion, newVersion) }
    }
}
