package com.solnotor.mywellness.v2.features.coach.chat

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import app.binding.CoachChatBinding
import messenger.Conversation2
import messenger.LocalUser as ConversationMember
import messenger.LocalMessagePage as MessagePage
import chatitems.ChatGroupJoinLeaveMessageItem
import chatitems.ChatHeaderItem
import chatitems.ChatItem
import chatitems.ChatStartItem
import chatitems.ChatStickyHeaderAdapter
import chatitems.DividerItem
import chatitems.LeftMessageFooterItem
import chatitems.LeftMessageItem
import chatitems.RightMessageFooterItem
import chatitems.RightMessageItem
import app.coach.CoachViewModel
import entities.Coach
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.coach.detail.CoachActivity
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.utils.ConnectionLiveData
import com.solnotor.mywellness.v2.utils.extension.classSimpleName
import extensions.fastAdapterOf
import extensions.globalPositionOf
import extensions.isScrolledUp
import extensions.lastAdapterPosition
import extensions.lastGlobalPosition
import extensions.scrollToBottom
import extensions.setStickyHeadersDecoration
import extensions.smoothScrollToBottom
import extensions.themeTintColor
import grouping.MessageGrouper
import views.hide
import helpers.logMessage
import helpers.rotateBy
import views.setVisible
import helpers.toggleVisibility
import ui.extensions2.loadDrawable
import ui.extensions2.loadUrl
import picker.ImagePicker
import picker.ImagePickerListener
import app.network.api.zipResources3 as combineResources
import app.localchanges.LocalChangesManager
import app.messenger.toLocalParticipant as toConversationMember
import common.AppExecutors
import resource.ResultCallback
import scroll.EndlessScrollListener
import model.FacilityStaff
import stickyheaders.StickyHeadersDecoration

class CoachChatActivity : BaseActivity() {

