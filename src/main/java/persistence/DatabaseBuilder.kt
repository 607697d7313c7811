package persistence

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Builds and opens a Room database file. Returns null when the file cannot be opened (for
 * example a schema it cannot migrate), so the caller can delete the file and build again.
 */
object DatabaseBuilder {

    /**
     * [destructiveMigration]: a schema change drops and recreates the tables instead of failing.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : RoomDatabase> build(context: Context, klass: Class<T>, name: String, destructiveMigration: Boolean = false): T? =
        try {
            Room.databaseBuilder(context.applicationContext, klass, name)
                .apply { if (destructiveMigration) fallbackToDestructiveMigration() }
                .build()
                .also { it.openHelper.writableDatabase }
        } catch (e: Exception) {
            Log.e("DatabaseBuilder", "cannot open $name", e)
            null
        }
}
