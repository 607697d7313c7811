/*
 * Holds a CmsRepository that is created on demand and exposes its facility equipment availability
 * and last pulldown time as LiveData. initRepository must run before either observe method,
 * because both dereference the repository with !! and throw while it is null.
 */
package app.facility4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.cms.CmsService
import app.data.cms.CmsLocalSource
import app.data.cms.CmsRepository
import app.equipment2.EquipmentCategory
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import analytics.AnalyticsTracker
import resource.Resource
import java.util.Date

class FacilityViewModel : ViewModel() {

    private var repository: CmsRepository? = null

    fun observeFacilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>> =
        repository.let {
            val facilityId = AnalyticsTracker.facilityId
            val url = context.getString(R.string.mywellness_facility_url)
            // The facility id comes from AnalyticsTracker's shared state and the endpoint from a
            // string resource, while forceFetch is passed through unchanged.
            repository!!.getEquipmentAvailabilities(facilityId, url, forceFetch)
        }

    fun observeSyncTime(): LiveData<Resource<Date>> = repository.let {
        repository!!.getLastPulldownUpdate()
    }

    fun initRepository(context: Context) {
        // Repeated calls keep the first repository, which is built from the application context
        // rather than the passed one.
        if (repository == null) {
            val cmsService =
                CmsService(context.applicationContext, SdkVersionConfig)
            val cmsLocalSource = CmsLocalSource(context.applicationContext)
            repository = CmsRepository(cmsService, cmsLocalSource)
        }
    }
}
