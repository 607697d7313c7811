/*
 * Gives NextEventsFragment the user's next services, keeping only the added events and passing the
 * status and message on unchanged. The result is null without a movement interface.
 */
package upcoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.Resource

/** The upcoming services section: the appointments the user booked. */
class NextServicesFragment : NextEventsFragment() {

    override fun events(forceFetch: Boolean): LiveData<Resource<List<CalendarEvent>>>? =
        movementInterface?.getNextServices(requireContext(), forceFetch)?.map { Resource(it.status, it.data?.added, it.message) }
}
