package app.workout

/**
 * The workout service's requests, created on WorkoutClient's Retrofit instance. The app calls
 * none of them yet.
 */
interface WorkoutRequest
