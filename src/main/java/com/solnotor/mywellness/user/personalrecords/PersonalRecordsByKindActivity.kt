/*
 * Lists the personal records of the kind passed in the launching intent, one row per record, in a
 * RecyclerView built in code that is the whole screen. onCreate asks a UserRepository for the
 * records and, each time a result arrives with data, sets a new RecordAdapter over the matching
 * ones; start is the way to launch it with that kind.
 */
package com.solnotor.mywellness.user.personalrecords

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.activity.BaseActivity
import app.binding.PersonalRecordItemBinding
import app.sync.UserRepository
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import preferences.AppPreferences

/**
 * The user's personal records of one kind (the row tapped in the records list), one row each.
 */
class PersonalRecordsByKindActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)

        val kind = intent.getStringExtra(EXTRA_KIND)
        val repository = UserRepository(
            application, AppPreferences.getInstance(application),
            UserStorage(application),
            ApiClient(application, SdkVersionConfig.DEFAULT)
        )
        // A result with no data leaves the current adapter in place; a missing extra gives a null
        // kind, which only records with a null kind match.
        repository.getPersonalRecords().observe(this) { resource ->
            resource?.data?.let { records -> list.adapter = RecordAdapter(records.filter { it.kind == kind }) }
        }
    }

    private class RecordAdapter(private val records: List<Challenge>) : RecyclerView.Adapter<RecordAdapter.Holder>() {
        class Holder(val binding: PersonalRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PersonalRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setRecord(records[position])
            /**
             * Applies the binding at once so the row shows this record when it is laid out, not a
             * frame later.
             */
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = records.size
    }

    companion object {
        private const val EXTRA_KIND = "extra_kind"

        /**
         * A null activity launches nothing.
         */
        fun start(activity: Activity?, kind: String?) {
            activity?.startActivity(Intent(activity, PersonalRecordsByKindActivity::class.java).putExtra(EXTRA_KIND, kind))
        }
    }
}
