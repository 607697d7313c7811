/*
 * Lists the member's coaches with their conversations and opens a chat on tap. onCreate wires the
 * list and pull-to-refresh to load, which hands the coaches LiveData to showCoaches. showCoaches
 * joins the coaches, the conversations and the account id into rows and passes them back, where
 * the refresh spinner stops and the adapter is refilled. openChat and showCoaches sit in the
 * companion and take the activity, lifecycle owner and ViewModel as arguments, so other screens
 * can call them.
 */
package com.solnotor.mywellness.v2.features.coach

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseActivity
import app.binding.CoachesBinding
import app.coach.CoachViewModel
import app.coach2.CoachItem
import app.network.api.zipResources3
import auth.AccountUtils
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import entities.Coach
import messenger.Conversation2
import resource.ResultCallback
import androidx.lifecycle.MutableLiveData
import resource.Resource

/**
 * The member's coaches, each with the latest message of their conversation and its unread count
 * (J44); a tap on a coach opens the chat. A coach's push without a conversation opens it.
 */
class CoachesActivity : BaseActivity() {

    private lateinit var binding: CoachesBinding
    private lateinit var coachViewModel: CoachViewModel
    private val adapter = FastItemAdapter<CoachItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoachesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.coaches_title)

        coachViewModel = ViewModelProvider(this).get(CoachViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Returning true marks the click as consumed.
        adapter.withOnClickListener { _, _, item, _ ->
            openChat(this, this, coachViewModel, item.userCoach)
            true
        }
        // A pull passes forceFetch true to both the coaches and the conversations requests. The
        // first load passes false.
        binding.swipeRefresh.setOnRefreshListener { load(true) }
        load(false)
    }

    private fun load(forceFetch: Boolean) {
        showCoaches(this, this, coachViewModel, coachViewModel.getCoaches(this, forceFetch), forceFetch) { items ->
            binding.swipeRefresh.isRefreshing = false
            adapter.set(items)
        }
    }

    companion object {

        /**
         * Hands [show] the rows of [coaches], each with the user's conversation with that coach;
         * a coach without a conversation gets a row without a last message.
         */
        fun showCoaches(
            activity: Activity, owner: LifecycleOwner, coachViewModel: CoachViewModel,
            coaches: androidx.lifecycle.LiveData<Resource<List<Coach>>>, forceFetch: Boolean, show: (List<CoachItem>) -> Unit
        ) {
            // The signed-in account's id, used to pick the user's own conversation with each
            // coach.
            val userId = AccountUtils.getAccount(activity)?.let { AccountUtils.getAccountId(activity, it) }.orEmpty()
            // The id is already known, so it is wrapped in a LiveData holding a success Resource
            // to fit the three-source zip. Rows are built only from what the zip emits.
            zipResources3(coaches, coachViewModel.getConversations(activity, forceFetch), MutableLiveData(Resource.success(userId)))
                .observe(owner, object : ResultCallback<Triple<List<Coach>, List<Conversation2>, String>>() {
                    override fun onSuccess(data: Triple<List<Coach>, List<Conversation2>, String>) {
                        show(CoachItem.createList(data.first, data.second, data.third))
                    }

                    override fun onError(data: Triple<List<Coach>, List<Conversation2>, String>?, message: String) {
                        // On failure, rows are built from whatever data came with the error, or an
                        // empty list if there is none. Either way show still runs and the refresh
                        // spinner stops.
                        show(data?.let { CoachItem.createList(it.first, it.second, it.third) }.orEmpty())
                    }
                })
        }

        /** Opens the user's conversation with [coach], started on the coach's channel when there is none yet. */
        fun openChat(activity: Activity, owner: LifecycleOwner, coachViewModel: CoachViewModel, coach: Coach) {
            // This is the same account id lookup as in showCoaches.
            val userId = AccountUtils.getAccount(activity)?.let { AccountUtils.getAccountId(activity, it) }.orEmpty()
            coachViewModel.getCoachConversations(activity, coach).observe(owner, object : ResultCallback<List<Conversation2>>() {
                override fun onSuccess(data: List<Conversation2>) {
                    // The first conversation matching this coach and user is opened. If none
                    // matches, nothing starts.
                    val conversation = data.firstOrNull { it.matches(coach, userId) } ?: return
                    // The chat receives the conversation id and the coach's user id.
                    activity.startActivity(CoachChatActivity.createIntent(activity, conversation.id, coach.userId))
                }
            })
        }
    }
}
