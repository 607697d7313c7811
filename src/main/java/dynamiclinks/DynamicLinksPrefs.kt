/*
 * Stores one dynamic-link URI and one facility id in a single private SharedPreferences file, each
 * under its own key. Each value has its own save, read and clear call. Every call reopens the file
 * from the given Context and writes through the androidx edit extension, which applies changes
 * asynchronously by default. Reads return null until a value is saved, or after it has been
 * cleared.
 */
package dynamiclinks

import android.content.Context
import android.net.Uri
import androidx.core.content.edit

/**
 * Utils object to save dynamic link data and facility id in shared preferences.
 */
object DynamicLinksPrefs {

    /**
     * Both values share this preferences file name, and the two keys below keep them apart.
     */
    private const val PREFERENCES_DYNAMIC_LINKS = "PREFERENCES_DYNAMIC_LINKS"
    private const val DYNAMIC_LINKS_DATA = "DYNAMIC_LINKS_DATA"
    private const val FACILITY_ID = "FACILITY_ID"

    /**
     * Save DynamicLinksData.
     */
    fun saveDynamicLinksData(context: Context, link: Uri) {
        context.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE).edit {
            putString(DYNAMIC_LINKS_DATA, link.toString())
        }
    }

    /**
     * Read DynamicLinksData.
     */
    fun getDynamicLinksData(context: Context): Uri? {
        // The stored string is parsed back with Uri.parse; a missing key short-circuits to null
        // before parsing.
        return context.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE)
            .getString(DYNAMIC_LINKS_DATA, null)?.let {
                Uri.parse(it)
            }
    }

    /**
     * Clear DynamicLinksData.
     */
    fun clearDynamicLinksData(context: Context) {
        context.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE).edit {
            remove(DYNAMIC_LINKS_DATA)
        }
    }

    /**
     * Save facility id
     */
    fun saveFacilityId(context: Context, facilityId: String) {
        context.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE).edit {
            putString(FACILITY_ID, facilityId)
        }
    }

    /**
     * Clear facility id in prefs
     */
    fun clearFacilityId(context: Context) {
        context.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE).edit {
            remove(FACILITY_ID)
        }
    }

    /**
     * Return facility id saved into prefs.
     */
    fun getFacilityId(context: Context): String? {
        return context.getSharedPreferences(PREFERENCES_DYNAMIC_LINKS, Context.MODE_PRIVATE)
            .getString(FACILITY_ID, null)
    }
}
