/*
 * Builds Retrofit proxies for five request interfaces from the inherited `retrofit` when an
 * instance is constructed, and keeps one process-wide instance in the companion using
 * double-checked locking. Only the QR code proxy is reachable from outside.
 */
package app.client

import app.network.ApiClient
import app.request.CardiologRequest
import app.request.LibraryRequest
import app.request.LogbookRequest
import app.request.QrCodeRequest
import app.request.UserRequest

/**
 * Holds the request APIs built on this client's Retrofit instance and keeps one shared instance.
 */
class RequestClient private constructor(baseV2ServiceUrl: String): ApiClient(baseV2ServiceUrl) {
  private val userRequest: UserRequest = retrofit.create(UserRequest::class.java)
  private val logbookRequest: LogbookRequest = retrofit.create(LogbookRequest::class.java)
  private val cardiologRequest: CardiologRequest = retrofit.create(CardiologRequest::class.java)
  private val libraryRequest: LibraryRequest = retrofit.create(LibraryRequest::class.java)
  private val qrCodeRequest: QrCodeRequest = retrofit.create(QrCodeRequest::class.java)

  val qrCodeRequestClient: QrCodeRequest get() = qrCodeRequest

  companion object {
    @Volatile
    var instance: RequestClient? = null

    /**
     * Only the first successful call uses `url`; later calls return the existing client even if
     * they pass a different URL.
     */
    fun getOrCreate(url: String): RequestClient {
      return instance ?: synchronized(this) {
        // The second null check stops two threads that both saw null from each building a client.
        instance ?: RequestClient(url).also { instance = it }
      }
    }
  }
}
