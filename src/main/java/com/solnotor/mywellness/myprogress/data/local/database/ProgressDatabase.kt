package com.solnotor.mywellness.myprogress.data.local.database

import android.content.Context
import biometric.BiometricCategory
import biometric.BiometricDescriptor
import biometric.MeasurementDescriptor

/**
 * The progress store of the measures: biometric categories, measurement descriptors and
 * biometric descriptors, as the last fetch from the backend gave them. Held for the process (one
 * instance per application); the measures repository fetches again whenever a part is missing.
 */
class ProgressDatabase private constructor() {

    private val progressDao = ProgressDao()

    fun getProgressDao(): ProgressDao = progressDao

    fun clearAllTables() = progressDao.clear()

    class ProgressDao {
        private val categories = mutableListOf<BiometricCategory>()
        private val measurementDescriptors = mutableListOf<MeasurementDescriptor>()
        private val biometricDescriptors = LinkedHashMap<String, BiometricDescriptor>()

        /** A descriptor with an id already stored replaces it. */
        @Synchronized
        fun insertBiometricDescriptors(biometrics: List<BiometricDescriptor>) {
            biometrics.forEach { biometricDescriptors[it.descriptorId] = it }
        }

        @Synchronized
        fun getBiometricDescriptor(id: String): BiometricDescriptor? = biometricDescriptors[id]

        /** Equal categories are stored once. */
        @Synchronized
        fun insertCategories(categories: List<BiometricCategory>) {
            this.categories.removeAll(categories)
            this.categories.addAll(categories)
        }

        @Synchronized
        fun getCategories(): List<BiometricCategory> = categories.toList()

        /** A descriptor with an id already stored replaces it. */
        @Synchronized
        fun insertMeasurementDescriptors(measurements: List<MeasurementDescriptor>) {
            val ids = measurements.map { it.descriptorId }
            measurementDescriptors.removeAll { it.descriptorId in ids }
            measurementDescriptors.addAll(measurements)
        }

        @Synchronized
        fun getMeasurementDescriptors(): List<MeasurementDescriptor> = measurementDescriptors.toList()

        @Synchronized
        fun clear() {
            categories.clear()
            measurementDescriptors.clear()
            biometricDescriptors.clear()
        }
    }

    companion object {
        @Volatile
        private var instance: ProgressDatabase? = null

        fun getDatabase(context: Context): ProgressDatabase =
            instance ?: synchronized(this) { instance ?: ProgressDatabase().also { instance = it } }
    }
}
