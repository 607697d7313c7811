package com.solnotor.mywellness.v2.features.services.book.data

import app.reflection.registry.FeatureModule

/**
 * The feature module of the service booking screen. InterfaceRegistry.getServiceBookingInterface creates it from the class named in the
 * string resource mywellness_factory_service_booking_interface.
 */
interface ServiceBookingInterface : FeatureModule
