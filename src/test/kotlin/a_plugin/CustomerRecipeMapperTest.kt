/*
 * Checks how a CustomerRecipeResponseDto becomes a CustomerRecipe, using the mapper both through
 * an instance (map) and through toRecipeItem called on the class.
 */
package a_plugin

import com.evromex.android.customerrecipes.data.CustomerRecipeContentDto
import com.evromex.android.customerrecipes.data.CustomerRecipeResponseDto
import com.evromex.android.customerrecipes.data.DescriptiveAssetsDto
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class CustomerRecipeMapperTest {

    /**
     * Only the work status and the asset list vary. The id "cr-1", Date(1000), the title and
     * "PT20M" stay fixed, so the expected values can be written out in full.
     */
    private fun response(workStatus: String?, assets: List<DescriptiveAssetsDto>?) = CustomerRecipeResponseDto(
        "cr-1", Date(1000), CustomerRecipeContentDto("Pancakes", assets, "PT20M"), workStatus
    )

    @Test
    fun aSharedRecipeIsPublicAndShowsItsFirstSquareImage() {
        val recipe = CustomerRecipeMapper().map(
            response("PUBLIC", listOf(DescriptiveAssetsDto("first.jpg"), DescriptiveAssetsDto("second.jpg")))
        )
        // Of two assets, only the first one's URL becomes imageUrl, and the string "PUBLIC" maps
        // to WorkStatus.PUBLIC.
        assertEquals(CustomerRecipe("cr-1", Date(1000), "Pancakes", "first.jpg", WorkStatus.PUBLIC, "PT20M"), recipe)
    }

    @Test
    fun aRecipeWithoutStatusOrImagesIsPrivateWithNoImage() {
        val recipe = CustomerRecipeMapper.toRecipeItem(response(null, null))
        // A null status falls back to PRIVATE, and a null asset list gives a null imageUrl rather
        // than an error.
        assertEquals(WorkStatus.PRIVATE, recipe.workStatus)
        assertEquals(null, recipe.imageUrl)
    }
}
