package core

import app.data.base.BaseRepository
import app.network.api.toResource
import com.solnotor.mywellness.core.local.CoreStorage
import coreapi.CoreApi
import resource.Resource

/**
 * Core service data that has no local copy (CoreStorage keeps nothing).
 */
open class CoreRepository(storage: CoreStorage, service: CoreApi) :
    BaseRepository<CoreStorage, CoreApi>(storage, service) {

    /** The link that opens the facility's companion app; an answer without one is empty. */
    suspend fun getTgAppLink(): Resource<String> =
        service.getTgAppAccessLink().toResource { it.url.orEmpty() }
}
