package upcoming

import androidx.lifecycle.LiveData
import app.network.api.zipResources
import androidx.lifecycle.map
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.Resource

/** The upcoming classes section: the classes the user booked and those the user waits for a place in. */
class NextClassesFragment : NextEventsFragment() {

    override fun events(forceFetch: Boolean): LiveData<Resource<List<CalendarEvent>>>? {
        val movement = movementInterface ?: return null
        return zipResources(movement.getNextClasses(requireContext(), forceFetch), movement.getNextClassesInWaitingList(requireContext(), forceFetch))
            .map { Resource(it.status, it.data?.let { (booked, waiting) -> (booked.added + waiting.added).distinctBy { event -> event.id } }, it.message) }
    }
}
