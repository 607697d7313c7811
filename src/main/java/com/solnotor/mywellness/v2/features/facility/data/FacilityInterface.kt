package com.solnotor.mywellness.v2.features.facility.data

import app.reflection.registry.FeatureModule

/**
 * The feature module that reacts to facility choices (info, join, change). InterfaceRegistry.getFacilityInterface creates it from the class named in the
 * string resource mywellness_factory_facility_interface.
 */
interface FacilityInterface : FeatureModule
