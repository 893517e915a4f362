/*
 * Turns a pair of placeholders and devices into a CampaignViewModel that holds the first
 * placeholder whose id belongs to an unowned device, or null when none does.
 */
package a_plugin

class MatchingRuleResolver : ResultProvider<Pair<RecipeIdentifier, List<*>?>, CampaignViewModel> {
    override fun resolve(domainModel: Pair<RecipeIdentifier, List<*>?>): CampaignViewModel {
        val currentCampaign = domainModel.findFirstMatch()

        return CampaignViewModel(currentCampaign)
    }
}

private fun Pair<RecipeIdentifier, List<*>?>.findFirstMatch(): Campaign? {
    val outerPlaceholders = first
    val devices = second
    return outerPlaceholders.a.firstNotNullOfOrNull { placeholder ->
        val unownedDevices = devices?.let { of0.z(it) }?.filterNot { (it as CollectionDevice).isOwned }.orEmpty()
        if (unownedDevices.isNotEmpty() && unownedDevices.any { (it as CollectionDevice).id == placeholder.a }) {
            Campaign(
                placeholder.a,
                placeholder.b,
                placeholder.c,
                placeholder.d,
                placeholder.e,
                placeholder.f,
                placeholder.g,
                placeholder.h
            )
        } else null
    }
}
