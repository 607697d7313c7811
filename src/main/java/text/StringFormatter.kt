package text

import android.content.Context
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes

/** The texts of a facility type: its label, and the type a name stands for. */
object StringFormatter {

    /** The label of the facility type [name] (string facilitytype_<name>), else the name itself. */
    fun format(context: Context, name: String): CharSequence {
        val id = context.resources.getIdentifier("facilitytype_" + name.lowercase(), "string", context.packageName)
        return if (id != 0) context.getString(id) else name
    }

    /** The facility type named [name]; null for none or an unknown one. */
    fun toFacilityType(name: String?): FacilityTypes? = FacilityTypes.values().firstOrNull { it.name == name }
}
