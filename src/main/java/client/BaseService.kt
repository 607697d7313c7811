package client

/** What the service factories (app.network.api.BaseApiClient) are known as. */
interface BaseService