    private var conversation: Conversation2? = null
    private lateinit var binding: CoachChatBinding
    private lateinit var coachViewModel: CoachViewModel
    private var loading: Boolean = false
    private var coach: FacilityStaff? = null
    private var connected: Boolean = false
    private lateinit var itemAdapter: ItemAdapter<ChatItem>
    private lateinit var headerAdapter: ItemAdapter<IItem<*, *>>
    private lateinit var fastAdapter: FastAdapter<IItem<*, *>>
    private var unreadCount: Int = 0
    private var unreadDivider: DividerItem? = null
    private var currentUserId: String? = null
    private lateinit var imagePicker: ImagePicker
    private var messageGrouper: MessageGrouper? = null
    private var hasMoreHistory = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.ic_chat_background)

        binding = CoachChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.title = ""

        val conversationId = intent.getStringExtra(CONVERSATION_ID_KEY).orEmpty()
        val coachUserId = intent.getStringExtra(COACH_ID_KEY).orEmpty()

        if (conversationId.isBlank()) {
            showGenericError()
            return
        }

        binding.toolbar.layoutCoachInfo.setOnClickListener(clickListener)
        binding.toolbar.imageProfile.setOnClickListener(clickListener)

        binding.chatEditText.addTextChangedListener(
            object : TextWatcher {
                private var typing = false
                private val typingResetHandler = Handler()
                private val typingResetRunnable = Runnable {
                    coachViewModel.stopTyping(conversation!!.id)
                    typing = false
                }

                override fun afterTextChanged(editable: Editable?) {
                    binding.chatButtonSend.isClickable = !editable.isNullOrBlank()
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    val conversation = this@CoachChatActivity.conversation ?: return

                    if (!typing) {
                        coachViewModel.sendTypingEvent(conversation.id)
                        typing = true
                    }
                    // stop typing once the user pauses for the timeout
                    typingResetHandler.removeCallbacks(typingResetRunnable)
                    typingResetHandler.postDelayed(typingResetRunnable, TYPING_TIMEOUT_MS)
                }
            })

        val stickyHeaderAdapter = ChatStickyHeaderAdapter<IItem<*, *>>()
        itemAdapter = ItemAdapter.items()
        headerAdapter = ItemAdapter.items()

        fastAdapter = fastAdapterOf(
            headerAdapter,
            itemAdapter
        )

        binding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.chatRecyclerView.adapter = stickyHeaderAdapter.wrap(fastAdapter)
        binding.chatRecyclerView.setStickyHeadersDecoration(StickyHeadersDecoration(stickyHeaderAdapter))
        binding.chatRecyclerView.addOnScrollListener(
            object : EndlessScrollListener(fastAdapter) {

                override fun onNothingToLoad() {
                }

                override fun onLoadMore(currentPage: Int) {
                    Handler().post { onReadyLoadHistory() }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    updateUnreadBadge()
                }
            })

        setupImagePicker(this)
        bindClickListeners()

        binding.unreadMessageButton.setOnClickListener(this::onScrollToBottomClicked)

        showConnectionFlashbar()

        // init viewModel
        coachViewModel = ViewModelProvider(this).get(CoachViewModel::class.java)

        combineResources(
            coachViewModel.getUserProfile(this),
            coachViewModel.getConversation(this, conversationId),
            coachViewModel.getCoaches(this)
        ).observe(this, object : ResultCallback<Triple<UserProfile, Conversation2, List<Coach>>>() {
            override fun onLoading() {
                supportActionBar?.title = getString(R.string.common_connecting)
            }

            override fun onError(data: Triple<UserProfile, Conversation2, List<Coach>>?, message: String) {
                showGenericError()
            }

            override fun onSuccess(data: Triple<UserProfile, Conversation2, List<Coach>>) {
                Log.d(classSimpleName, "data, $data")

                // set current user id
                currentUserId = data.first.userId
                messageGrouper = MessageGrouper(currentUserId!!, 5)

                bindConversation(data.second)

                handleConversationResult(data.second, coachUserId, data.third)
            }
        })
    }

    private fun onCoachDetailsClicked(view: View) {
        coach?.let {
            Analytics.tracker.trackEvent("tappedOnCoachDetails")
            val intent = CoachActivity.createIntent(this, it.facilityId)
            startActivity(intent)
        }
    }

    private fun addOtherMessage(message: Message) {
        // already added locally
        if (!message.localId.isBlank()) {
            val localMessage = itemAdapter.adapterItems.firstOrNull { item -> item.message.localId == message.localId }

            if (localMessage != null) return
        }

        removeUnreadDivider()

        when (messageGrouper?.isSameGroup(itemAdapter.adapterItems, message) == true) {
            true -> {
                upsertItem(RightMessageItem(message))
            }
            false -> {
                addItems(
                    RightMessageItem(message),
                    RightMessageFooterItem(message)
                )
            }
        }
    }

    private fun addOwnMessage(message: Message) {
        updateUnreadDivider()
        updateUnreadBadge()

        when (messageGrouper?.isSameGroup(itemAdapter.adapterItems, message) == true) {
            true -> upsertItem(LeftMessageItem(message))
            false -> {
                addItems(
                    LeftMessageItem(message),
                    LeftMessageFooterItem(message)
                )
            }
        }
    }

    private fun upsertItem(item: ChatItem) {
        // move the new message into the last item of the group and refresh it
        itemAdapter.getAdapterItem(itemAdapter.lastAdapterPosition()).message = item.message
        fastAdapter.notifyAdapterItemChanged(itemAdapter.lastGlobalPosition())

        if (item !in itemAdapter.adapterItems) {
            itemAdapter.add(itemAdapter.lastGlobalPosition(), item)
        }
    }

    private fun addItems(vararg items: ChatItem) {
        items[0].isPreviousInGroup = true
        if (items[0] !in itemAdapter.adapterItems) {
            itemAdapter.add(items[0])
        }
        if (items[1] !in itemAdapter.adapterItems) {
            itemAdapter.add(items[1])
        }
    }

    private fun handleConversationResult(conversation: Conversation2, coachUserId: String, localCoaches: List<Coach>) {
        val remoteMember = conversation.participants.firstOrNull { coachUserId == it.id }
        if (remoteMember == null) {
            localCoaches.firstOrNull { conversation.matches(it, currentUserId ?: "") }
                ?.toConversationMember()?.let {
                    AppExecutors.mainThread().execute {
                        loadCoachProfile(it)
                    }
                }
            return
        }

        loadCoachProfile(remoteMember)
    }

    private fun scrollToUnreadDivider() {
        if (unreadCount != 0 && unreadDivider != null) {
            val position = itemAdapter.globalPositionOf(unreadDivider!!)
            binding.chatRecyclerView.scrollToPosition(position)
        } else {
            updateEmptyState()
        }
    }

    private fun onReadyLoadHistory() {
        if (loading) return
        loading = true
        if (!hasMoreHistory) return

        loadInitialHistory()
    }

    private fun loadInitialHistory() {
        headerAdapter.clear()
        headerAdapter.add(ChatHeaderItem())

        if (itemAdapter.adapterItems.isEmpty()) {
            headerAdapter.clear()
            headerAdapter.add(ChatStartItem())
            hasMoreHistory = false
        } else {
            coachViewModel
                .getMessagesBetween(
                    this,
                    conversation!!.id,
                    null,
                    itemAdapter.getAdapterItem(0).message.sentOn,
                    1,
                    50
                ).observe(this, object : ResultCallback<MessagePage>() {
                    override fun onError(data: MessagePage?, message: String) {
                        loading = false
                        // show the error only if at most one item is loaded, otherwise ignore it
                        if (itemAdapter.adapterItems.size <= 1) {
                            showGenericError()
                        }
                    }

                    override fun onSuccess(data: MessagePage) {
                        loading = false
                        headerAdapter.clear()
                        insertHistoryItems(data.messages.reversed())
                        if (data.messages.size < 50) {
                            headerAdapter.add(ChatStartItem())
                            hasMoreHistory = false
                        }
                    }
                })
        }
    }

    private fun markMessagesAsRead() {
        Log.d(classSimpleName, "markMessagesAsRead")
        LocalChangesManager.sendChanges("ACTION_COACH_CHANGES")
        coachViewModel.markAsRead(conversation!!.id)
        unreadCount = 0
    }

    private fun insertHistoryItems(messages: List<Message>) {
        val formattedMessages = messageGrouper?.buildItems(messages)
        itemAdapter.add(0, formattedMessages)
    }

    private fun handleIncomingMessages(messages: List<Message>) {
        val atBottom = !binding.chatRecyclerView.isScrolledUp()
        var unread: Boolean = atBottom

        messages.forEach {
            when (it.type) {
                "Default" -> {
                    if (it.author?.id == currentUserId) {
                        // already added locally
                        val localMessage = itemAdapter.adapterItems
                            .firstOrNull { item ->
                                item.message.text == it.text && item.message.id != it.id && it.id == it.localId
                            }

                        if (localMessage == null) {
                            addOtherMessage(it)
                        }

                        unread = true
                    } else {
                        val alreadyAdded = itemAdapter.adapterItems
                            .firstOrNull { item ->
                                item.message.id == it.id
                            } != null

                        val dividerItem = itemAdapter.adapterItems
                            .firstOrNull { item -> item is DividerItem }
                        var markUnread = false
                        if (dividerItem != null) {
                            val firstUnreadItemIndex = itemAdapter.getAdapterPosition(dividerItem)
                            itemAdapter.adapterItems.forEachIndexed { index, chatItem ->
                                if (index >= firstUnreadItemIndex && chatItem.message.id == it.id) {
                                    markUnread = true
                                }
                            }
                        }

                        if (!markUnread) {
                            unreadCount++
                        }

                        if (!alreadyAdded) {
                            addOwnMessage(it)
                        }
                    }
                }
                "LeftConversation" -> {
                    val item = ChatGroupJoinLeaveMessageItem(it, false)
                    itemAdapter.add(item)
                }
                "JoinConversation" -> {
                    val item = ChatGroupJoinLeaveMessageItem(it, true)
                    itemAdapter.add(item)
                }
            }
        }

        if (unread) {
            updateEmptyState()
        } else {
            updateUnreadBadge()
        }
    }

    private fun addMessages(messages: List<Message>) {
        val divider = messageGrouper?.findFirstUnread(messages, unreadCount)
        messages.forEach { message ->
            if (divider != null && divider.id == message.id) {
                showUnreadDivider(divider)
            }

            when (message.type) {
                "Default" -> when (message.author?.id == currentUserId) {
                    true -> addOtherMessage(message)
                    false -> addOwnMessage(message)
                }
                "LeftConversation" -> {
                    val item = ChatGroupJoinLeaveMessageItem(message, false)
                    itemAdapter.add(item)
                }
                "JoinConversation" -> {
                    val item = ChatGroupJoinLeaveMessageItem(message, true)
                    itemAdapter.add(item)
                }
            }
        }

        updateEmptyState()
    }

    private fun showUnreadDivider(message: Message) {
        val divider = DividerItem(message, unreadCount)
        unreadDivider = divider
        itemAdapter.add(divider)
    }

    private fun onScrollToBottomClicked(view: View) {
        binding.chatRecyclerView.smoothScrollToBottom()
    }

    private fun observeViewModel() {
        coachViewModel.getReadStatus().observe(this, Observer { this.onConnectionStateChanged(it) })
        coachViewModel.getTypingStatus().observe(this, Observer { this.onUserTypingChanged(it) })
        coachViewModel.getLatestMessage().observe(this, Observer { this.onNewMessage(it) })
    }

    private fun onConnectionStateChanged(connected: Boolean?) {
        connected ?: return

        Log.d(classSimpleName, "connectionsStateChanges: $connected")

        this.connected = connected
        binding.chatEditText.isEnabled = connected
        binding.chatButtonSend.isEnabled = connected
    }

    private fun onUserTypingChanged(userTyping: Boolean?) {
        userTyping ?: return

        Log.d(classSimpleName, "userTypingChanges: $userTyping")

        binding.toolbar.textState.setVisible(userTyping)
    }

    private fun onNewMessage(message: Message?) {
        message ?: return
        Log.d(classSimpleName, "newMessage: $message")
        LocalChangesManager.sendChanges("ACTION_COACH_CHANGES")
        handleIncomingMessages(mutableListOf(message))
    }

    private fun removeUnreadDivider() {
        unreadDivider?.let {
            itemAdapter.remove(itemAdapter.globalPositionOf(it))
            unreadCount = 0
            unreadDivider = null
        }
    }

    private fun loadCoachProfile(user: ConversationMember) {
        coachViewModel
            .getStaffDetails(this, user.id)
            .observe(this, object : ResultCallback<FacilityStaff>() {
                private fun showMemberInfo() {
                    updateToolbar(user.name, "", null, user.avatar)
                }

                override fun onError(data: FacilityStaff?, message: String) {
                    when (data) {
                        null -> showMemberInfo()
                        else -> onSuccess(data)
                    }
                }

                override fun onSuccess(data: FacilityStaff) {
                    coach = data

                    if (data.firstName.isNotBlank()) {
                        updateToolbar(data.firstName, data.lastName, null, data.pictureUrl)
                    } else {
                        showMemberInfo()
                    }
                }
            })
    }

    private fun updateEmptyState() {
        binding.chatRecyclerView.scrollToBottom()
        binding.unreadMessageButton.visibility = View.GONE
        if (unreadCount > 0) {
            markMessagesAsRead()
        }
    }

    private val clickListener = View.OnClickListener {
        onCoachDetailsClicked(it)
    }

    private fun sendMessage(text: String? = "", attachmentPath: String? = null) {
        if (text.isNullOrBlank() && attachmentPath.isNullOrBlank()) {
            return
        }

        Analytics.tracker.trackEvent("chatSendMessage")

        if (attachmentPath.isNullOrBlank()) {
            coachViewModel.sendMessage(text.toString(), conversation!!.id)
        } else {
            coachViewModel.sendImage(text.orEmpty(), attachmentPath, conversation!!.id)
        }

        LocalChangesManager.sendChanges("ACTION_COACH_CHANGES")
    }

    private fun bindClickListeners() {
        binding.chatButtonSend.setOnClickListener(this::onSendClicked)
        binding.chatButtonAdd.setOnClickListener(this::onAddClicked)
        binding.chatLayoutBottomOverlay.setOnClickListener(this::onCancelAttachmentClicked)
        binding.chatLayoutBottomOverlay.hide()
        binding.layoutPickerGalleryCamera.layoutCamera.hide()
        binding.layoutPickerGalleryCamera.layoutGallery.hide()
        binding.layoutPickerGalleryCamera.separatorGallery.hide()
        binding.layoutPickerGalleryCamera.layoutCamera.setOnClickListener(this::onCameraClicked)
        binding.layoutPickerGalleryCamera.layoutGallery.setOnClickListener(this::onGalleryClicked)
    }

    private fun onSendClicked(view: View) {
        val text = binding.chatEditText.text
        if (!text.isNullOrBlank()) {
            sendMessage(text.toString(), null)
            text.clear()
        }
    }

    private fun onAddClicked(view: View) {
        Analytics.tracker.trackEvent("chatAddAttachment")
        hideAttachmentOptions()
    }

    private fun onCancelAttachmentClicked(view: View) {
        Analytics.tracker.trackEventWithParams("chatAttachmentType", mapOf("type" to "cancel"))
        hideAttachmentOptions()
    }

    private fun onCameraClicked(view: View) {
        Analytics.tracker.trackEventWithParams("chatAttachmentType", mapOf("type" to "camera"))
        imagePicker.launchCamera()
    }

    private fun onGalleryClicked(view: View) {
        Analytics.tracker.trackEventWithParams("chatAttachmentType", mapOf("type" to "gallery"))
        openGalleryPicker()
    }

    private fun setupImagePicker(activity: Activity) {
        imagePicker = ImagePicker(
            activity,
            object : ImagePickerListener {

                override fun onPickFailed() {
                    Toast.makeText(this@CoachChatActivity, activity.getString(R.string.common_error), Toast.LENGTH_SHORT).show()
                }

                override fun onImagePicked(imageUri: Uri) {
                    sendMessage(attachmentPath = imageUri.toString())
                    hideAttachmentOptions()
                }
            })
    }

    private fun openGalleryPicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, ImagePicker.REQUEST_GALLERY)
        }
    }

    private fun hideAttachmentOptions() {
        binding.chatButtonAdd.rotateBy(90f)
        binding.chatLayoutBottomOverlay.toggleVisibility()
        binding.layoutPickerGalleryCamera.layoutCamera.toggleVisibility()
        binding.layoutPickerGalleryCamera.layoutGallery.toggleVisibility()
        binding.layoutPickerGalleryCamera.separatorGallery.toggleVisibility()
    }

    private fun updateUnreadBadge() {
        val unreadMessageButton = binding.unreadMessageButton
        var buttonVisibility = View.GONE
        if (binding.chatRecyclerView.isScrolledUp()) {
            if (unreadCount > 0) {
                binding.unreadMessageCount.visibility = View.VISIBLE
                binding.unreadMessageCount.text = unreadCount.toString()
            } else {
                binding.unreadMessageCount.visibility = View.GONE
            }
            buttonVisibility = View.VISIBLE
        } else if (unreadCount > 0) {
            markMessagesAsRead()
        }
        unreadMessageButton.visibility = buttonVisibility
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_coach_chat, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun showConnectionFlashbar() {
        val connectionFlashbar = Flashbar.Builder(this)
            .gravity(Flashbar.Gravity.TOP)
            .duration(-1L)
            .enableSwipeToDismiss()
            .showOverlay()
            .title(R.string.common_failure_connection_unavailable)
            .message(R.string.common_connection_needed)
            .build()

        ConnectionLiveData(this).observe(this, Observer { connected ->
            if (connected == false) {
                connectionFlashbar.show()
            } else {
                connectionFlashbar.dismiss()
            }
        })
    }

    private fun bindConversation(conversation: Conversation2) {
        logMessage("conversation $conversation")
        this.conversation = conversation
        unreadCount = conversation.unreadCount
        coachViewModel.startRealTimeMessenger(this, conversation.id)
        coachViewModel.getMessages(
            this,
            conversation.id,
            1,
            unreadCount + 50
        ).observe(this, object : ResultCallback<MessagePage>() {
            override fun onError(data: MessagePage?, message: String) {
                showGenericError()
            }

            override fun onSuccess(data: MessagePage) {
                Log.d(classSimpleName, "getMessage, $data")

                headerAdapter.clear()
                if (data.messages.size < 50) {
                    headerAdapter.add(ChatStartItem())
                    hasMoreHistory = false
                }
                addMessages(data.messages.reversed())
                scrollToUnreadDivider()

                observeViewModel()
            }
        })
    }

    private fun updateUnreadDivider() {
        unreadDivider?.let {
            it.updateUnreadCount(unreadCount)
            fastAdapter.notifyAdapterItemChanged(itemAdapter.globalPositionOf(it))
        }
    }

    private fun updateToolbar(firstName: String, lastName: String, description: String?, profilePicture: String?) {
        val tintColor = themeTintColor()

        if (profilePicture.isNullOrBlank()) {
            binding.toolbar.imageProfile.loadDrawable(2131232078)
        } else {
            binding.toolbar.imageProfile.loadUrl(profilePicture)
        }

        binding.toolbar.textName.setText("$firstName $lastName")

        if (binding.toolbar.textName.text.isBlank()) {
            binding.toolbar.textName.hide()
        }

        binding.toolbar.textName.setTextColor(tintColor)

        binding.toolbar.textName.compoundDrawables.forEach {
            it?.setTint(tintColor)
        }

        binding.toolbar.textState.setTextColor(tintColor)

        supportActionBar?.title = null
    }

    companion object {
        private const val CONVERSATION_ID_KEY = "conversationId"
        private const val COACH_ID_KEY = "coachId"
        private const val GALLERY_IMAGE_PICK_CODE = 101
        private const val TYPING_TIMEOUT_MS = 2000L

        fun createIntent(context: Context, conversationId: String, coachUserId: String): Intent {
            return Intent(context, CoachChatActivity::class.java)
                .putExtra(CONVERSATION_ID_KEY, conversationId)
                .putExtra(COACH_ID_KEY, coachUserId)
        }
    }
}
