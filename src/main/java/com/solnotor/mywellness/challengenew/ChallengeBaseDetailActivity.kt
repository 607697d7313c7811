/*
 * Shows the detail screen of one challenge and lets the user join it, leave it, browse its
 * standings and see its prizes. onCreate reads the challenge id and the joined and closed flags
 * from the intent. It then loads the user profile and a join-eligibility Boolean together, and
 * only after both arrive does it request the challenge. Each request runs through workHelper with
 * a callback. onChallengeLoaded stores the results in nullable fields, and the bind methods read
 * those fields, so every bind step must run after them. Two loaders are used: the full-screen one
 * covers the first load and is closed by hideLoading, while LoadingDialog covers join and leave.
 */
package com.solnotor.mywellness.challengenew

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import api.ApiClient
import app.activity.BaseActivity
import colors.ColorUtils
import com.serte.backgroundfetch.StatusType
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.solnotor.mywellness.challengenew.prizes.ChallengePrizeDetailsActivity
import com.solnotor.mywellness.challengenew.prizes.ChallengePrizesActivity
import com.solnotor.mywellness.challengenew.widget.TeamChallengeListener
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.Participant
import com.solnotor.mywellness.sdk.android.challenges.model.Prize
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.support.AppBarLayoutListener
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.binding.ActivityChallengeDetailBinding
import display.DisplayUtils
import ui.extensions.loadUrlExtension as loadAvatar
import ui.extensions.loadUrlExtension as loadUrl
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.network.api.zipResources as combine
import loading.LoadingDialog
import analytics.AnalyticsTracker
import notifications.PrizeNotifications
import preferences.AppPreferences
import app.sync.UserRepository2
import resource.ResultCallback
import tasks.BaseResult
import tasks.ChallengeRequest
import tasks.JoinRequest
import tasks.LeaveRequest
import ui.extensions2.ThemeUtils
import utils.ChallengeTextUtils
import utils.ResourceUtils
import work.WorkHelper
import work.WorkResult

/**
 * The class and trendToIcon are open, so a subclass can change how trend values map to icon codes.
 * The activity passes itself as the TeamChallengeListener to the team views and to the individuals
 * view.
 */
open class ChallengeBaseDetailActivity : BaseActivity(), TeamChallengeListener {

    private lateinit var viewBinding: ActivityChallengeDetailBinding
    /**
     * Created in onCreate before any request. It receives onPause and onResume from this activity,
     * and every challenge, join and leave request is sent through it with a result callback.
     */
    private lateinit var workHelper: WorkHelper

    /**
     * Set once in onCreate from the args_challenge_id extra, and used as the key of every request
     * and prize lookup.
     */
    private lateinit var challengeId: String
    /**
     * isClosed and isJoined come from intent extras and are not changed afterwards here. They
     * choose which request flags are sent and which ranking, countdown, prize and menu states are
     * shown.
     */
    private var isClosed = false

    private var isJoined = false
    /**
     * The Boolean half of the combined result in onCreate. bindJoinButton shows the join controls
     * only when this is true and the user has not joined.
     */
    private var canJoin = false
    /**
     * This field and the next three stay null until onChallengeLoaded succeeds. The
     * closed-challenge paths read closedChallenge, and the open-ranking path prefers
     * challengeStandings.
     */
    private var challenge: Challenge? = null
    private var userChallenge: UserChallenge? = null
    private var closedChallenge: ClosedChallenge? = null
    private var challengeStandings : ChallengeStandings? = null
    /**
     * Null until onCreateOptionsMenu runs. The scroll listener re-tints its icon as the toolbar
     * collapses and expands.
     */
    private var menuItem: MenuItem? = null
    private var userProfile: UserProfile? = null
    /**
     * Keeps a strong reference to the header image target. Picasso holds targets only weakly, so
     * an anonymous target with no other reference could be collected before its callback fires.
     */
    private var headerTarget: Target? = null

