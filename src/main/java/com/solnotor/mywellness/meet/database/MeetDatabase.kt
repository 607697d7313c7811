/*
 * Room database of HeartRatePoint rows, shared as one instance per process and built lazily under
 * a lock; its DAO reads the points for one externalId in timestamp order and inserts single
 * points.
 */
package com.solnotor.mywellness.meet.database

import android.content.Context
import androidx.room.RoomDatabase
import persistence.DatabaseBuilder
import heartrate.HeartRatePoint

@androidx.room.Database(entities = [HeartRatePoint::class], version = 1, exportSchema = false)
internal abstract class MeetDatabase : RoomDatabase() {


    internal companion object {
        @Volatile
        private var instance: MeetDatabase? = null

        internal fun getDatabase(context: Context): MeetDatabase {
            // The volatile field is read without locking first; inside synchronized it is checked
            // again, so concurrent first callers build only one database.
            return instance
                ?: synchronized(this) {
                    // on failure the database file is deleted and built again
                    instance = instance ?: DatabaseBuilder.build(
                        context,
                        MeetDatabase::class.java,
                        "MeetDatabase"
                    )
                        ?: run{
                            // Runs only when the first build returns null: the file named
                            // MeetDatabase is deleted and a second build is tried with an extra
                            // true argument.
                            context.deleteDatabase("MeetDatabase")
                            DatabaseBuilder.build(
                                context,
                                MeetDatabase::class.java,
                                "MeetDatabase",
                                true
                            )
                        }
                    // If the second build also returned null, this throws NullPointerException.
                    instance!!
                }
        }
    }

    @androidx.room.Dao
    internal abstract class MeetDao {

        //fetch data from local
        @androidx.room.Query("SELECT * FROM HeartRatePoint WHERE externalId = :externalId ORDER BY timestamp")
        abstract suspend fun getHeartRatePoints(externalId: String): List<HeartRatePoint>

        //store locally HR measures
        @androidx.room.Insert
        abstract suspend fun insertHeartRatePoint(heartRatePoint: HeartRatePoint)

    }

    internal abstract fun getMeetDao(): MeetDao

}
