/*
 * Lets the signed-in user choose, account by account, which linked accounts to merge, using
 * swipeable cards. onCreate reads the device account and its id, then asks LoginViewModel for the
 * related users; each one becomes a card and an undecided entry in selections. Each positive or
 * negative choice records a decision and moves on to the next card; once every card is decided,
 * the toolbar action is enabled. Pressing it sends ids and decisions, in card order, to
 * mergeAccounts, and the activity finishes with RESULT_OK on success.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount

import android.accounts.Account
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.cardswipe.BaseCardSwipeActivity
import auth.AccountUtils
import resource.ResultCallback
import com.solnotor.mywellness.sdk.android.core.model.User
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData
import java.text.SimpleDateFormat
import java.util.Locale
import login.viewmodel.LoginViewModel
import com.solnotor.mywellness.mare.R

class MergeAccountActivity : BaseCardSwipeActivity() {

    companion object {
        /**
         * Opens the screen for a result, using request code 412 when the caller passes null.
         */
        fun start(activity: Activity, requestCode: Int?) {
            val intent = Intent(activity, MergeAccountActivity::class.java)
            activity.startActivityForResult(intent, requestCode ?: 412)
        }
    }

    // ViewModel
    private lateinit var mViewModel: LoginViewModel

    // Data
    private lateinit var account: Account
    /**
     * Both account and userId are set in onCreate before any view-model call and are reused for
     * loading and merging.
     */
    private lateinit var userId: String
    /**
     * Counts cards decided at least once; it is compared with selections.size to tell when every
     * card has an answer.
     */
    private var selectedCount = 0
    /**
     * Keyed by user id, in the order the cards were built; null means undecided, true merge, false
     * keep apart.
     */
    private var selections: LinkedHashMap<String, Boolean?> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup UI
        setupViews()

        // Load account
        account = AccountUtils.getAccount(this)!!
        // Both lookups are force-unwrapped, so a missing account or account id throws here.
        userId = AccountUtils.getAccountId(this, account)!!
        binding4.titleText.text = getString(R.string.merge_account_title)
        binding4.subtitleText.text = getString(R.string.merge_account_subtitle, account.name)

        // ViewModel
        mViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // Results come back through a LiveData observed with this activity as lifecycle owner.
        mViewModel.loadAccounts(this, account, userId).observe(this, object : ResultCallback<List<User>>() {
            override fun onSuccess(data: List<User>) {
                // An empty list means there is nothing to merge, so the activity reports
                // RESULT_CANCELED and finishes.
                if (data.isEmpty()) {
                    setResult(RESULT_CANCELED)
                    finish()
                }

                // The confirm action stays disabled until checkPendingCards finds every card
                // decided.
                setToolbarActionEnabled(false)

                // Load account
                populateCards(data)
            }

            // Load failures only show a generic dialog; no result is set and the activity stays
            // open.
            override fun onError(data: List<User>?, message: String) {
                showMessageDialog(
                    getString(R.string.common_error),
                    getString(R.string.common_generic_error),
                    null
                )
            }
        })
    }

    // EXTENSION CARD ACTIONS
    // ======================

    override fun onPositive(cardData: CardData) {
        // Only the first decision on a card raises the count, so changing a choice later is not
        // counted twice.
        if (selections[cardData.id] == null) selectedCount++
        selections[cardData.id] = true

        // Adds a copy of the card marked with a filled checkmark on the positive side, while the
        // other side still offers the negative label.
        addCard(
            CardData(cardData)
                .withPrimaryText(" ")
                .withPrimaryIcon(R.drawable.ic_checkmark_filled)
                .withSecondaryText(getString(R.string.merge_account_negative_button))
                .withSecondaryIcon(0)
        )

        checkPendingCards()
    }

    /**
     * Mirror of onPositive: records false and adds a copy marked with a checkmark on the negative
     * side.
     */
    override fun onNegative(cardData: CardData) {
        if (selections[cardData.id] == null) selectedCount++
        selections[cardData.id] = false

        addCard(
            CardData(cardData)
                .withPrimaryText(getString(R.string.merge_account_positive_button))
                .withPrimaryIcon(0)
                .withSecondaryText(" ")
                .withSecondaryIcon(R.drawable.ic_checkmark)
        )
        checkPendingCards()
    }

    /**
     * The toolbar action is disabled while the request runs, so the merge cannot be sent twice.
     */
    override fun onToolbarActionPerformed() {
        setToolbarActionEnabled(false)
        setLoadingState(false)
        // Two parallel lists, so merged[i] is the decision for ids[i]; iterating the LinkedHashMap
        // keeps card order, and an undecided entry is sent as false.
        val merged: MutableList<Boolean> = ArrayList(selections.size)
        val ids: MutableList<String> = ArrayList(selections.size)
        for ((key, value) in selections) {
            merged.add(value ?: false)
            ids.add(key)
        }

        mViewModel.mergeAccounts(this, account, userId, ids, merged)
            .observe(this, object : ResultCallback<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    setToolbarActionEnabled(true)
                    setLoadingState(true)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // On failure the toolbar action is re-enabled and the activity is not finished, so
                // the merge can be submitted again.
                override fun onError(data: Boolean?, message: String) {
                    setToolbarActionEnabled(true)
                    setLoadingState(true)
                    setResult(Activity.RESULT_CANCELED)
                }
            })
    }

    override fun onInfoHidden() {
        bindTexts()
    }

    // DATA
    // ====

    private fun populateCards(accounts: List<User>) {
        // Create
        val cards: MutableList<CardData> = mutableListOf()
        // Rebuilt from scratch, so reloading cards discards earlier decisions and resets the
        // count.
        selections = LinkedHashMap()
        selectedCount = 0
        for (user in accounts) {
            val data = convertToCard(user)
            cards.add(data)
            selections[user.userId] = null
        }

        // Configure activity
        setCards(cards)
    }

    /**
     * Builds one card for a user, with "Merge"/"Not merge" style button labels from resources and
     * a checkable, enabled state.
     */
    private fun convertToCard(user: User): CardData {
        return CardData()
            .withId(user.userId)
            .withMainIcon(user.photo)
            .withBackgroundColor(Color.parseColor("#f3f3f3"))
            .withTitle("${user.firstName} ${user.lastName}")
            .withEmail(user.email)
            .withPhone(user.phone)
            .withSubtitle(
                getString(
                    R.string.merge_account_last_access,
                    SimpleDateFormat("MMMM dd',' yyyy 'at' hh:mm a", Locale.getDefault()).format(user.lastAccess)
                )
            )
            .withPrimaryText(getString(R.string.merge_account_positive_button))
            .withSecondaryText(getString(R.string.merge_account_negative_button))
            .withCheckable(true)
            .withEnabled(true)
    }

    // UTILS
    // =====

    private fun checkPendingCards() {
        // With three cards and two decided, 2 < 3, so the next page is shown after 400 ms; once
        // all three are decided the toolbar action is enabled instead.
        if (selectedCount < selections.size)
            window.decorView.postDelayed(RUNNABLE, 400L)
        else
            setToolbarActionEnabled(true)
    }

    /**
     * A single Runnable instance that advances to the next card; checkPendingCards posts it after
     * each decision.
     */
    private val RUNNABLE = Runnable { goToNextPage() }

    /** The toolbar's title and submit action, and the info panel shown before the first card. */
    private fun setupViews() {
        setTitle(R.string.merge_account_title)
        binding4.textToolbarAction.text = getString(R.string.merge_account_confirm)
        bindTexts()
    }

    private fun bindTexts() {
        binding4.infoTitleText.text = getString(R.string.merge_account_title)
        binding4.infoMessageText.text = getString(R.string.merge_account_info_message)
    }

    // UTILS
    // =====

    private fun showMessageDialog(
        title: String,
        message: String,
        onConfirm: DialogListener?
    ) {
        // Not cancelable, so only the OK button closes it; onConfirm is called only when a
        // listener is given.
        AlertDialog.Builder(this, R.style.Theme_Modal)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.common_ok)) { _, _ -> onConfirm?.onConfirm() }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Callback for the OK button of showMessageDialog.
     */
    private interface DialogListener {
        fun onConfirm()
    }
}