    /**
     * Success needs both a NO_ERRORS status and a non-null BaseResult without errors. Success
     * toasts the challenge name and opens HomeActivity on "FacilityArea"; any other outcome shows
     * the generic error toast.
     */
    private fun onJoinResult(result: WorkResult<*>) {
        dismissLoading()
        if (result.status.type == StatusType.NO_ERRORS) {
            val data = result.data as BaseResult?
            if (data != null && !data.hasErrors) {
                val message = String.format(getString(R.string.challenge_confirmation_individual), challenge?.name)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                HomeActivity.start(this, "FacilityArea")
                return
            }
        }
        Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds seven flags for AboutChallengeActivity. Index 0 is always true, and indexes 1 to 6
     * copy the challenge's six rule flags. Each of those is false when no challenge is loaded yet.
     */
    private fun buildChallengeRules() = booleanArrayOf(
        true,
        challenge?.firstRule ?: false,
        challenge?.secondRule ?: false,
        challenge?.thirdRule ?: false,
        challenge?.fourthRule ?: false,
        challenge?.fifthRule ?: false,
        challenge?.sixthRule ?: false
    )

    /**
     * Runs only while the activity is in the foreground. The dismissal is posted through a Handler
     * on the calling thread's looper, so it happens after the current callback returns. It closes
     * the LoadingDialog opened by showLoading4, not the full-screen loader.
     */
    private fun dismissLoading() {
        if (isInForeground()) {
            Handler().post {
                LoadingDialog.dismiss(supportFragmentManager)
            }
        }
    }

    /**
     * Logs the event first. When offline, it only shows the connection message. A public profile
     * or a team challenge joins at once; otherwise a privacy warning appears, and its positive
     * button reaches joinChallenge through privacyDialogListener.
     */
    private fun requestJoin() {
        Analytics.getInstance().logEvent("challengeJoin")
        if (isNetworkConnected()) {
            if (userProfile?.privacy == UserProfile.Privacy.PUBLIC || challenge?.participantsType == ChallengeParticipantsTypes.Team) {
                joinChallenge()
            } else {
                val dialog = MwAlertDialog.newInstance(MwAlertDialog.Params()
                    .title(getString(R.string.challenge_privacy_title))
                    .message(getString(R.string.challenge_privacy_text))
                    .icon(R.drawable.ic_profile_settings_privacy)
                    .positiveButton(getString(R.string.challenge_join)))
                .withListener(privacyDialogListener)
                dialog.show(supportFragmentManager, "JoinChallengePrivacyWarning")
            }
        } else {
            val title = getString(R.string.common_failure_connection_unavailable)
            val button = getString(R.string.common_ok)
            showMessageDialog("dialog_delete_confirm", title, button, null, null, null)
        }
    }

    /**
     * The LoadingDialog shown here is closed in onLeaveResult, whatever the outcome.
     */
    private fun requestLeave() {
        Analytics.getInstance().logEvent("challengeUnJoin")
        if (isNetworkConnected()) {
            showLoading4()
            workHelper.execute(LeaveRequest(challengeId)) { e -> onLeaveResult(e) }
        } else {
            val title = getString(R.string.common_failure_connection_unavailable)
            val button = getString(R.string.common_ok)
            showMessageDialog("dialog_delete_confirm", title, button, null, null, null)
        }
    }

    /**
     * Uses the same success test as onJoinResult. Success toasts the challenge name and returns to
     * HomeActivity on "MyMovement".
     */
    private fun onLeaveResult(result: WorkResult<*>) {
        dismissLoading()
        if (result.status.type == StatusType.NO_ERRORS) {
            val data = result.data as BaseResult?
            if (data != null && !data.hasErrors) {
                val message = String.format(getString(R.string.challenge_left), challenge?.name)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                HomeActivity.start(this, "MyMovement")
                return
            }
        }
        Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called only from the combined success callback in onCreate, so userProfile and canJoin are
     * already set when the binders read them.
     */
    private fun loadChallenge() {
        workHelper.execute(ChallengeRequest(challengeId, isJoined, isClosed)) { e -> onChallengeLoaded(e) }
    }

    /**
     * On success, the four fields are stored first, because bindChallengeDetails and every binder
     * below read them. On failure, the errors are shown and the full-screen loader is hidden.
     */
    private fun onChallengeLoaded(result: WorkResult<*>) {
        Log.d("MyWellnessApp", "TAG= " + result.tag + " Result=" + result.data)
        val data = result.data as ChallengeRequest.Result?
        if (result.status.type == StatusType.NO_ERRORS && data != null && !data.hasErrors) {
            challenge = data.challenge
            userChallenge = data.userChallenge
            closedChallenge = data.closedChallenge
            challengeStandings = data.standings
            bindChallengeDetails()
            val today = Date()
            val startDate = challenge?.startDate
            // The participants strip is shown for individual challenges when the user has not
            // joined, or has joined but the challenge has not started. Team challenges always load
            // team standings instead; each of those hides the loader when loaded, else it goes now.
            if (challenge?.participantsType == ChallengeParticipantsTypes.Individual && (!isJoined || startDate?.after(today) == true)) {
                viewBinding.participantsTitle.visibility = View.VISIBLE
                viewBinding.participantsView.visibility = View.VISIBLE
                loadTopParticipants()
                viewBinding.participantsView.setOnClickListener { onParticipantsClick() }
            } else if (challenge?.participantsType == ChallengeParticipantsTypes.Team) {
                loadTeamStandings()
            } else {
                hideLoading()
            }
            // The claim dialog is considered only when closed data came back with prizes.
            // showPrizeClaimDialog then makes its own stored-id and winner checks.
            closedChallenge?.let {
                if (it.hasPrizes) {
                    showPrizeClaimDialog()
                }
            }
            // Each of these binders decides its own visibility from isJoined, isClosed and the
            // stored fields, so they can run in any order among themselves.
            bindJoinButton()
            updateCountdown()
            bindMyPosition()
            updatePrizes()
            return
        }
        showErrors(data?.errors)
        hideLoading()
    }

    /**
     * Passes the loaded challenge, which may be null, together with the joined flag.
     */
    private fun onParticipantsClick() {
        startActivity(ChallengeStandingsIndividualActivity.createIntent(this, challenge, isJoined))
    }

    /**
     * Sends the arguments 1 and 5. loadTeamStandings sends the same values, while the closed-team
     * prize fetch sends 1 and 3.
     */
    private fun loadTopParticipants() {
        workHelper.execute(IndividualChallengeFetchTask(challengeId, 1, 5)) { e -> onParticipantsLoaded(e) }
    }

    /**
     * On success, the avatar strip is filled only when standings and their participants are
     * present. bindParticipants always runs, with a count of 0 when the challenge has none and a
     * flag for whether user data exists. The loader is hidden on every path.
     */
    private fun onParticipantsLoaded(result: WorkResult<*>) {
        Log.d("MyWellnessApp", "ChallengeStandings TAG= " + result.tag + " Result=" + result.data)
        val data = result.data as IndividualChallengeFetchTask.IndividualStandingsResult?
        if (result.status.type == StatusType.NO_ERRORS && data != null && !data.hasErrors) {
            val pictures = data.standings?.participants?.map { it.pictureUrl }
            if (pictures != null) {
                viewBinding.participantsView.setParticipantsPictures(pictures)
            }
            viewBinding.participantsView.bindParticipants(challenge?.participantsCount ?: 0, userChallenge != null)
        } else {
            showErrors(data?.errors)
        }
        hideLoading()
    }

    /**
     * Uses the same task type and arguments as loadTopParticipants, but the result goes to
     * onTeamStandingsLoaded.
     */
    private fun loadTeamStandings() {
        workHelper.execute(IndividualChallengeFetchTask(challengeId, 1, 5)) { e -> onTeamStandingsLoaded(e) }
    }

    /**
     * The team id comes from closedChallenge when closed and from userChallenge otherwise. Because
     * && binds tighter than ||, the not-started view is used when both user records are missing,
     * or when the start date is still ahead. For example, a joined challenge that starts tomorrow
     * uses teamsViewNotStarted. Nothing is bound when standings are null, but the loader is still
     * hidden.
     */
    private fun onTeamStandingsLoaded(result: WorkResult<*>) {
        val data = result.data as IndividualChallengeFetchTask.IndividualStandingsResult?
        if (result.status.type == StatusType.NO_ERRORS && data != null && !data.hasErrors) {
            val standings = data.standings
            if (standings != null) {
                val teamId = if (isClosed) closedChallenge?.teamId else userChallenge?.teamId
                val today = Date()
                val startDate = challenge?.startDate
                if (userChallenge == null && closedChallenge == null || startDate?.after(today) == true) {
                    viewBinding.teamsViewNotStarted.visibility = View.VISIBLE
                    // This relies on challenge, which onChallengeLoaded stored before it started
                    // this request.
                    viewBinding.teamsViewNotStarted.bind(challenge!!, teamId, standings.teams, this)
                } else {
                    viewBinding.teamsView.visibility = View.VISIBLE
                    viewBinding.teamsView.bind(challenge!!, teamId, standings.teams, this)
                }
            }
            hideLoading()
            return
        }
        showErrors(data?.errors)
        hideLoading()
    }

    /**
     * Three cases are possible. A future start date shows the start title. A start already passed,
     * an end still ahead and a user not joined shows the time-left title. Every other case,
     * including a start equal to now or a missing start, hides the view and stops.
     */
    private fun updateCountdown() {
        val today = Date()
        val countdownDate = challenge?.startDate
        if (countdownDate != null && countdownDate.after(today)) {
            viewBinding.viewCountdown.setVisibility(View.VISIBLE)
            viewBinding.viewCountdown.setTitle(this.resources.getString(R.string.challenge_countdown_start))
        } else if (countdownDate != null && countdownDate.before(today) && challenge?.endDate?.after(today) == true && !isJoined) {
            viewBinding.viewCountdown.setVisibility(View.VISIBLE)
            viewBinding.viewCountdown.setTitle(this.resources.getString(R.string.challenge_countdown_timeLeft))
        } else {
            viewBinding.viewCountdown.setVisibility(View.GONE)
            return
        }
        // Both visible cases required a non-null start, so the !! holds here. A past start passes
        // the end date's epoch milliseconds, and a future start passes the start date's. setDigit
        // receives that number as a string.
        val diff = if (countdownDate!!.compareTo(today) < 0) challenge?.endDate?.time else challenge?.startDate?.time

        viewBinding.viewCountdown.setDigit(diff.toString())
    }

    /**
     * Acts only for a user who has not joined and may join. Otherwise the box and button keep
     * their layout visibility. Individual challenges join directly; every other type first opens
     * team selection.
     */
    private fun bindJoinButton() {

        if (!isJoined && canJoin) {
            viewBinding.boxInfoWorkout.setVisibility(View.VISIBLE)
            viewBinding.buttonJoin.setVisibility(View.VISIBLE)
            if (challenge?.participantsType == ChallengeParticipantsTypes.Individual) {
                viewBinding.buttonJoin.setText(getString(R.string.challenge_join))
                viewBinding.buttonJoin.setOnClickListener { onJoinButtonClick() }
            } else {
                viewBinding.buttonJoin.setText(getString(R.string.challenge_select_team))
                viewBinding.buttonJoin.setOnClickListener { onSelectTeamClick() }
            }
        }
    }

    private fun onJoinButtonClick() {
        requestJoin()
    }

    /**
     * Opens team standings with the loaded challenge and null as the third argument.
     */
    private fun onSelectTeamClick() {
        Analytics.getInstance().logEvent("challengeChoiceTeam")
        startActivity(ChallengeStandingsTeamActivity.createIntent(this, challenge, null))
    }

    /**
     * Does nothing unless the user has joined. A started challenge that is still open shows live
     * ranking data. A closed one shows closedChallenge data with the "ended" label, and any other
     * state hides the ranking row.
     */
    private fun bindMyPosition() {
        if (!isJoined) {
            return
        }
        val today = Date()
        val startDate = challenge?.startDate
        // the label text without its first three characters
        viewBinding.itemRanking.subTitleTimeLeft.text = getString(R.string.challenge_days_left).substring(3)
        if (startDate?.before(today) == true && !isClosed) {
            viewBinding.itemRanking.root.visibility = View.VISIBLE
            var position = 0
            var trend = 0
            var counterDisplayValue = ""
            // Standings take priority, and their individual or team block is chosen by type.
            // Without standings, the values come from userChallenge's own position, with 0 and an
            // empty string as defaults.
            challengeStandings?.let { standings ->
                position = (if (standings.participantsType == ChallengeParticipantsTypes.Individual) standings.individual.position else standings.team.position).toInt()
                trend = (if (standings.participantsType == ChallengeParticipantsTypes.Individual) standings.individual.trend else standings.team.trend).toInt()
                counterDisplayValue = if (standings.participantsType == ChallengeParticipantsTypes.Individual) standings.individual.counterDisplayValue else standings.team.counterDisplayValue
            } ?: run {
                position = userChallenge?.myPosition?.position ?: 0
                trend = userChallenge?.myPosition?.trend ?: 0
                counterDisplayValue = userChallenge?.individualCounterDisplayValue ?: ""
            }
            viewBinding.itemRanking.participantPosition.text = position.toString()
            viewBinding.itemRanking.timeLeft.text = challenge?.daysLeft.toString()
            bindTrendIcon(trendToIcon(trend))
            // This path needs userChallenge to be non-null, since both of its arguments are read
            // with !!.
            bindParticipantName(userChallenge!!.participantsType, counterDisplayValue, userChallenge!!.userId, position)
        } else if (isClosed) {
            viewBinding.itemRanking.root.visibility = View.VISIBLE
            viewBinding.itemRanking.participantPosition.text = closedChallenge?.myPosition?.position?.toString()
            viewBinding.itemRanking.timeLeft.text = getString(R.string.challenge_ended)
            // The closed path needs closedChallenge and its myPosition to be non-null.
            bindTrendIcon(trendToIcon(closedChallenge!!.myPosition.trend.toInt()))
            bindParticipantName(
                closedChallenge!!.participantsType,
                closedChallenge!!.individualCounterDisplayValue,
                closedChallenge!!.userId,
                closedChallenge!!.myPosition.position.toInt()
            )
        } else {
            viewBinding.itemRanking.root.visibility = View.GONE
        }
    }

    private fun bindChallengeType() {
        when(challenge?.participantsType) {
            ChallengeParticipantsTypes.Individual -> viewBinding.challengeType.setText(getString(R.string.challenge_type_individual))
            ChallengeParticipantsTypes.Team -> viewBinding.challengeType.setText(getString(R.string.challenge_type_team))
            else -> viewBinding.challengeType.setText(challenge?.participantsType.toString())
        }
    }

    // 1 = up, 2 = down, 3 = unchanged
    open fun trendToIcon(trend : Int) : Int {
        // For example, a trend of 0 gives 3, a trend of 4 gives 1, and a trend of -2 gives 2.
        return if (trend == 0) 3 else if (trend > 0) 1 else 2
    }

    // moves the prizes section to position 4 of the content; failures are ignored
    private fun moveBannerView() {
        try {
            // The view is removed first because ViewGroup.addView rejects a child that already has
            // a parent. Index 4 counts the children left after the removal.
            viewBinding.itemsView.removeView(viewBinding.prizeCellsContainer);
            viewBinding.itemsView.addView(viewBinding.prizeCellsContainer, 4);
        }
        catch (e:Exception) {
        }

    }

    /**
     * Takes the codes from trendToIcon. Code 2 reuses a rotation of 180 degrees on the down
     * drawable, and any unknown code clears the image.
     */
    private fun bindTrendIcon(trend : Int)
    {
        when(trend) {
            1 -> {
                viewBinding.itemRanking.positionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.position_up))
            }
            2 -> {
                viewBinding.itemRanking.positionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.position_down))
                viewBinding.itemRanking.positionImage.setRotation(180f)
            }
            3 -> {
                viewBinding.itemRanking.positionImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.position_equal))
            }
            else -> {
                viewBinding.itemRanking.positionImage.setImageResource(0)
            }
        }

    }

    /**
     * Does nothing but hide the prize container unless the challenge has prizes. A closed
     * individual challenge with the user's prize shows only that card. A closed team challenge
     * with prizes fetches standings first, so its cards are added later in onTeamPrizesLoaded.
     * Every other case shows up to three prize cards at once.
     */
    private fun updatePrizes() {
        val hasPrizes = challenge?.hasPrizes == true
        if (hasPrizes) {

            if(isClosed && closedChallenge?.myPrize != null && challenge?.participantsType == ChallengeParticipantsTypes.Individual){
                moveBannerView()
                addMyPrizeView()
            } else if(isClosed && closedChallenge?.hasPrizes == true && challenge?.participantsType == ChallengeParticipantsTypes.Team){
                moveBannerView()

                workHelper.execute(IndividualChallengeFetchTask(challengeId, 1, 3)) { e -> onTeamPrizesLoaded(e) }
            }
            else {
                addPrizeViews(3, null)
            }

            val size = challenge?.prizes?.size ?: 0
            // The show-all button appears from two prizes up. For example, one prize hides it and
            // three prizes show it.
            if (size >= 2) {
                viewBinding.showAllPrizesButton.setOnClickListener { onPrizesClick() }
                viewBinding.showAllPrizesButton.setVisibility(View.VISIBLE)
            } else {
                viewBinding.showAllPrizesButton.setVisibility(View.GONE)
            }
        } else {
            viewBinding.prizeCellsContainer.setVisibility(View.GONE)
        }
    }

    /**
     * For a closed challenge, the prizes screen receives the user id for individual challenges and
     * the team id for team challenges. Open challenges pass null.
     */
    private fun onPrizesClick() {
        if (isClosed) {
            when (challenge?.participantsType) {
                ChallengeParticipantsTypes.Individual -> ChallengePrizesActivity.start(this, challenge!!, closedChallenge?.userId)
                ChallengeParticipantsTypes.Team -> ChallengePrizesActivity.start(this, challenge!!, closedChallenge?.teamId)
                else -> ChallengePrizesActivity.start(this, challenge!!, null)
            }
        } else {
            ChallengePrizesActivity.start(this, challenge!!, null)
        }
    }

    /**
     * Any failure falls back to plain prize cards without winners. A successful result with null
     * standings returns without adding any card.
     */
    private fun onTeamPrizesLoaded(result: WorkResult<*>) {
        if (result.status.type == StatusType.NO_ERRORS) {
            val data = result.data as IndividualChallengeFetchTask.IndividualStandingsResult?
            if (data != null && !data.hasErrors) {
                data.standings?.let { addPrizeViews(3, it.teams) }
                return
            }
        }
        addPrizeViews(3, null)
    }

    // the display value is split on spaces into value and unit
    private fun bindParticipantName(type : ChallengeParticipantsTypes, nickName :String,  providerUserId :String, avatarVersion :Int){
        val parts = nickName.split(" ")

        if (type == ChallengeParticipantsTypes.Individual) {
            viewBinding.individualsView.bind(challenge!!, providerUserId, avatarVersion,this)
            viewBinding.itemRanking.participantScore.setText(parts[0])
            viewBinding.itemRanking.scoreType.setText(parts.getOrElse(1) { "" })
            viewBinding.individualsView.setVisibility(View.VISIBLE)
        } else {
            viewBinding.itemRanking.participantScore.setText(parts[0])
            viewBinding.itemRanking.scoreType.setText(parts.getOrElse(1) { "" })
        }
    }

    /**
     * Sets the starting status-bar colour and, on M and later, clears the light-status-bar flag.
     * The listener then blends the status bar toward the primary colour and switches the title and
     * tint by collapse fraction.
     */
    private fun setupToolbarScroll() {

        setStatusBarColor2(Color.parseColor("#33000000"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }


        viewBinding.challAppBar.addOnOffsetChangedListener(object: AppBarLayoutListener() {

            // Read from the theme on first use. The value 0 marks it as not yet read.
            private var primaryColor = 0

            override fun onCollapseChanged(state: Int, verticalOffset: Int, range: Int, fraction: Float) {

                if (primaryColor == 0) {
                    primaryColor = ThemeUtils.getPrimaryColor(this@ChallengeBaseDetailActivity)
                }
                val r = Color.red(primaryColor)
                val g = Color.green(primaryColor)
                val b = Color.blue(primaryColor)
                // Below 255, the status bar takes the primary colour with alpha equal to the
                // clamped state. For example, a state of 128 gives half-opaque primary. Below M,
                // the translucent flag is swapped for system-bar drawing so that statusBarColor
                // takes effect.
                if (state < 255) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                    window.statusBarColor = Color.argb(ResourceUtils.clamp(state, 0, 255), r, g, b)
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                }

                // From 0.90, the title, on-primary tint and light status bar are applied, the last
                // only when the primary colour is not dark. At 0.88 or below, the accent look
                // returns. In between, neither branch runs, so the last look stays.
                if ((fraction) >= 0.90f) {
                    val strTitle = viewBinding.toolbar
                    val c = challenge
                    strTitle.title = c?.name
                    val color = ThemeUtils.getOnPrimaryColor(this@ChallengeBaseDetailActivity)
                    menuItem?.icon?.setTint(color)
                    supportActionBar?.setHomeAsUpIndicator(ColorUtils.getTintedBackArrow(this@ChallengeBaseDetailActivity, color))
                    supportActionBar?.setDisplayShowTitleEnabled(true)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ColorUtils.isDark(ThemeUtils.getPrimaryColor(this@ChallengeBaseDetailActivity))) {
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                } else if ((fraction) <= 0.88f) {
                    viewBinding.toolbar.setTitle("")
                    val color = ContextCompat.getColor(this@ChallengeBaseDetailActivity, R.color.accent_colour)
                    menuItem?.icon?.setTint(color)
                    supportActionBar?.setHomeAsUpIndicator(ColorUtils.getTintedBackArrow(this@ChallengeBaseDetailActivity, color))
                    supportActionBar?.setDisplayShowTitleEnabled(false)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }
        })
    }


    /**
     * This full-screen loader covers the first load and is closed only through hideLoading.
     */
    private fun showLoadingDialog() {
        MwLoadingDialogFullscreen.show(supportFragmentManager, MwLoadingDialogFullscreen.Style.Default, null)
    }

    /**
     * Calls the superclass handler first, then continues the join that the privacy warning paused.
     */
    private val privacyDialogListener = object : MwAlertDialog.PrivacyListener() {
        override fun onPositiveButtonClick(tag: String) {
            super.onPositiveButtonClick(tag)
            joinChallenge()
        }
    }

    /**
     * Builds a new repository and checks eligibility again, observing with this activity as owner.
     * True shows LoadingDialog and sends JoinRequest with a null second argument. False only
     * tracks the "membership_upgrade" screen, and no join is sent.
     */
    private fun joinChallenge() {
        val viewModel = UserRepository2(this, UserStorage(this), ApiClient(this, SdkVersionConfig.DEFAULT))
        viewModel.joinChallengeRequest(AnalyticsTracker.SELECTED_FACILITY_ID, "join_challenge").observe(this, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    showLoading4()
                    workHelper.execute(JoinRequest(challengeId, null)) { e -> onJoinResult(e) }
                } else {
                    AnalyticsTracker.trackScreen(this@ChallengeBaseDetailActivity, "membership_upgrade")
                }
            }
        })

    }

    /**
     * Dismisses the full-screen loader after 200 ms. Each call creates a new java.util.Timer, and
     * the task runs on that timer's own thread.
     */
    override fun hideLoading() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                MwLoadingDialogFullscreen.dismiss(this@ChallengeBaseDetailActivity)
            }
        }, 200)
    }


    /**
     * The order matters here. The binding and workHelper must exist before any request or
     * callback, and the extras must be read before loadChallenge uses them. The loader is shown
     * before the slow profile and eligibility load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityChallengeDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbarWithColor(viewBinding.toolbar, true, true, true)

        workHelper = WorkHelper(this)

        // These keys match those written by createIntent. Missing flags default to false.
        challengeId = intent?.extras?.getString("args_challenge_id") ?: ""

        isJoined = intent?.extras?.getBoolean("args_is_joined", false) ?: false
        isClosed = intent?.extras?.getBoolean("args_is_closed", false) ?: false

        showLoadingDialog()
        setupToolbarScroll()

        viewBinding.toolbar.setTitle("")
        supportActionBar?.setTitle("");
        val application = this.applicationContext
        val userRepository = UserRepository2(application, UserStorage(this.applicationContext), ApiClient(this.applicationContext, SdkVersionConfig.DEFAULT))
        val myUserData = userRepository.getUserProfile(false)
        // This second source is the join-eligibility check, and its Boolean becomes canJoin.
        val myUserEmpty = userRepository.joinChallengeRequest(AnalyticsTracker.SELECTED_FACILITY_ID, "join_challenge")
        // Only success requests the challenge. On error, the generic message is shown and the
        // loader hidden, and the challenge is never loaded.
        combine(myUserData, myUserEmpty).observe(this, object : ResultCallback<Pair<UserProfile, Boolean>>() {
            override fun onSuccess(data: Pair<UserProfile, Boolean>) {
                userProfile = data.first
                canJoin = data.second
                loadChallenge()
            }

            override fun onError(data: Pair<UserProfile, Boolean>?, message: String) {
                showGenericError()
                hideLoading()
            }
        })

    }

    /**
     * The leave item is visible only for a joined, open challenge. The icon starts in the accent
     * colour, which matches the expanded-toolbar look, and the item is kept for the scroll
     * listener.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_challenge_detail, menu)
        menuItem = menu.findItem(R.id.challenge_menu)
        val leaveItem = menuItem?.subMenu?.findItem(R.id.leave_challenge)
        leaveItem?.setVisible(isJoined && !isClosed)
        menuItem?.icon?.setTint(ContextCompat.getColor(this, R.color.accent_colour))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The detail item passes the rule flags and, when present, the description. Handled items
     * return true; others go to the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.detail -> {
                val intent = Intent(this, AboutChallengeActivity::class.java)
                intent.putExtra("args_challenge_rules", buildChallengeRules())
                challenge?.description?.let {
                    intent.putExtra("args_challenge_description", it)
                }
                Analytics.getInstance().logEvent("challengeRules")
                startActivity(intent)
            }
            R.id.leave_challenge -> requestLeave()
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    /**
     * This pauses workHelper together with the activity; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        workHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        workHelper.onResume()
    }

    /**
     * Builds a single card for the user's own prize. The position gets a degree sign, so position
     * 2 fills the format with "2°". The section title changes to the my-prize label, and the
     * user's avatar comes from the loaded profile.
     */
    private fun addMyPrizeView() {
        val roundTransform = listOf(RoundedCornersTransformation(DisplayUtils.dpToPx(1f, this), 0))

        val myPrize = closedChallenge?.myPrize
        val inflater = LayoutInflater.from(this)
        val prizeView = inflater.inflate(R.layout.listitem_challenge_prize_new, viewBinding.prizesContainer, false)
        val tvName = prizeView.findViewById<SolnotorTextView>(R.id.prize_name)
        tvName.text = myPrize?.name

        val strPrizePosition = resources.getString(R.string.challenge_prize_position)
        val position = closedChallenge?.position
        val textPosition = String.format(strPrizePosition, position.toString() + "°")

        val tvPosition = prizeView.findViewById<SolnotorTextView>(R.id.prize_position)
        tvPosition.text = textPosition

        viewBinding.prizesTitle.setText(getString(R.string.challenge_my_prize))

        val imgPrize = prizeView.findViewById<ImageView>(R.id.prize_image)
        imgPrize.loadUrl(closedChallenge?.myPrize?.imageUrl, R.drawable.ic_prize, roundTransform)


        val imgTeam = prizeView.findViewById<SolnotorImageView>(R.id.img_user)
        imgTeam.setVisibility(View.VISIBLE)

        val imgMyUser = prizeView.findViewById<ImageView>(R.id.img_user)
        imgMyUser.loadAvatar(userProfile?.pictureUrl, R.drawable.ic_default_user);

        prizeView.setOnClickListener { onMyPrizeClick() }

        viewBinding.prizesContainer.addView(prizeView)
    }

    /**
     * Picks the prize at index position minus one, so position 1 opens the first prize. Both
     * prizes and closedChallenge must be non-null here.
     */
    private fun onMyPrizeClick() {
        ChallengePrizeDetailsActivity.start(this, challenge?.prizes!![closedChallenge!!.position - 1])
    }

    /**
     * i counts every prize entry, but cards are built only for the first count. For example, five
     * prizes with a count of 3 give three cards. On a closed challenge, the participant at the
     * same list index is shown as that prize's winner.
     */
    private fun addPrizeViews(count: Int, participants: List<Participant>?) {
        val roundTransform = listOf(RoundedCornersTransformation(DisplayUtils.dpToPx(1f, this), 0))
        var i = 0
        challenge?.prizes?.forEach { entry ->

            i++
            if (i <= count) {
                val inflater = LayoutInflater.from(this)
                val prizeView = inflater.inflate(R.layout.listitem_challenge_prize_new, viewBinding.prizesContainer, false)
                val tvName = prizeView.findViewById<SolnotorTextView>(R.id.prize_name)
                tvName.text = entry.name ?: ""

                val strPrizePosition = resources.getString(R.string.challenge_prize_position)
                val position = entry.position
                val textPosition = String.format(strPrizePosition, position.toString() + "°")

                val tvPosition = prizeView.findViewById<SolnotorTextView>(R.id.prize_position)
                tvPosition.text = textPosition
                val imgPrize = prizeView.findViewById<ImageView>(R.id.prize_image)
                entry.imageUrl.let { url ->
                    imgPrize.loadUrl(url, R.drawable.ic_prize, roundTransform)
                }

                // The size check keeps index i-1 in range. With two participants, the third card
                // gets no winner line.
                if(isClosed && participants != null && participants.size.let { it > (i-1) }) {
                    val string2 = if (participants[i-1].name != null) resources.getString(R.string.challenge_prize_winner)
                        .let { strPrize -> String.format(strPrize, participants[i-1].name) } else null

                    // When the participant has no name, only the position text is shown.
                    val m = if (string2 == null) null else textPosition + " | " + string2

                    tvPosition.text = m ?: textPosition

                    val imgTeam = prizeView.findViewById<SolnotorImageView>(R.id.img_team)
                    imgTeam.setVisibility(View.VISIBLE)

                    imgTeam.loadUrl(participants[i-1].imageUrl, R.drawable.placeholder, roundTransform)

                    // The card of the user's own team gets a tinted background.
                    if(participants[i-1].id == closedChallenge?.teamId)
                        prizeView.setBackgroundColor(ResourceUtils.applyAlpha(ContextCompat.getColor(this, R.color.color_facility_primary), "28"))
                }

                prizeView.setOnClickListener { onPrizeClick(entry) }
                viewBinding.prizesContainer.addView(prizeView)
            }
        }
    }

    private fun onPrizeClick(prize: Prize) {
        ChallengePrizeDetailsActivity.start(this, prize)
    }

    /**
     * Skipped when the activity is not in the foreground; dismissLoading has the same check.
     */
    private fun showLoading4() {
        if (isInForeground()) {
            LoadingDialog.show(supportFragmentManager)
        }
    }

    /**
     * Continues only for challenge ids kept in prizeChallengeIds. The prize notification is
     * removed and refreshed before the winner check, so it is cleared even when nothing was won.
     * Individual challenges need hasWonPrize and team challenges need hasTeamWonPrize; other types
     * skip both checks.
     */
    private fun showPrizeClaimDialog(){
        val venuesIds = AppPreferences.getInstance(this).prizeChallengeIds
        if(!venuesIds.contains(challengeId))
            return

        PrizeNotifications.remove(this, challengeId)
        PrizeNotifications.refresh(this)

        val challengeType = challenge?.participantsType
        if (challengeType == ChallengeParticipantsTypes.Individual) {
            val myRank = closedChallenge?.hasWonPrize;
            if (myRank != true)
                return;
        }
        else if (challengeType == ChallengeParticipantsTypes.Team) {
            val iAmWinner = closedChallenge?.hasTeamWonPrize;
            if (iAmWinner != true)
                return;
        }

        val dlgTitle = getString(R.string.challenge_get_prize);
        val dlgText = getString(R.string.challenge_claimPrize_text);
        val buttonText = getResources().getString(R.string.common_ok)

        // The detail text is the claim text of the user's prize for individual challenges and of
        // the team prize otherwise.
        val message =  if (challengeType == ChallengeParticipantsTypes.Individual) {
                closedChallenge?.myPrize?.claimText
            } else {
                closedChallenge?.teamPrize?.claimText
            }

        val d = MwAlertDialog.newInstance(
                MwAlertDialog.Params()
                    .title(dlgTitle)
                    .message(dlgText)
                    .positiveButton(buttonText)
                    .detail(message)
            )

        d.show(this.supportFragmentManager, "NO DATA")
    }

    /**
     * Fills the header texts and type label, then loads the header image.
     */
    fun bindChallengeDetails() {

        viewBinding.txvChallengeTitle.text = challenge?.name;
        viewBinding.challengeGoalDescription.text = challenge?.subtitle
        viewBinding.mainInfoTitle.text = ChallengeTextUtils.formatPeriod(challenge);
        viewBinding.startDate.text = ChallengeTextUtils.formatDates(challenge)
        bindChallengeType();

        val imageUrl = challenge?.imageUrl;
        if (imageUrl != null){
            // Replaces the last four characters with "_large.jpg", so ".../a.jpg" becomes
            // ".../a_large.jpg". If that load fails, the target loads the original URL straight
            // into the image view.
            val url = imageUrl.substring(0, imageUrl.length - 4) + "_large.jpg"
            Picasso.with(this)
                .load(url)
                .error(R.drawable.place_holder_workout)
                .placeholder(R.drawable.place_holder_workout)
                .into(object : Target {
                    // falls back to the original image
                    override fun onBitmapFailed(drawable: Drawable) {
                        Picasso.with(this@ChallengeBaseDetailActivity)
                            .load(imageUrl)
                            .into(viewBinding.img)
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        viewBinding.img.setImageBitmap(bitmap)
                    }

                    override fun onPrepareLoad(drawable: Drawable) {
                    }
                }.also { headerTarget = it })
        }
    }

    companion object {

        /**
         * Writes the three extras that onCreate reads back under the same keys.
         */
        fun createIntent(context: Context, challengeId: String, isJoined: Boolean, isClosed: Boolean): Intent {
            return Intent(context, ChallengeBaseDetailActivity::class.java)
                .putExtra("args_challenge_id", challengeId)
                .putExtra("args_is_joined", isJoined)
                .putExtra("args_is_closed", isClosed)
        }
    }

}
