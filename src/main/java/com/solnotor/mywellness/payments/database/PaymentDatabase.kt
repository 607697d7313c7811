/*
 * Room database with a SubscriptionProduct table and a CreditPurchase table, with
 * PaymentConverters turning their nested objects into JSON columns. Two DAOs read, insert and
 * replace rows. getDatabase hands out one shared instance per process, built lazily under a lock.
 * If the first build through DatabaseBuilder returns null, the stored database file is deleted and
 * built again.
 */
package com.solnotor.mywellness.payments.database

import android.content.Context
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.TypeConverters
import model.CreditPurchase
import model.SubscriptionProduct
import persistence.DatabaseBuilder

/**
 * Room compares this version with the schema on disk, so any change to either entity needs a new
 * version number. The exported schema keeps a record of each version.
 */
@Database(
    version = 8,
    entities = [SubscriptionProduct::class, CreditPurchase::class],
    exportSchema = true
)
@TypeConverters(PaymentConverters::class)
abstract class PaymentDatabase : RoomDatabase() {
    abstract fun productDao(): ProductDao
    abstract fun purchaseDao(): PurchaseDao

    @androidx.room.Dao
    abstract class ProductDao {
        /**
         * Returns null when no row has this productId.
         */
        @Query("SELECT * FROM SubscriptionProduct WHERE productId = :id")
        abstract suspend fun getProduct(id: String?): SubscriptionProduct?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract suspend fun insertActivities(activities: List<SubscriptionProduct>)

        @Query("DELETE FROM SubscriptionProduct")
        abstract suspend fun deleteAllActivities()

        /**
         * The delete and the insert commit together: readers never see an empty table in between,
         * and a failing insert rolls the delete back. An empty list leaves the table empty. The
         * insert uses REPLACE, so a duplicate productId in the list keeps its last row.
         */
        @Transaction
        open suspend fun replaceActivities(activities: List<SubscriptionProduct>) {
            deleteAllActivities()
            insertActivities(activities)
        }
    }

    @androidx.room.Dao
    abstract class PurchaseDao {
        /**
         * Returns null when no purchase has this id. insertPurchases uses REPLACE, so a row with
         * an existing primary key overwrites the stored one.
         */
        @Query("SELECT * FROM CreditPurchase WHERE id = :id")
        abstract suspend fun getPurchase(id: String?): CreditPurchase?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract suspend fun insertPurchases(activities: List<CreditPurchase>)
    }

    companion object {
        /**
         * The class simple name serves as the file name both for building and for deleteDatabase,
         * so the two always refer to the same file.
         */
        private val DATABASE: String = PaymentDatabase::class.java.simpleName

        @Volatile
        private var instance: PaymentDatabase? = null

        fun getDatabase(context: Context): PaymentDatabase {
            // Lock-free fast path. @Volatile makes a fully assigned instance visible to other
            // threads.
            instance?.let { return it }
            synchronized(this) {
                // Checked again under the lock so that two threads that both missed the fast path
                // do not build two databases.
                instance?.let { return it }
                val operator = DatabaseBuilder
                var gymGoDatabase =
                    operator.build(
                        context,
                        PaymentDatabase::class.java,
                        DATABASE
                    )
                // the first build failed: drop the stored database and build it again
                if (gymGoDatabase == null) {
                    context.deleteDatabase(DATABASE)
                    // If this second build also returns null, !! throws, so getDatabase never
                    // returns null.
                    gymGoDatabase = operator.build(
                        context,
                        PaymentDatabase::class.java, DATABASE, true
                    )!!
                }
                instance = gymGoDatabase
                return gymGoDatabase
            }
        }
    }
}
