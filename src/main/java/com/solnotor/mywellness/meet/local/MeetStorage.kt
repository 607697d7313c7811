/*
 * Wraps the shared MeetDatabase so callers can read the heart rate points for an externalId in
 * timestamp order, insert one point at a time, or empty every table through clear.
 */
package com.solnotor.mywellness.meet.local

import android.content.Context
import com.solnotor.mywellness.meet.database.MeetDatabase
import heartrate.HeartRatePoint
import storage.ClearableStorage

class MeetStorage(context: Context) : ClearableStorage {

    private val database = MeetDatabase.getDatabase(context)


    suspend fun getHearRatePoints(externalId: String): List<HeartRatePoint> {
        return database.getMeetDao().getHeartRatePoints(externalId)
    }


    suspend fun addHRValue(hrData : HeartRatePoint){
        database.getMeetDao().insertHeartRatePoint(hrData)
    }
    /**
     * Deletes cached heart rate data
     */
    override fun clear() {
        database.clearAllTables()
    }

}
