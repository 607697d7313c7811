/*
 * Shows one page of personal records as a scrolling list inside a pull-to-refresh loading
 * indicator. It takes its RecordsViewModel from the hosting activity, so every page shares one
 * instance. Once the view exists it wires the list, shows the spinner if there are no rows yet,
 * and starts a load. It does not observe the view model itself: RecordsPagerAdapter pushes rows
 * and loading state into whichever page is current, through showRecords and setLoading.
 */
package records.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecordBinding as FragmentRecordBinding
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity
import autoclear.autoCleared
import app.launcher.BaseFragment

class PersonalRecordsFragment : BaseFragment() {

    private var binding: FragmentRecordBinding? by autoCleared(this)
    /**
     * The adapter belongs to the fragment instance, not the view, so its rows survive view
     * re-creation; tapping a row opens PersonalRecordsByKindActivity for that record's kind.
     */
    private val adapter = RecordsAdapter(mutableListOf()) { item ->
        PersonalRecordsByKindActivity.start(
            activity,
            item.kind
        )
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recordsViewModel = ViewModelProvider(requireActivity()).get(RecordsViewModel::class.java)

        binding?.recyclerRecords?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerRecords?.adapter = adapter

        // The spinner is shown only when there are no rows yet, so a re-created view that still
        // holds rows does not flash it.
        if (adapter.isEmpty()) {
            setLoading(true)
        }

        binding?.loadingRecords?.setOnRefreshListener { recordsViewModel.loadRecords() }

        // Every view creation triggers a fresh load, in addition to pull-to-refresh.
        recordsViewModel.loadRecords()
    }

    fun showRecords(items: List<Challenge>) {
        // The spinner is cleared before the rows are swapped, so it stops even when the new list
        // is empty.
        setLoading(false)
        adapter.replaceItems(items)
    }

    fun setLoading(value: Boolean) {
        binding?.loadingRecords?.isRefreshing = value
    }
}
