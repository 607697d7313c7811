/*
 * Hosts the notification panel fragment and turns values emitted by AppDataViewModel into
 * navigation. onCreate attaches the panel and finishes with failure if the notification list fails
 * to load. It then waits for the facility profile. Only after a profile arrives, directly or
 * alongside an error, does it register the other observers, because several of them read the
 * facility id from facilityProfile. Each of those observers maps one LiveData stream to a
 * destination: challenge detail, calendar event, exercise result, records, a notification dialog
 * or a prize alert.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.NotificationsBinding
import app.viewmodel2.AppDataViewModel
import notificationpanel.NotificationPanelFragment
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge as ChallengeItem
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.Invitation
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import notifications.NotificationItem
import resource.ResultCallback
import challengeutils.ChallengeHelper

class NotificationsActivity : BaseActivity() {

    private val viewModel: AppDataViewModel by lazy {
        ViewModelProvider(this)[AppDataViewModel::class.java]
    }

    /**
     * Held so that a panel already restored under its tag is reused rather than created again.
     */
    private var panelFragment: NotificationPanelFragment? = null
    private var facilityProfile: FacilityPublicProfile? = null

    private lateinit var binding: NotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationsBinding.inflate(layoutInflater)
        val view: LinearLayout = binding.root
        setContentView(view)

        setupToolbarWithColor(binding.toolbar, true, true, true)

        // set title
        supportActionBar!!.setTitle(R.string.mynotifications_title)

        // initialize ui parts
        panelFragment = supportFragmentManager.findFragmentByTag("notification_panel") as NotificationPanelFragment?
            ?: NotificationPanelFragment.newInstance()
        val fragment = panelFragment!!
        // The tag lookup finds a fragment that the FragmentManager restored, and replace puts it
        // back under the same tag, so the container never holds two panels.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "notification_panel").commit()

        // load notifications list
        viewModel.notifications.observe(this, object : ResultCallback<List<NotificationItem>>() {
            // Nothing is done with the list here. This observer exists only so that a load error
            // finishes the screen.
            override fun onSuccess(data: List<NotificationItem>) {
            }

            override fun onError(data: List<NotificationItem>?, message: String) {
                finishWithFailure(true)
            }
        })
        // Observers that read facilityProfile are registered here, after it is set, so that their
        // facility id is not left empty while the profile is still loading.
        viewModel.getFacilityProfile(this).observe(this, object : ResultCallback<FacilityPublicProfile>() {
            override fun onSuccess(data: FacilityPublicProfile) {
                facilityProfile = data
                observeChallengePrize()
                observeChallengeSelection()
                observeChallengeDetail()
                observeChallengeLinks()
                observeCalendarEvents()
                observeInvitation()
                observeEventOpenAlt()
                observeEventOpen()
                observeRecords()
                observeDialogs()
            }

            override fun onError(data: FacilityPublicProfile?, message: String) {
                if (data != null) {
                    // Profile data delivered together with an error is handled as a success. The
                    // screen finishes only when no profile came back.
                    onSuccess(data)
                } else {
                    finishWithFailure(true)
                }
            }
        })
    }

    private fun observeInvitation() {
        viewModel.memberProfileData.observe(this, object : ResultCallback<Invitation>() {
            override fun onSuccess(data: Invitation) {
                // Only an invitation that is no longer pending opens its calendar event. A null
                // session number throws.
                if (!data.isPending) {
                    // If no profile is set, the facility id falls back to an empty string.
                    openCalendarEvent(facilityProfile?.id ?: "", data.id, data.getSessionNumber()!!, "", true)
                }
            }
        })
    }

    private fun observeChallengeDetail() {
        viewModel.memberNameData.observe(this, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                val context = this@NotificationsActivity
                val intent = ChallengeBaseDetailActivity.createIntent(context, data, true, true)
                startActivity(intent)
            }
        })
    }

    private fun observeEventOpen() {
        viewModel.facilityRecordCounts.observe(this, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                // The pair holds an event id and an Int. The Int is named date here but is passed
                // as the occurrence argument.
                val id = data.first
                val date = data.second
                openCalendarEvent(facilityProfile?.id ?: "", id, date, "", true)
            }
        })
    }

    /**
     * The single way into the calendar screen. Every caller in this class passes an empty
     * partitionDate and true for enableRateAction.
     */
    private fun openCalendarEvent(facilityId: String, eventId: String, occurrence: Int, partitionDate: String, enableRateAction: Boolean) {
        startActivity(CalendarEventActivity.createIntent(this, facilityId, eventId, occurrence, partitionDate, enableRateAction))
    }

    private fun observeDialogs() {
        viewModel.notificationIdData.observe(this, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                NotificationDialogActivity.start(this@NotificationsActivity, data)
            }
        })
    }

    private fun observeChallengeLinks() {
        viewModel.emailData.observe(this, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                // An empty string is ignored, so an empty value does not open a screen.
                if (data.isNotEmpty()) {
                    val context = this@NotificationsActivity
                    val intent = ChallengeBaseDetailActivity.createIntent(context, data, true, false)
                    startActivity(intent)
                }
            }
        })
    }

    private fun observeChallengePrize() {
        viewModel.challengeStatuses.observe(this, object : ResultCallback<Pair<ChallengeItem, Boolean>>() {
            override fun onSuccess(data: Pair<ChallengeItem, Boolean>) {
                val challenge = data.first
                // If the flag is true, the challenge detail opens directly. If it is false, an
                // alert shows the individual's or team's name, depending on participantsType, and
                // the challenge is marked read.
                if (data.second) {
                    val challengeId = challenge.id
                    this@NotificationsActivity.startActivity(ChallengeBaseDetailActivity.createIntent(this@NotificationsActivity, challengeId, true, true))
                } else {
                    val memberName = if (challenge.participantsType == ChallengeParticipantsTypes.Individual) {
                        challenge.individual.name
                    } else {
                        challenge.team.name
                    }
                    // A null name becomes an empty string, so the dialog always receives text.
                    val code = memberName ?: ""

                    MwAlertDialog.newInstance(
                        MwAlertDialog.Params()
                            .title(resources.getString(R.string.challenge_get_prize))
                            .message(resources.getString(R.string.challenge_claimPrize_text))
                            .positive(resources.getString(R.string.common_ok))
                            .text(code)
                    ).show(supportFragmentManager, "NO DATA")

                    // The challenge is marked read right after the dialog is shown, without
                    // waiting for it to be dismissed.
                    ChallengeHelper.markRead(this@NotificationsActivity, challenge.id)
                }
            }
        })
    }

    private fun observeCalendarEvents() {
        viewModel.calendarEventData.observe(this, object : ResultCallback<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) {
                // A non-blank result id opens the results screen, which is addressed by class name
                // string. Otherwise the calendar event opens. A null startDate throws.
                if (data.resultId.isNotBlank()) {
                    // The result id goes in the "id" extra and startDate's time value in the
                    // "date" extra.
                    val intent = Intent()
                        .setClassName(
                            this@NotificationsActivity,
                            "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity"
                        )
                        .putExtra("id", data.resultId)
                        .putExtra("date", data.startDate!!.time)
                    startActivity(intent)
                } else {
                    // The event's partitionDate fills the occurrence argument, and an empty string
                    // fills the partitionDate argument.
                    openCalendarEvent(
                        data.facilityId, data.eventId, data.partitionDate, "", true
                    )
                }
            }
        })
    }

    private fun observeEventOpenAlt() {
        // Handled the same way as observeEventOpen, but fed by the challengeRecordCounts stream.
        viewModel.challengeRecordCounts.observe(this, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                val eventId = data.first
                val date = data.second
                openCalendarEvent(facilityProfile?.id ?: "", eventId, date, "", true)
            }
        })
    }

    private fun observeChallengeSelection() {
        viewModel.facilityIdData.observe(this, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                // As in observeChallengeLinks, an empty id opens nothing; a non-empty one opens
                // the challenge detail with false as the last argument.
                if (data.isNotEmpty()) {
                    val context = this@NotificationsActivity
                    val intent = ChallengeBaseDetailActivity.createIntent(context, data, true, false)
                    startActivity(intent)
                }
            }
        })
    }

    private fun observeRecords() {
        viewModel.recordKindData.observe(this, object : ResultCallback<RecordKind>() {
            // Both success and error open the records screen, so the RecordKind value itself is
            // never read.
            override fun onSuccess(data: RecordKind) {
                openRecords()
            }

            override fun onError(data: RecordKind?, message: String) {
                openRecords()
            }
        })
    }

    private fun openRecords() {
        startActivity(Intent(this, RecordsActivity::class.java))
    }

    companion object {
        /**
         * Starts from any activity with a plain explicit intent and no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationsActivity::class.java))
        }
    }
}
