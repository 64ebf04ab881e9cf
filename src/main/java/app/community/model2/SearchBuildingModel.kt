/*
 * Immutable building search entry holding location text fields and a type tag; data class equality
 * compares all six fields.
 */
package app.community.model2

data class SearchBuildingModel(
    val buildingId: String,
    val county: String,
    val district: String,
    val road: String,
    val address: String,
    val type: BuildingType,
) {
    /**
     * A sealed hierarchy of two singleton objects, so a when over type can cover both cases
     * without an else branch.
     */
    sealed class BuildingType {

        object RegularBuildingItemType : BuildingType()

        object AddBuildingItemType : BuildingType()
    }
}
