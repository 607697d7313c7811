package com.solnotor.mywellness.v2.features.services.details.data

import app.reflection.registry.FeatureModule

/**
 * The feature module of the service details screen. InterfaceRegistry.getServiceDetailsInterface creates it from the class named in the
 * string resource mywellness_factory_service_details_interface.
 */
interface ServiceDetailsInterface : FeatureModule
