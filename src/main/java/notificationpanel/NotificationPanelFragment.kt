package notificationpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentNotificationsBinding
import app.viewmodel2.AppDataViewModel
import com.solnotor.mywellness.sdk.android.arch.core.Status
import notifications.NotificationItem

/**
 * The notification list inside NotificationsActivity: shows the activity's AppDataViewModel
 * notifications, reloads them on swipe, and marks one read when it is opened.
 */
class NotificationPanelFragment : Fragment() {

    private val viewModel: AppDataViewModel by lazy {
        ViewModelProvider(requireActivity())[AppDataViewModel::class.java]
    }

    private var binding: FragmentNotificationsBinding? = null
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
        viewModel.notifications.observe(viewLifecycleOwner) { resource ->
            val binding = binding ?: return@observe
            binding.swipeRefresh.isRefreshing = resource.status == Status.LOADING
            if (resource.status == Status.SUCCESS) {
                items.clear()
                items.addAll(resource.data.orEmpty())
                binding.notificationList.adapter?.notifyDataSetChanged()
                binding.noNotifications.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.loadNotifications(requireContext(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun open(item: NotificationItem) {
        if (!item.isRead) {
            item.isRead = true
            viewModel.setNotificationRead(requireContext(), item.id, true)
        }
    }

    private inner class NotificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.id
            holder.itemView.setOnClickListener { open(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        fun newInstance(): NotificationPanelFragment = NotificationPanelFragment()
    }
}
