package app.cms

import app.cms.api.EquipmentApi
import app.network.ApiClient

/** The CMS service client (equipment search) on the cms service address; one per process. */
class CmsClient private constructor(url: String) : ApiClient(url) {
    val equipmentApi: EquipmentApi = retrofit.create(EquipmentApi::class.java)

    companion object {
        @Volatile
        var instance: CmsClient? = null
            private set

        // Once an instance exists it is returned as is and url is ignored.
        fun create(url: String): CmsClient {
            return instance ?: synchronized(this) {
                instance ?: CmsClient(url).also { instance = it }
            }
        }
    }
}
