// Stand-in for the Samsung Health Data SDK (a download from Samsung, in no Maven repository). The
// device has no Samsung Health: connecting fails with PLATFORM_NOT_INSTALLED, no permission is held.
package com.samsung.android.sdk.healthdata

import android.database.Cursor
import android.os.Handler

class HealthDataResolver(private val store: HealthDataStore, private val handler: Handler?) {

    enum class SortOrder { ASC }

    class Filter private constructor(val property: String, val value: Any) {
        companion object {
            @JvmStatic
            fun greaterThan(property: String, value: Long): Filter = Filter(property, value)
        }
    }

    class ReadRequest private constructor(val dataType: String?, val filter: Filter?, val sortProperty: String?, val sortOrder: SortOrder?) {
        class Builder {
            private var dataType: String? = null
            private var filter: Filter? = null
            private var sortProperty: String? = null
            private var sortOrder: SortOrder? = null

            fun setDataType(type: String): Builder = apply { dataType = type }
            fun setFilter(filter: Filter): Builder = apply { this.filter = filter }
            fun setSort(property: String, order: SortOrder): Builder = apply { sortProperty = property; sortOrder = order }
            fun build(): ReadRequest = ReadRequest(dataType, filter, sortProperty, sortOrder)
        }
    }

    class ReadResult(status: Int, val resultCursor: Cursor?) : HealthResultHolder.BaseResult(status)

    /** Without Samsung Health there is no data: the read fails (status 0, no cursor). */
    fun read(request: ReadRequest): HealthResultHolder<ReadResult> = HealthResultHolder(ReadResult(0, null))
}
