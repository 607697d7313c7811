/*
 * Room type converters that store the facility profile and user as Gson JSON strings, and the
 * measurement system as its text name. Reading is asymmetric: a user string that Gson cannot parse
 * becomes null, while a bad profile string or an unknown measurement name throws.
 */
package app.facility

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUser
import persistence.BaseConverters as JsonConverter

internal class FacilityJsonConverter : JsonConverter() {

    // region types
    internal class FacilityPublicProfileType : TypeToken<FacilityPublicProfile>()
    internal class FacilityUserType : TypeToken<FacilityUser>()
    // endregion

    // region toJson
    @TypeConverter
    fun profileToJson(profile: FacilityPublicProfile): String = Gson().toJson(profile)

    @TypeConverter
    fun userToJson(user: FacilityUser): String = Gson().toJson(user)

    /**
     * Null stays null, and the round trip through stringToMeasurementSystem holds only while
     * toString returns the constant's name.
     */
    @TypeConverter
    fun measurementSystemToString(measurementSystem: FacilityPublicProfile.MeasurementSystem?) =
        measurementSystem?.toString()
    // endregion

    // region fromJson
    @TypeConverter
    fun jsonToProfile(value: String): FacilityPublicProfile {
        val listType = FacilityPublicProfileType().type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun jsonToUser(value: String): FacilityUser? {
        val listType = FacilityUserType().type
        return try {
            Gson().fromJson(value, listType)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null or blank text maps to null; any other value must match a constant name exactly, or
     * valueOf throws.
     */
    @TypeConverter
    fun stringToMeasurementSystem(type: String?) = when {
        type.isNullOrBlank() -> null
        else -> FacilityPublicProfile.MeasurementSystem.valueOf(type)
    }
    // endregion

}
