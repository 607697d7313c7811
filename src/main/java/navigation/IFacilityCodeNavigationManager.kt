package navigation

/** The host of the facility-code screen (FacilityCodeActivity). */
interface IFacilityCodeNavigationManager
