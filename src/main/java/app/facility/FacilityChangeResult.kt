package app.facility

/**
 * The outcome of joining a facility: whether the change went through, and whether the member's
 * data had been synced before it (the home screen then starts from the synced data).
 */
data class FacilityChangeResult(
    val isChangeConfirmed: Boolean,
    val wasSynced: Boolean
)
