package com.solnotor.mywellness.core.local

import storage.ClearableStorage

/**
 * Storage without local data, so clearing it does nothing
 */
class CoreStorage : ClearableStorage {

    /**
     * Required by ClearableStorage; stays a no-op because nothing is stored here.
     */
    override fun clear() { /* purposely left empty */ }

}
