/*
 * Value object with three string identifiers and two flags, isSyncedAdd and markedForDeletion. The
 * flags default to true and false, so a model built without them counts as synced and not deleted.
 */
package a_plugin

class ShoppingListRecipeModel(
    val recipeId: String,
    val id: String,
    val localId: String,
    val isSyncedAdd: Boolean = true,
    val markedForDeletion: Boolean = false
) {
    /**
     * All five fields must match, so two models that differ only in markedForDeletion are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingListRecipeModel) return false
        return recipeId == other.recipeId &&
                id == other.id &&
                localId == other.localId &&
                isSyncedAdd == other.isSyncedAdd &&
                markedForDeletion == other.markedForDeletion
    }

    /**
     * Uses the same five fields as equals with multiplier 31, so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = recipeId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + localId.hashCode()
        result = 31 * result + isSyncedAdd.hashCode()
        result = 31 * result + markedForDeletion.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShoppingListRecipeModel(recipeId=$recipeId, id=$id, localId=$localId, " +
                "isSyncedAdd=$isSyncedAdd, markedForDeletion=$markedForDeletion)"
    }
}
