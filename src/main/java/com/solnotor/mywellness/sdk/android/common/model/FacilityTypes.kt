/*
 * Lists the facility kinds after _Undefined. Facility2.facilityType, FacilityModel.facilityTypes
 * and the FacilityType alias all use it, so a renamed or reordered constant reaches each of them.
 */
package com.solnotor.mywellness.sdk.android.common.model

enum class FacilityTypes {
    _Undefined,
    Private,
    HomeEquipmentReseller,
    SchoolAndUniversity,
    MilitaryUniformService,
    PublicAuthority,
    HotelAndResort,
    CorporateClub,
    SportClubAndAssociation,
    Spa,
    MedicalAndHealth,
    Residential,
    Cruise,
    ManagementCompanyAndContract,
    LeisureClub,
    BoutiqueFitnessStudio,
    TGEmployeeAndAgent,
    LeasingCompany,
    OutdoorPlace,
    PrivateClub
}
