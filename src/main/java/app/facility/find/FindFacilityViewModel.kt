/*
 * Gives the facility screens their data queries and carries facility selections between them. Each
 * fetch method returns repository LiveData obtained from the base class with the given Context.
 * selectFacility publishes a facility and its selected flag to observers of getFacilityClicks.
 */
package app.facility.find

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.barcode.FacilityViewModel
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType
import resource.Resource

class FindFacilityViewModel : FacilityViewModel() {

    /**
     * Holds the latest selection and is exposed only as read-only LiveData, so callers must go
     * through selectFacility to change it.
     */
    private val facilityClicks = MutableLiveData<Pair<FacilityItem, Boolean>>()

    fun getFacilityClicks(): LiveData<Pair<FacilityItem, Boolean>> {
        return facilityClicks
    }

    fun fetchFacilityTypes(context: Context, chainId: String, facilityType: FacilityTypes?): LiveData<Resource<List<FacilityModel>>> {
        return getFacilityRepository(context).getFacilitiesByChain(chainId, facilityType)
    }

    fun fetchFacilities(context: Context, forceFetch: Boolean = false, facilityType: FacilityType? = null): LiveData<Resource<List<FacilityItem>>> {
        return getUserRepository(context).getUserFacilities(forceRemote = forceFetch, facilityType = facilityType)
    }

    fun fetchChainFacilities(context: Context, chainId: String, forceFetch: Boolean = false, facilityType: FacilityType? = null): LiveData<Resource<List<FacilityItem>>> {
        // Passes chainId, forceFetch and facilityType by position, unlike fetchFacilities, which
        // names forceRemote and passes no chain.
        return getUserRepository(context).getUserFacilities(chainId, forceFetch, facilityType)
    }

    fun onFacilityInfoClicked(activity: FragmentActivity, facility: FacilityItem) {
        getFacilityInterface(activity).onClickFacilityInfo(activity, facility)
    }

    fun selectFacility(facilityItem: FacilityItem, selected: Boolean) {
        // Setting value must happen on the main thread; an observer that subscribes later still
        // receives the latest pair.
        facilityClicks.value = Pair(facilityItem, selected)
    }
}
