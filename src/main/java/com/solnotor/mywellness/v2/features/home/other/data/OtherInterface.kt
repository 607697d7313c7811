package com.solnotor.mywellness.v2.features.home.other.data

import app.reflection.registry.FeatureModule

/**
 * The feature module behind the settings ("Other") list. InterfaceRegistry.getOtherInterface creates it from the class named in the
 * string resource mywellness_factory_other_interface.
 */
interface OtherInterface : FeatureModule
