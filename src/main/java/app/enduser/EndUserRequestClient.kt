/*
 * Holds one shared client whose retrofit, inherited from ApiClient, creates both request
 * interfaces; getOrCreate builds it lazily under a lock, while storeInstance can replace it at any
 * time.
 */
package app.enduser

import app.api.enduser.EndUserRequest
import app.api.enduser.FacilityApi as EndUserRequestNew
import app.api.enduser.EndUserApi as EndUserRequestRaw
import app.network.ApiClient

class EndUserRequestClient private constructor(url: String) : ApiClient(url) {
  val rawRequests: EndUserRequest = EndUserRequest(retrofit.create(EndUserRequestRaw::class.java))
  val newRequests: EndUserRequestNew = retrofit.create(EndUserRequestNew::class.java)

  companion object Factory {
    @Volatile
    private var instance: EndUserRequestClient? = null

    val peekInstance: EndUserRequestClient?
      get() = instance

    fun getInstance(): EndUserRequestClient? = instance

    fun getOrCreate(url: String): EndUserRequestClient {
      // The url is used only on first creation and is ignored after that; the unlocked read skips
      // the lock once an instance exists, and the recheck inside the lock stops two threads from
      // both constructing one.
      return peekInstance ?: synchronized(this) {
        instance ?: EndUserRequestClient(url).also { storeInstance(it) }
      }
    }

    fun storeInstance(client: EndUserRequestClient) {
      instance = client
    }
  }
}
