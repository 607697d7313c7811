package usermodel

/**
 * What a facility offers its member: the action codes it grants (e.g. "tp_wizard") and the tiles of
 * its club home, as the service merges the facility's set-up with what it grants the user.
 */
class FacilityUserActions(
    val actions: List<String> = emptyList(),
    val tiles: List<FacilityAreaTile> = emptyList()
)
