/*
 * Converts a recipe note transfer object into a RecipeNote by copying its six fields unchanged,
 * exposed through an untyped Mapper.
 */
package a_plugin

import com.evromex.android.recipe.data.RecipeNoteDto

class RecipeNoteDtoMapper : Mapper<Any?, Any?> {
    override fun map(input: Any?): Any? {
        // The input must be a RecipeNoteDto; null or any other type makes this cast throw.
        return Companion.toRecipeNote(dataModel = input as RecipeNoteDto)
    }

    companion object {
        @JvmStatic
        internal fun toRecipeNote(dataModel: RecipeNoteDto): RecipeNote {
            with(dataModel) {
                return RecipeNote(
                    noteId = noteId,
                    userId = userId,
                    recipeId = recipeId,
                    text = text,
                    createdAt = createdAt,
                    modifiedAt = modifiedAt,
                )
            }
        }
    }
}
