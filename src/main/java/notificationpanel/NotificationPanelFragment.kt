/*
 * Keeps its own copy of the notifications in items, refilled from the shared AppDataViewModel's
 * notifications LiveData on every successful load; the inner adapter reads that list by position.
 * A load starts both when the view is created and on each swipe, and the observer drives the
 * refresh spinner from the resource status. Tapping a row goes through open, which marks the
 * notification read, then chooses a view model lookup by the notification's topic.
 */
package notificationpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentNotificationsBinding
import app.viewmodel2.AppDataViewModel
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.sdk.android.arch.core.Status
import notifications.NotificationItem

/**
 * The notification list inside NotificationsActivity: shows the activity's AppDataViewModel
 * notifications (title and text), reloads them on swipe, and marks one read when it is opened;
 * opening one looks up what its topic refers to through AppDataViewModel, whose results
 * NotificationsActivity opens (challenge, class, result, record, appointment).
 */
class NotificationPanelFragment : Fragment() {

    /**
     * Scoped to the host activity, so the fragment and its activity share one instance; it is
     * first read from onCreateView or onViewCreated, when the fragment is already attached, as
     * requireActivity needs.
     */
    private val viewModel: AppDataViewModel by lazy {
        ViewModelProvider(requireActivity())[AppDataViewModel::class.java]
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after the view is
     * gone; the observer returns early while it is null.
     */
    private var binding: FragmentNotificationsBinding? = null
    /**
     * A field of the fragment, not the view, so it outlives a view recreation until the next
     * successful load replaces it.
     */
    private val items = mutableListOf<NotificationItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.notificationList.layoutManager = LinearLayoutManager(requireContext())
        binding.notificationList.adapter = NotificationsAdapter()
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadNotifications(requireContext(), true) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        viewModel.notifications.observe(viewLifecycleOwner) { resource ->
            val binding = binding ?: return@observe
            // The spinner shows only during LOADING; any other status hides it, and only SUCCESS
            // touches the list.
            binding.swipeRefresh.isRefreshing = resource.status == Status.LOADING
            if (resource.status == Status.SUCCESS) {
                items.clear()
                // Null data counts as an empty list, which shows the noNotifications view.
                items.addAll(resource.data.orEmpty())
                binding.notificationList.adapter?.notifyDataSetChanged()
                binding.noNotifications.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Passes true, the same as the swipe listener.
        viewModel.loadNotifications(requireContext(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun open(item: NotificationItem) {
        // The flag is set on the object held in items, so a second tap on the same row skips
        // setNotificationRead.
        if (!item.isRead) {
            item.isRead = true
            viewModel.setNotificationRead(requireContext(), item.id, true)
        }
        // Without data the notification is only marked read and nothing is looked up.
        val data = item.data ?: return
        val lookup: LiveData<*>? = when (item.topic) {
            "UserWinAChallengeNotification" -> viewModel.getChallengeStatuses(requireContext(), data)
            "UserCompletedAChallengeNotification" -> viewModel.getMemberName(requireContext(), data)
            // As their pushes open them (HomeActivity): a new challenge not joined yet, a running one open.
            "NewChallengeNotification", "ChallengeStatusUpdate" -> {
                // Bad JSON or a missing notificationMessage or challengeId gives null through
                // runCatching, so nothing is opened.
                runCatching { org.json.JSONObject(data).getJSONObject("notificationMessage").getString("challengeId") }.getOrNull()?.let {
                    // The third argument is true only for ChallengeStatusUpdate and false for
                    // NewChallengeNotification.
                    startActivity(ChallengeBaseDetailActivity.createIntent(requireContext(), it, item.topic == "ChallengeStatusUpdate", false))
                }
                // This branch has already started its screen, so there is no lookup to observe.
                null
            }
            "UserClassIsDueSoon", "UserClassIsUpdated", "EventPlaceIsNowAvailable" ->
                viewModel.getChallengeRecordCounts(requireContext(), data)
            "EndExerciseOnEquipment", "UserHasDoneAnActivity" -> viewModel.getChallengeData(requireContext(), data)
            "UserPersonalRecordNotification" -> viewModel.getRecordKind(requireContext(), data)
            "AppointmentCreated", "AppointmentUpdated", "AppointmentDeleted" -> viewModel.getEmailInfo(requireContext(), data)
            else -> null
        }
        // The lookup fills the view model's result only while it is observed.
        lookup?.observe(viewLifecycleOwner) {}
    }

    /**
     * An inner class, so it reads the fragment's items and calls its open.
     */
    private inner class NotificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.message
            // The listener captures the item bound at this position, not the position itself.
            holder.itemView.setOnClickListener { open(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        fun newInstance(): NotificationPanelFragment = NotificationPanelFragment()
    }
}
