// Stand-in for Google Fit (play-services-fitness, served only by Google's Maven repository). The
// device has no Google Fit: reads fail, and no account is ever signed in to grant access.
package com.google.android.gms.fitness

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.fitness.data.DataType

class FitnessOptions private constructor(val dataTypes: Map<DataType, Int>) : GoogleSignInOptionsExtension {

    class Builder internal constructor() {
        private val types = LinkedHashMap<DataType, Int>()
        fun addDataType(type: DataType, access: Int): Builder = apply { types[type] = access }
        fun build(): FitnessOptions = FitnessOptions(types)
    }

    companion object {
        const val ACCESS_READ = 0

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
