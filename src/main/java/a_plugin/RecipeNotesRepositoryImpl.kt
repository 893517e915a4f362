/*
 * Implements RecipeNotesRepository around three collaborators fixed at construction: a NoteApi, an
 * ScsHomeLoader and a RecipeNoteDtoMapper.
 */
package a_plugin

class RecipeNotesRepositoryImpl : RecipeNotesRepository {

    val recipeNotesHomeRepository: ScsHomeLoader
    val api: NoteApi
    val mapper: RecipeNoteDtoMapper

    constructor(api: NoteApi, recipeNotesHomeRepository: ScsHomeLoader, mapper: RecipeNoteDtoMapper) {
        this.api = api
        this.recipeNotesHomeRepository = recipeNotesHomeRepository
        this.mapper = mapper
    }

    companion object
}
