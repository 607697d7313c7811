/*
 * Implements ClearableStorage with a clear() that does nothing and keeps no state.
 */
package com.solnotor.mywellness.results.data.local

import storage.ClearableStorage

class ResultsStorage : ClearableStorage {
    override fun clear() {
    }
}
