package a_plugin

import java.util.UUID

/** New random ids (the recipe details' request owner id). */
class UuidSource {
    fun randomUuid(): String = UUID.randomUUID().toString()
}
