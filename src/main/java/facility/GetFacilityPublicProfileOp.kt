package facility

/**
 * The asynchronous operation Application registers under the name
 * "com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST".
 */
class GetFacilityPublicProfileOp
