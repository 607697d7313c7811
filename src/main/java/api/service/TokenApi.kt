package api.service

/**
 * The pay service's token requests, created on api.client.ApiClient's Retrofit instance. The app
 * calls none of them yet.
 */
interface TokenApi
