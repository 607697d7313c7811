package com.solnotor.mywellness.meet.database

import android.content.Context
import androidx.room.RoomDatabase
import db.DatabaseBuilder
import heartrate.HeartRatePoint

internal abstract class MeetDatabase : RoomDatabase() {


    internal companion object {
        @Volatile
        private var instance: MeetDatabase? = null

        internal fun getDatabase(context: Context): MeetDatabase {
            return instance
                ?: synchronized(this) {
                    // on failure the database file is deleted and built again
                    instance = DatabaseBuilder.build(
                        context,
                        MeetDatabase::class.java,
                        "MeetDatabase"
                    )
                        ?: run{
                            // Deleting the file first means the second build starts from no file
                            // instead of the one that failed.
                            context.deleteDatabase("MeetDatabase")
                            DatabaseBuilder.build(
                                context,
                                MeetDatabase::class.java,
                                "MeetDatabase",
                                true
                            )
                        }
                    // Throws if the rebuild also returned null.
                    instance!!
                }
        }
    }

    internal abstract class MeetDao {

        //fetch data from local
        abstract suspend fun getHeartRatePoints(externalId: String): List<HeartRatePoint>

        //store locally HR measures
        abstract suspend fun insertHeartRatePoint(heartRatePoint: HeartRatePoint)

    }

    internal abstract fun getMeetDao(): MeetDao

}
