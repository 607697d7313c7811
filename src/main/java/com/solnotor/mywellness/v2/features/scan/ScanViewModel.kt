/*
 * Holds the scan screen's settings and the event streams between the scanning code and
 * ScanActivity, plus thin loaders that return repository LiveData. Producers call the post or set
 * methods, and ScanActivity observes the matching getters. Each stream keeps its last value, so an
 * observer attached later, such as a recreated activity, receives that value again.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import equipment.EquipmentData
import equipment.EquipmentSummary as ScannedItem
import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import base.BaseViewModel
import resource.Resource

class ScanViewModel : BaseViewModel() {

    /**
     * Holds the found equipment and a Boolean flag, both of which ScanActivity forwards unchanged
     * to EquipmentConnectionActivity.
     */
    private val equipmentConnection = MutableLiveData<Pair<EquipmentLogin, Boolean>>()
    private val equipmentNumberConnection = MutableLiveData<Pair<Int, Boolean>>()
    private val equipmentNumber = MutableLiveData<Int>()

    private val scannedCode = MutableLiveData<String>()
    private val trackingState = MutableLiveData<Int>()
    private val bluetoothEnabled = MutableLiveData<Boolean>()
    private val activityResult = MutableLiveData<Pair<Int, Intent?>>()

    var canTrackManually = false
    /**
     * Defaults to ALL here, but ScanActivity overwrites it from the intent in onCreate, where a
     * missing extra gives ordinal 0.
     */
    var scanMode = ScanMode.ALL


    /**
     * Entry order matters because modes cross intents as ordinals, so reordering entries changes
     * which mode a given number selects.
     */
    enum class ScanMode {
        WORKOUT_WALL, TRAINING, CLASSES, ALL
    }

    companion object

    fun setBluetoothEnabled(enabled: Boolean) {
        // Uses setValue, so unlike the post methods it must be called on the main thread.
        bluetoothEnabled.value = enabled
    }

    fun postEquipmentNumberConnection(number: Int, error: Boolean) {
        // postValue may be called from any thread. When several posts arrive before the main
        // thread runs, only the last value is delivered.
        equipmentNumberConnection.postValue(Pair(number, error))
    }

    fun postEquipmentConnection(equipment: EquipmentLogin, error: Boolean) {
        equipmentConnection.postValue(Pair(equipment, error))
    }

    fun postEquipmentNumber(number: Int) {
        equipmentNumber.postValue(number)
    }

    fun postScannedCode(code: String) {
        scannedCode.postValue(code)
    }

    fun postTrackingState(tracking: Boolean) {
        // true gives 1 and false gives 2, and resetTrackingState gives 0. ScanActivity stops
        // scanning on 0 and restarts it on 2.
        trackingState.postValue(if (tracking) 1 else 2)
    }

    fun resetTrackingState() {
        trackingState.postValue(0)
    }

    fun getActivityResult(): LiveData<Pair<Int, Intent?>> {
        return activityResult
    }

    fun getBluetoothEnabled(): LiveData<Boolean> {
        return bluetoothEnabled
    }

    fun getEquipmentNumberConnection(): LiveData<Pair<Int, Boolean>> {
        return equipmentNumberConnection
    }

    fun getEquipmentConnection(): LiveData<Pair<EquipmentLogin, Boolean>> {
        return equipmentConnection
    }

    fun getEquipmentNumber(): LiveData<Int> {
        return equipmentNumber
    }

    fun getTrackingState(): LiveData<Int> {
        return trackingState
    }

    fun getScannedCode(): LiveData<String> {
        return scannedCode
    }

    fun getPhysicalActivity(context: Context, facilityId: String, physicalActivityId: String): LiveData<Resource<String>> {
        // Each loader obtains a repository through the BaseViewModel getters and returns that
        // repository's LiveData as is. Nothing is cached in this class.
        val repository = getWorkoutRepository(context)
        return repository.getActivityName(facilityId, physicalActivityId)
    }

    fun postActivityResult(resultCode: Int, data: Intent?) {
        activityResult.postValue(Pair(resultCode, data))
    }

    fun loadAvailableEquipment(context: Context): LiveData<Resource<EquipmentData>> {
        val repository = getWorkoutRepository(context)
        return repository.getEquipmentTags()
    }

    fun loadScanResults(context: Context): LiveData<Resource<List<ScannedItem>>> {
        val repository = getWorkoutRepository(context)
        return repository.getEquipments()
    }

    fun loadFacilityProfile(context: Context, equipmentFacility: String): LiveData<Resource<FacilityPublicProfile>> {
        val repository = getFacilityRepository(context)
        return repository.getFacility(equipmentFacility)
    }

    fun loadFacilityByUrl(context: Context, facilityUrl: String): LiveData<Resource<FacilityInfo>> {
        val repository = getFacilityRepository(context)
        return repository.getFacilityByFacilityUrl(facilityUrl)
    }

    fun loadFacilityItems(context: Context, chaiId: String): LiveData<Resource<List<FacilityItem>>> {
        val repository = getUserRepository(context)
        return repository.getUserFacilities(chaiId)
    }

    fun loadUserProfile(context: Context): LiveData<Resource<UserProfile>> {
        val repository = getUserRepository(context)
        return repository.getUserProfile()
    }

    fun loadEquipmentByCode(context: Context, equipmentCode: String): LiveData<Resource<EquipmentLogin>> {
        val repository = getWorkoutRepository(context)
        return repository.getEquipment(equipmentCode)
    }
}
