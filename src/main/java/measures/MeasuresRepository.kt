/*
 * Stores and loads body measurements by pairing the remote measures service with local measures
 * storage, and hands results to callers either directly as DataResult values or as LiveData of
 * Resource. The LiveData methods all follow the same order: set loading synchronously, do the
 * service or storage work on an AppExecutors thread, then post exactly one success or error.
 * buildMeasureValues turns raw composition numbers into one value per biometric of a measurement
 * descriptor, and it is shared by the save flow and the preview flow. getLastMeasures merges two
 * remote responses through RemoteLastMeasures into a LastMeasures snapshot, which is written to
 * storage and partly kept in memory.
 */
package measures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.base.BaseRepository
import app.data.result.DataResult
import app.data.util.combineResults
import app.data.util.toResult
import app.network.api.MeasuresService
import common.AppExecutors
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource
import app.util.filterMap
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricHistoryResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData as BiometricResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.LastBiometricsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData as MeasurementResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricItem
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import biometric.BiometricCategory
import biometric.BiometricDescriptor
import biometric.BiometricMeasure
import biometric.MeasurementDescriptor
import java.util.Date

class MeasuresRepository(
    measuresStorage: MeasuresStorage,
    measuresService: MeasuresService
) : BaseRepository<MeasuresStorage, MeasuresService>(measuresStorage, measuresService) {

    /**
     * Read from storage once, when the repository is constructed; later calls to setFavorite do
     * not reassign this property.
     */
    val favorites = storage.getFavorites()

    /**
     * Each item is matched by its type, in input order, and items of any other type are dropped,
     * so the result can be shorter than biometricList. Duplicate types give duplicate entries.
     * Only BMI keeps the descriptor's own unit; all other types get a fixed unit.
     */
    private fun buildMeasureValues(
        biometricList: List<BiometricItem>,
        weight: Double,
        bmi: Double,
        fatMass: Double,
        fatMassPerc: Double,
        leanBodyMass: Double,
        muscleMass: Double,
        totalBodyWater: Double,
        bmr: Double,
        boneMass: Double
    ): List<Triple<BiometricItem, Double, MeasurementUnitTypes>> {

        return biometricList.mapNotNull {
            when (it.type) {
                BiometricTypes.BMI -> Triple(it, bmi, it.descriptor.unit)
                BiometricTypes.FatMass -> Triple(it, fatMass, MeasurementUnitTypes.Kg)
                BiometricTypes.FatMassPercentace -> Triple(it, fatMassPerc, MeasurementUnitTypes.Percent)
                BiometricTypes.FatFreeMass -> Triple(it, leanBodyMass, MeasurementUnitTypes.Kg)
                // muscle mass is derived from lean body mass minus bone mass
                BiometricTypes.MuscleMass -> Triple(it, leanBodyMass - boneMass, MeasurementUnitTypes.Kg)
                BiometricTypes.TotalBodyWater -> Triple(it, totalBodyWater, MeasurementUnitTypes.Kg)
                BiometricTypes.UserWeight -> Triple(it, weight, MeasurementUnitTypes.Kg)
                BiometricTypes.BMR -> Triple(it, bmr, MeasurementUnitTypes.Kcal)
                BiometricTypes.BoneMass -> Triple(it, boneMass, MeasurementUnitTypes.Kg)
                BiometricTypes.SkeletalMuscleMass -> Triple(it, muscleMass, MeasurementUnitTypes.Kg)
                // Worked example: muscleMass 30 and weight 75 give 30 / 75 * 100 = 40 percent.
                // With weight 0 the Double division yields Infinity or NaN rather than throwing.
                BiometricTypes.SkeletalMuscleMassPerc -> Triple(it, muscleMass / weight * 100, MeasurementUnitTypes.Percent)
                else -> null
            }
        }
    }

    fun isFavorite(measureId: String): Boolean {
        // Pure delegation to storage, running on the caller's thread.
        return storage.isFavorite(measureId)
    }

    suspend fun fetchMeasurements(): DataResult<List<MeasurementResponse>> {
        // The lambda picks the measurements list out of the successful response body.
        return service.getMeasurements().toResult { this.measurements }
    }

    /**
     * Each call builds a new resource, so the measures cache below lives only as long as that one
     * LiveData.
     */
    fun loadBiometricMeasures(biometricDescriptorId: String): LiveData<Resource<List<BiometricMeasure>>> {
        return object : NetworkBoundResource<List<BiometricMeasure>, BiometricHistoryResponse>() {
            /**
             * Starts null and is filled only by saveCallResult; loadFromDb returns it as it is.
             */
            private var measures: List<BiometricMeasure>? = null

            override suspend fun createCall(): ApiResult<BiometricHistoryResponse> {
                return service.getBiometricHistory(biometricDescriptorId)
            }

            override suspend fun loadFromDb(): List<BiometricMeasure>? = measures

            override suspend fun saveCallResult(item: BiometricHistoryResponse) {
                // Every history point becomes a BiometricMeasure, and a separate
                // BiometricDescriptor is built from the response for each point.
                measures = item.points.map {
                    BiometricMeasure(it, BiometricDescriptor(item.biometricDescriptor))
                }
            }

            override suspend fun shouldFetch(data: List<BiometricMeasure>?): Boolean {
                // True while nothing has been saved yet, so a fresh resource always asks for a
                // network call.
                return data == null || data.isEmpty()
            }
        }.asLiveData()
    }

    /**
     * Runs synchronously on the caller's thread and returns the converted service result; unlike
     * the LiveData methods, it does no thread switching.
     */
    fun saveMeasure(
        measureDate: Date,
        measureValue: Double,
        measureUnit: MeasurementUnitTypes,
        biometricDescriptorId: String,
        measureDescriptorId: String
    ): DataResult<String> {
        return service.addMeasure(
            measureDate,
            measureValue,
            measureUnit,
            biometricDescriptorId,
            measureDescriptorId
        ).toResult()
    }

    /**
     * Does two remote calls in sequence: it first fetches the measurement descriptor to learn
     * which biometrics apply, then saves the computed values together with mwcDeviceCode.
     */
    fun getBiometricMeasures(
        measureDate: Date,
        measureDescriptorId: String,
        weight: Double,
        bmi: Double,
        fatMass: Double,
        fatMassPerc: Double,
        leanBodyMass: Double,
        muscleMass: Double,
        totalBodyWater: Double,
        bmr: Double,
        boneMass: Double,
        mwcDeviceCode: Int?
    ): LiveData<Resource<List<Triple<BiometricItem, Double, MeasurementUnitTypes>>>> {

        val result =
            MutableLiveData<Resource<List<Triple<BiometricItem, Double, MeasurementUnitTypes>>>>()
        // setValue must run on the main thread, so this method has to be called there; results
        // from the worker arrive through postValue.
        result.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val response = service.getMeasurementDescriptor(measureDescriptorId)
            if (response is ApiSuccess) {
                // A descriptor with null biometrics yields an empty list, and the save call still
                // runs with that empty list.
                val measureValues = buildMeasureValues(
                    response.body.biometrics ?: emptyList(),
                    weight,
                    bmi,
                    fatMass,
                    fatMassPerc,
                    leanBodyMass,
                    muscleMass,
                    totalBodyWater,
                    bmr,
                    boneMass
                )
                if (service.saveMeasures(measureDate, measureValues, measureDescriptorId, mwcDeviceCode) is ApiSuccess) {
                    // On success it posts the values it computed, not anything returned by the
                    // save call.
                    result.postValue(Resource.success(measureValues))
                } else {
                    result.postValue(Resource.error("Unable to save the measure, retry.", null))
                }
            } else {
                // Both failure points post the same message, so callers cannot tell whether the
                // descriptor fetch or the save failed.
                result.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }

        return result
    }

    /**
     * Same flow as getBiometricMeasures, but with values the caller has already built; the
     * descriptor fetch is skipped and no device code is sent.
     */
    fun saveMeasureValues(
        measureDate: Date,
        measureDescriptorId: String,
        measureValues: List<Triple<BiometricItem, Double, MeasurementUnitTypes>>
    ): LiveData<Resource<List<Triple<BiometricItem, Double, MeasurementUnitTypes>>>> {

        val result =
            MutableLiveData<Resource<List<Triple<BiometricItem, Double, MeasurementUnitTypes>>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO().execute {
            if (service.saveMeasures(measureDate, measureValues, measureDescriptorId) is ApiSuccess) {
                result.postValue(Resource.success(measureValues))
            } else {
                result.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }
        return result

    }

    /**
     * The success value is the body returned by service.saveMeasureMap, as opposed to the input
     * echoed back.
     */
    fun saveMeasureMap(
        measureDate: Date,
        measureValues: Map<BiometricDescriptor, Pair<Double, String>>,
        measurementId: String
    ): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val response = service.saveMeasureMap(measureDate, measureValues, measurementId)
            if (response is ApiSuccess) {
                result.postValue(Resource.success(response.body))
            } else {
                result.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }
        return result
    }

    /**
     * The Boolean carried in a success is always true; failure is reported only through the error
     * Resource.
     */
    fun deleteMeasure(biometricMeasure: BiometricMeasure): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        result.value = Resource.loading()

        AppExecutors.diskIO().execute {
            if (service.deleteBiometricMeasure(biometricMeasure) is ApiSuccess) {
                result.postValue(Resource.success(true))
            } else {
                result.postValue(Resource.error("Unable to delete the measure, retry.", null))
            }
        }

        return result

    }

    /**
     * Two steps: getMeasure supplies the measure's descriptor and measurement ids, which the edit
     * call needs alongside the new date, value and the biometric's unit and descriptor id.
     */
    fun editMeasure(
        measureDate: Date,
        biometric: BiometricDescriptor,
        measureValue: Double,
        measureId: String
    ): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        result.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val tmpResponse = service.getMeasure(measureId)
            if (tmpResponse is ApiSuccess) {
                if (service.editMeasure(
                        measureDate,
                        measureValue,
                        biometric.unit,
                        biometric.descriptorId,
                        tmpResponse.body.measureDescriptorId,
                        tmpResponse.body.measurementId
                    ) is ApiSuccess
                ) {
                    result.postValue(Resource.success(true))
                } else {
                    result.postValue(Resource.error("Unable to edit the measure, retry.", null))
                }
            } else {
                // This message differs from the edit failure above, so callers can tell which of
                // the two steps failed.
                result.postValue(Resource.error("Unable to retrieve the measure, retry.", null))
            }
        }
        return result

    }

    fun setFavorite(measureId: String, favorite: Boolean): Boolean {
        // Returns whatever boolean storage reports for the change.
        return storage.favorite(measureId, favorite)
    }

    /**
     * Reads from storage only, on the io executor instead of diskIO.
     */
    fun loadBiometricDescriptor(id: String): LiveData<Resource<BiometricDescriptor>> {
        val result = MutableLiveData<Resource<BiometricDescriptor>>()
        result.value = Resource.loading()

        AppExecutors.io().execute {
            val biometricDescriptor = storage.getBiometricDescriptor(id)
            // There is no error branch: whatever storage returns is posted as a success.
            result.postValue(Resource.success(biometricDescriptor))
        }
        return result
    }

    fun fetchBiometricsByTypes(justThese: List<BiometricTypes>?): DataResult<List<BiometricResponse>> {
        // A null biometrics list in the response becomes an empty list; justThese is passed
        // through unchanged, including null.
        return service.getBiometrics(justThese).toResult { biometrics ?: emptyList() }
    }

    fun getLastMeasures(): LiveData<Resource<LastMeasures>> {
        return object : NetworkBoundResource<LastMeasures, RemoteLastMeasures>() {
            override suspend fun createCall(): ApiResult<RemoteLastMeasures> {
                // Both the measurements and the last-biometrics calls feed combineResults, and the
                // lambda wraps their two bodies for later conversion.
                return combineResults(
                    service.getMeasurements(),
                    service.getLastBiometrics()
                ) { measurements, biometrics ->
                    RemoteLastMeasures(measurements, biometrics)
                }
            }

            /**
             * Held in memory by this resource instance and starting empty, so the first loadFromDb
             * always reports missing data and triggers a fetch.
             */
            private var cachedBiometrics: List<BiometricDescriptor> = emptyList()

            /**
             * Never returns null: categories and measurement descriptors come from storage, but
             * biometrics come from the in-memory list, which holds the same instances whose
             * trendMeasures were filled in toLastMeasures.
             */
            override suspend fun loadFromDb(): LastMeasures? = LastMeasures(
                categories = storage.getCategories(),
                measurements = storage.getMeasurementDescriptors(),
                biometrics = cachedBiometrics
            )

            override suspend fun shouldFetch(data: LastMeasures?): Boolean {
                // Any empty list among the three causes a fetch; see hasMissingData.
                return data == null || data.hasMissingData()
            }

            override suspend fun saveCallResult(item: RemoteLastMeasures) {
                // The three lists are written to storage before cachedBiometrics is set, so the
                // next loadFromDb sees them all.
                val lastMeasures = item.toLastMeasures()
                storage.insertCategories(lastMeasures.categories)
                storage.insertMeasurementDescriptors(lastMeasures.measurements)
                storage.insertBiometricDescriptors(lastMeasures.biometrics)

                cachedBiometrics = lastMeasures.biometrics
            }

        }.asLiveData()
    }

    /**
     * Same descriptor lookup and value building as getBiometricMeasures, but nothing is saved; it
     * only previews the computed values.
     */
    fun fetchMeasureValues(
        measureDescriptorId: String,
        weight: Double, bmi: Double, fatMass: Double, fatMassPerc: Double,
        leanBodyMass: Double, muscleMass: Double, totalBodyWater: Double, bmr: Double, boneMass: Double
    ): LiveData<Resource<List<Triple<BiometricItem, Double, MeasurementUnitTypes>>>> {

        val result =
            MutableLiveData<Resource<List<Triple<BiometricItem, Double, MeasurementUnitTypes>>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO().execute {
            val response = service.getMeasurementDescriptor(measureDescriptorId)
            if (response is ApiSuccess) {
                val measureValues = buildMeasureValues(
                    response.body.biometrics ?: emptyList(),
                    weight, bmi, fatMass, fatMassPerc, leanBodyMass, muscleMass, totalBodyWater, bmr, boneMass
                )
                result.postValue(Resource.success(measureValues))
            } else {
                result.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }
        return result
    }

    /**
     * Storage-only read that posts whatever storage returns as a success.
     */
    fun loadMeasurementDescriptors(): LiveData<Resource<List<MeasurementDescriptor>>> {
        val result = MutableLiveData<Resource<List<MeasurementDescriptor>>>()
        result.value = Resource.loading()

        AppExecutors.io().execute {
            val measurementDescriptors = storage.getMeasurementDescriptors()
            result.postValue(Resource.success(measurementDescriptors))
        }

        return result
    }


    /**
     * Snapshot of categories, measurement descriptors and biometric descriptors. The list setters
     * are private, so the lists never change after construction.
     */
    class LastMeasures(
        categories: List<BiometricCategory>,
        measurements: List<MeasurementDescriptor>,
        biometrics: List<BiometricDescriptor>
    ) {
        var categories: List<BiometricCategory> = categories
            private set
        var measurements: List<MeasurementDescriptor> = measurements
            private set
        var biometrics: List<BiometricDescriptor> = biometrics
            private set
        /**
         * Computed once at construction; because the lists cannot be reassigned afterwards,
         * hasMissingData keeps returning this first answer.
         */
        private val hasAllData = categories.isNotEmpty() && this.measurements.isNotEmpty() && this.biometrics.isNotEmpty()
        private val missingData = !hasAllData

        fun getBiometricsForDescriptor(descriptorId: String): List<BiometricDescriptor>? {
            // Returns null when no measurement has this descriptorId. On a match it first swaps
            // the descriptor's biometrics for the snapshot's instances, which changes the matched
            // MeasurementDescriptor itself.
            return measurements.firstOrNull { it.descriptorId == descriptorId }?.also { it.linkBiometrics() }?.biometricDescriptors
        }

        fun hasMissingData(): Boolean {
            return missingData
        }

        /**
         * Equality and hashCode cover only the three lists, so the derived flags do not take part.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LastMeasures) return false

            if (categories != other.categories) return false
            if (measurements != other.measurements) return false
            if (biometrics != other.biometrics) return false

            return true
        }

        override fun hashCode(): Int {
            var result = categories.hashCode()
            result = 31 * result + measurements.hashCode()
            result = 31 * result + biometrics.hashCode()
            return result
        }

        override fun toString(): String {
            return "LastMeasures(categories=$categories, measurements=$measurements, biometrics=$biometrics)"
        }

        /**
         * Member extension, so it can only be called inside LastMeasures. Each biometric
         * descriptor is replaced by the snapshot biometric with the same descriptorId, and when
         * there is no match the original is kept.
         */
        fun MeasurementDescriptor.linkBiometrics() {
            biometricDescriptors = biometricDescriptors.map { biometricDescriptor ->
                this@LastMeasures.biometrics.firstOrNull { it.descriptorId == biometricDescriptor.descriptorId } ?: biometricDescriptor
            }
        }
    }


    /**
     * Holds both raw responses so that the conversion to LastMeasures can happen in
     * saveCallResult.
     */
    private class RemoteLastMeasures(
        private var measurementsResponse: MeasurementsResponse,
        private var lastBiometricsResponse: LastBiometricsResponse
    ) {

        /**
         * Measurements whose descriptorId is in this list are dropped by toLastMeasures.
         */
        val excludedDescriptorIds = listOf(
            "5360af9c-70a4-4084-9d95-3e311be87fc4",
            "5360af9c-70a4-4084-9d95-3e311be87fc2",
            "268715f1-dac7-4479-ac17-7ab016ed0b9c",
            "4c4fa7af-43bc-4dcc-af6d-8dd4e054fdb7"
        )

        /**
         * Last-biometric entries with these descriptor ids are dropped.
         */
        val excludedBiometricIds = listOf(
            "f792d0bf-8b88-46bd-a98e-b7ae29b2aaff"
        )

        /**
         * Matched against the biometric descriptor ids found inside each kept measurement, and
         * matching entries are removed from the biometric list.
         */
        private val excludedMeasurementIds = listOf(
            "4360af9c-70a4-4084-9d95-3e31eeeeeeee",
            "4360af9c-70a4-4084-9d95-eeeeeeeeeeee"
        )

        fun toLastMeasures(): LastMeasures {
            val categories =
                measurementsResponse.categories?.mapNotNull {
                    // A category whose conversion throws is skipped, so that one bad entry doesn't
                    // discard the rest.
                    try {
                        BiometricCategory(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: emptyList()

            val measurements = measurementsResponse.measurements

            // True only when some measurement has a CyclingTrainingExpertise biometric and some
            // measurement, possibly a different one, has PowerThreshold. For example, if
            // measurement A holds both, or A holds expertise and B holds threshold, the flag is
            // true; if only A holds expertise, it stays false.
            val isFrequentTrainer =
                measurements.firstOrNull { measurement ->
                    measurement.biometrics.firstOrNull { it.type == BiometricTypes.CyclingTrainingExpertise } != null
                } != null
                        && measurements.firstOrNull { measurement ->
                    measurement.biometrics.firstOrNull { it.type == BiometricTypes.PowerThreshold } != null
                } != null

            // filterMap receives the keep condition and the conversion. When isFrequentTrainer is
            // true, every measurement holding CyclingTrainingExpertise is dropped as well as the
            // excluded ids.
            val mDescriptors = measurementsResponse.measurements
                ?.filterMap(
                    { measurement ->
                        !excludedDescriptorIds.contains(measurement.descriptorId) &&
                                (!isFrequentTrainer || measurement.biometrics.firstOrNull {
                                    it.type == BiometricTypes.CyclingTrainingExpertise
                                } == null)
                    },
                    { MeasurementDescriptor(it, categories) }
                ) ?: emptyList()

            // Only categories referenced by kept measurements survive, without duplicates; the
            // full converted list is used only to build the descriptors.
            val measurementCategories = mDescriptors.mapNotNull { it.matchingCategory }.distinct()

            // Last biometrics are linked to the reduced category list, not to the full one.
            val lbiometrics = lastBiometricsResponse.biometrics
                ?.filterMap(
                    { !excludedBiometricIds.contains(it.descriptorId) },
                    { BiometricDescriptor(it, measurementCategories) }
                ) ?: emptyList()

            val mBiometrics = mDescriptors
                .flatMap {
                    it.biometricDescriptors
                        .filterNot { biometric ->
                            excludedMeasurementIds.contains(biometric.descriptorId)
                        }
                }
            // Last-biometric descriptors come first, and distinct keeps first occurrences, so an
            // entry from the last-biometrics response takes precedence over an equal one from the
            // measurements.
            val biometrics = lbiometrics.plus(mBiometrics).distinct()

            // Trends whose descriptorId matches no biometric are skipped. A matching biometric's
            // trendMeasures are replaced rather than appended, and the first biometric with that
            // id is the one updated.
            for (trend in lastBiometricsResponse.trends ?: emptyList()) {
                val biometric = biometrics.firstOrNull { it.descriptorId == trend.descriptorId }
                if (biometric != null) {
                    biometric.trendMeasures =
                        trend.values.map { BiometricMeasure(it, biometric) }.toMutableList()
                }
            }

            return LastMeasures(
                categories = measurementCategories,
                biometrics = biometrics,
                measurements = mDescriptors
            )
        }

        /**
         * Compares the two wrapped responses, which is all this class holds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteLastMeasures) return false

            if (measurementsResponse != other.measurementsResponse) return false
            if (lastBiometricsResponse != other.lastBiometricsResponse) return false

            return true
        }

        override fun hashCode(): Int {
            var result = measurementsResponse.hashCode()
            result = 31 * result + lastBiometricsResponse.hashCode()
            return result
        }

        override fun toString(): String {
            return "RemoteLastMeasures(measurementsResponse=$measurementsResponse, lastBiometricsResponse=$lastBiometricsResponse)"
        }
    }

}
