/*
 * Gives subclasses protected access to a ClearableStorage of type T and a BaseService of type Y.
 */
package app.data.base

import storage.ClearableStorage
import client.BaseService

abstract class BaseRepository<T : ClearableStorage, Y : BaseService>(
    protected val storage: T,
    protected val service: Y
)
