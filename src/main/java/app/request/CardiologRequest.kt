package app.request

/**
 * The training service's cardio log requests, created on app.client.RequestClient's Retrofit instance.
 * The app calls none of them yet.
 */
interface CardiologRequest
