/*
 * Biometric kinds matched to JSON by exact constant name, so renaming any constant,
 * FatMassPercentace included, changes which strings parse.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

enum class BiometricTypes {
    _Undefined,
    BMI,
    BMR,
    BoneMass,
    CyclingTrainingExpertise,
    FatFreeMass,
    FatMass,
    FatMassPercentace,
    MuscleMass,
    PowerThreshold,
    SkeletalMuscleMass,
    SkeletalMuscleMassPerc,
    TotalBodyWater,
    UserWeight
}
