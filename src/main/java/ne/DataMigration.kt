package ne

import android.content.Context

/**
 * Brings the data an older version of the app stored on the device to the form this version
 * reads; the splash runs it once, while the stored migration version is below 21.
 */
class DataMigration(private val context: Context) {

    /**
     * This tree holds no older storage format to convert from (the account, AppPreferences,
     * FacilityStorage and UserStorage are read in the form they are written), so nothing is
     * converted.
     */
    fun migrate() = Unit
}
