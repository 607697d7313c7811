/*
 * Room DAO that reads and writes the locally stored facility data: locations, the selected
 * facility, public profiles, staff, featured classes and Wod rows. Single-row lookups return null
 * when nothing matches, and every insert replaces rows that collide on the primary key. Featured
 * classes and Wod rows are refreshed as whole groups: the open save methods first delete the group
 * for a facility (and partition date), then insert the new list, so rows dropped upstream do not
 * linger.
 */
package app.facility

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import persistence.BaseConverters as JsonConverter
import model.FacilityInfo
import model.FacilityResponse
import model.FacilityStaff
import model.FeaturedClass
import model.Wod

@Dao
abstract class FacilityRepository {

    // region get
    @Query("SELECT * FROM FacilityInfo")
    @TypeConverters(value = [JsonConverter::class])
    abstract suspend fun getAllLocations(): List<FacilityInfo>

    // region selected facility
    @Query("SELECT * FROM FacilityResponse")
    @TypeConverters(
        value = [JsonConverter::class, FacilityJsonConverter::class]
    )
    /**
     * The table is read without a filter, so it is expected to hold one row; with several, Room
     * returns the first, and with none, null.
     */
    abstract suspend fun getSelectedFacility(): FacilityResponse?

    @Query("SELECT * FROM FacilityResponse")
    @TypeConverters(
        value = [JsonConverter::class, FacilityJsonConverter::class]
    )
    /**
     * This is a one-shot read, not a stream, and because it does not suspend it runs on the
     * calling thread, so it must not be called on the main thread unless the database allows
     * main-thread queries.
     */
    abstract fun observeSelectedFacility(): FacilityResponse?
    // endregion

    // region public profile
    @Query("SELECT * FROM FacilityPublicProfile WHERE facilityId = :facilityId")
    @TypeConverters(
        value = [JsonConverter::class, FacilityJsonConverter::class]
    )
    abstract suspend fun getFacilityProfile(facilityId: String): FacilityPublicProfile?
    // endregion

    // region staff
    @Query("SELECT * FROM FacilityStaff WHERE facilityId = :staffId")
    @TypeConverters(value = [JsonConverter::class])
    abstract suspend fun getFacilityStaff(staffId: String): FacilityStaff?
    // endregion

    // region featuredClass
    @Query("SELECT * FROM FeaturedClass WHERE facilityId = :facilityId ORDER BY startDateTime")
    @TypeConverters(value = [JsonConverter::class])
    abstract suspend fun getFeaturedClasses(facilityId: String): List<FeaturedClass>?
    // endregion

    // region Wod
    @Query("SELECT * FROM Wod WHERE facilityId = :facilityId and partitionDate = :partitionDate ORDER BY createdDate")
    @TypeConverters(value = [JsonConverter::class])
    abstract suspend fun getWod(facilityId: String, partitionDate: Int): List<Wod>?
    // endregion

    // endregion

    // region save
    // region currently selected facility
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    @TypeConverters(
        value = [JsonConverter::class, FacilityJsonConverter::class]
    )
    /**
     * REPLACE deletes any row with the same primary key before inserting, so saving again
     * overwrites the selected facility instead of failing.
     */
    abstract suspend fun saveSelectedFacility(selectedFacility: FacilityResponse)
    // endregion

    // region public profile info
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @TypeConverters(
        value = [JsonConverter::class, FacilityJsonConverter::class]
    )
    /**
     * Replaces any stored profile that has the same primary key.
     */
    abstract suspend fun saveFacilityProfile(publicProfile: FacilityPublicProfile)
    // endregion

    // region facility staff
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    @TypeConverters(value = [JsonConverter::class, FacilityJsonConverter::class])
    abstract suspend fun insertFacilityStaff(facilityStaff: FacilityStaff)
    // endregion

    // region featured classes
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    @TypeConverters(
        value = [JsonConverter::class]
    )
    /**
     * Rows whose key already exists are replaced, and rows for other facilities in the list are
     * inserted too, but saveFeaturedClasses clears only the facilityId it is given.
     */
    abstract suspend fun insertFeaturedClasses(featuredClass: List<FeaturedClass>)

    @Query("DELETE FROM FeaturedClass WHERE facilityId = :facilityId")
    @Transaction
    @TypeConverters(value = [JsonConverter::class])
    abstract suspend fun deleteFeaturedClasses(facilityId: String)

    /**
     * Deleting before inserting makes the stored set match the given list, so classes missing from
     * it disappear; an empty list just clears the facility.
     */
    open suspend fun saveFeaturedClasses(featuredClass: List<FeaturedClass>, facilityId: String) {
        deleteFeaturedClasses(facilityId)
        insertFeaturedClasses(featuredClass)
    }
    // endregion

    // region wod
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    @TypeConverters(
        value = [JsonConverter::class]
    )
    abstract suspend fun insertWod(wod: List<Wod>)

    /**
     * Clears only one facility and one partition date, leaving rows for other dates untouched.
     */
    @Query("DELETE FROM Wod WHERE facilityId = :facilityId and partitionDate = :partitionDate")
    @Transaction
    @TypeConverters(value = [JsonConverter::class])
    abstract suspend fun deleteWod(facilityId: String, partitionDate: Int)

    /**
     * Uses the same replace-the-group pattern as saveFeaturedClasses, scoped to one facility and
     * partitionDate, so rows in other partitions survive.
     */
    open suspend fun saveWod(wod: List<Wod>, facilityId: String, partitionDate: Int) {
        deleteWod(facilityId, partitionDate)
        insertWod(wod)
    }
    // endregion

    // endregion
}
