package model

/** A facility the user visited, as kept in the visit log, or the facility user data's stand-in. */
class FacilityInfo
