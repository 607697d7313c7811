package app.workout

/**
 * The biometric requests of the workout service, created on WorkoutClient's Retrofit instance.
 * The app calls none of them yet.
 */
interface BiometricRequest
