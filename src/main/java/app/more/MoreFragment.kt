/*
 * Shows the "More" screen: a toolbar with an unread-notification badge, a profile header, and a
 * list of entries supplied by an OtherInterface obtained from InterfaceRegistry. onViewCreated
 * gets that interface and observes its item list, and each result rebuilds the container through
 * buildOtherItems and then bindOtherItems. It also loads the user profile and, when allowed,
 * observes the unread count. The binding, the interface and the lazily built repository and theme
 * are shared by these methods, so they are only usable once the fragment is attached and its view
 * exists. Clicks, dismissals and permission results are passed back to the interface.
 */
package app.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import api.ApiClient
import app.launcher.BaseFragment
import app.binding.MoreFragmentBinding
import resource.ResultCallback
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.notifications.NotificationsActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import autoclear.autoCleared
import display.DisplayUtils
import ui.extensions.loadResourceWithTransforms
import ui.extensions2.loadUrl
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.ui.listitems.CardItem
import app.ui.listitems.ListItem
import app.ui.listitems.SpaceItem
import app.ui.listitems.TitleItem
import app.localchanges.LocalChangesManager
import app.notifications2.NotificationService
import app.notifications.NotificationRepository
import app.reflection.registry.InterfaceRegistry
import app.sync.UserRepository2
import analytics.AnalyticsTracker
import utils.DialogUtils
import utils.ViewUtils
import java.util.Locale

class MoreFragment : BaseFragment() {

    /**
     * Set in onViewCreated; until then every forwarded click, dismiss and permission result is
     * dropped by the safe calls.
     */
    private var otherInterface: OtherInterface? = null

    /**
     * Built on first access rather than at construction, because requireContext() throws before
     * the fragment is attached; the first access is in observeUnreadNotifications.
     */
    private val notificationsModelLazy: Lazy<NotificationRepository> =
        lazy { NotificationRepository(requireContext(), NotificationsStorage(), NotificationService(requireContext(), SdkVersionConfig)) }
    /**
     * First read in onCreateView; the same instance later supplies the corner radius for full
     * cards in bindOtherItems.
     */
    private val themeLazy: Lazy<SolnotorTheme> = lazy { SolnotorTheme.getInstance(requireContext()) }

    /**
     * Assigned in onCreateView and read only through safe calls, so a result arriving while it is
     * null leaves the views untouched.
     */
    private var binding: MoreFragmentBinding? by autoCleared(this)

    // "My clubs" section (if present) first, then a spacer and the profile section.
    private fun buildOtherItems(itemList: List<OtherInterface.OtherItem>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // Works on a copy so removing the clubs entry leaves the caller's list unchanged; the
        // remaining entries keep their order.
        val otherItems = itemList.toMutableList()

        // Only the first entry with this id is pulled out. Its title becomes the header and only
        // its children become cards, so the entry itself is never shown as a card. Any later entry
        // with the same id stays in the list and is rendered under the profile title.
        val myClubs = otherItems.firstOrNull { it.id == "myClubs" }
        myClubs?.let {
            otherItems.remove(it)
            items.add(TitleItem(it.title.uppercase(Locale.getDefault())))
            items.addAll(it.children.map { CardItem(it) })
        }
        // Example: input [myClubs with children a, b; x; y] gives Title, Card(a), Card(b), Space,
        // Title(profile), Card(x), Card(y). Without myClubs the list starts at the spacer. The
        // spacer value is in pixels and is used directly as a view height in bindOtherItems.
        items.add(SpaceItem(DisplayUtils.dpToPx(10)))
        items.add(TitleItem(getString(R.string.settings_title_my_profile).uppercase(Locale.getDefault())))
        items.addAll(otherItems.map { CardItem(it) })

        return items
    }

    private fun getNotificationsModel() = notificationsModelLazy.value
    private fun getTheme() = themeLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        binding = MoreFragmentBinding.inflate(inflater, container, false)

        // Uses the first access of themeLazy, so the context is available at this point.
        binding?.toolbar?.setBackgroundColor(getTheme().toolbarColor)
        // The bar's title and unread count are drawn in the bar's text colour, readable on its background.
        binding?.toolbarTitle?.setTextColor(getTheme().toolbarTextColor)
        binding?.textNotifications?.setTextColor(getTheme().toolbarTextColor)

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks InterfaceRegistry to drop its other interface when the fragment is destroyed,
        // pairing with getOtherInterface in onViewCreated.
        InterfaceRegistry.clearOtherInterface()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the context along so the interface can act on grants for requests it started;
        // this does nothing while otherInterface is null.
        otherInterface?.onRequestPermissionsResult(
            requireContext(),
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apply subscribes on the returned interface before it is stored in the field. The cast of
        // activity throws if the host is not an AppCompatActivity.
        this.otherInterface = InterfaceRegistry.getOtherInterface(requireActivity()).apply {
            getOther(activity as AppCompatActivity)
                .observe(viewLifecycleOwner, object : ResultCallback<MutableList<OtherInterface.OtherItem>>() {
                    override fun onSuccess(data: MutableList<OtherInterface.OtherItem>) {
                        // The list is rebuilt before the indicator is cleared; each success
                        // replaces the whole container.
                        bindOtherItems(data)
                        binding?.loadingView?.isRefreshing = false
                    }

                    override fun onLoading() {
                        binding?.loadingView?.isRefreshing = true
                    }
                })
        }
        // Disabling stops the user from starting a refresh, so the indicator is switched only by
        // onLoading and onSuccess above.
        binding?.loadingView?.setEnabled(false)
        binding?.imageNotifications?.setOnClickListener {
            Analytics.getInstance().logEvent("moreNotificationList")
            NotificationsActivity.start(requireActivity())
        }
        binding?.layoutProfileOther?.setOnClickListener {
            Analytics.getInstance().logEvent("tappedOnMoreProfilePhoto")
            // 120 is the request code that onActivityResult matches to refresh the photo and name.
            requireActivity().startActivityForResult(
                NewProfileActivity.createIntent(requireActivity()), 120
            )
        }

        // The badge and its live updates are set up only when the tracker is inactive or
        // DialogUtils allows it. Otherwise the notifications layout is hidden and no count is
        // fetched.
        if (!AnalyticsTracker.isActive() || DialogUtils.canShow(requireContext())) {
            observeUnreadNotifications()
            // Each "change_notification_count" change calls observeUnreadNotifications again,
            // which requests a fresh count and attaches another observer to it.
            LocalChangesManager.registerForChanges(
                MoreFragment::class.java,
                listOf("change_notification_count")
            )
                .observe(viewLifecycleOwner, { observeUnreadNotifications() })
            binding?.run { layoutNotifications?.let { ViewUtils.show(it) } }

        } else binding?.run { layoutNotifications?.let { ViewUtils.hide(it) } }

        // A new repository is built for this single request; only onSuccess is handled, so other
        // states leave the header as inflated.
        UserRepository2(
            requireContext(),
            UserStorage(requireContext()),
            ApiClient(requireContext(), SdkVersionConfig)
        ).getUserProfile()
            .observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
                override fun onSuccess(data: UserProfile) {
                    bindProfile(data)
                }
            })
    }

    fun observeUnreadNotifications() {
        // Each call starts a new fetch and a new observer bound to the view's lifecycle.
        getNotificationsModel().getUnreadCount()
            .observe(viewLifecycleOwner, object : ResultCallback<NotificationUnread>() {
                override fun onSuccess(data: NotificationUnread) {
                    val notificationsNotRead: Int = data.count
                    // Example: a count of 0 hides the badge and a count of 3 shows "3"; the text
                    // is written in both cases.
                    binding?.textNotifications?.let { ViewUtils.setVisible(it, notificationsNotRead > 0) }
                    binding?.textNotifications?.text = notificationsNotRead.toString()
                }
            })
    }


    private fun bindProfile(profile: UserProfile) {
        // Null or blank fields leave what the view already shows, so a partial profile does not
        // wipe the header.
        if (!profile.pictureUrl.isNullOrBlank())
            binding?.imageProfile?.loadUrl(profile.pictureUrl)
        if (!profile.displayName.isNullOrBlank())
            binding?.textProfileTitle?.text = profile.displayName
    }

    private fun bindOtherItems(others: List<OtherInterface.OtherItem>) {
        // Clearing first keeps a repeated result from stacking a second copy of the list.
        binding?.otherContainer?.removeAllViews()
        val inflater = LayoutInflater.from(context)

        buildOtherItems(others).forEach { item ->
            when (item) {
                is TitleItem -> binding?.otherContainer?.apply {
                    // Inflating with the container but not attaching it gives the item the
                    // container's layout params, and addView then adds it exactly once.
                    val view = inflater.inflate(
                        R.layout.item_other_title,
                        this,
                        false
                    )
                    view.findViewById<SolnotorTextView>(R.id.itemTitle).text = item.title
                    addView(view)
                }
                is SpaceItem -> {
                    binding?.otherContainer?.apply {
                        val space = inflater.inflate(
                            R.layout.item_other_vertical_space,
                            this,
                            false
                        )
                        // The params exist because inflate was given the container; assigning them
                        // back applies the new height in pixels.
                        val layoutParams = space.layoutParams
                        layoutParams.height = item.space
                        space.layoutParams = layoutParams
                        addView(space)
                    }
                }

                is CardItem -> when (item.info.type) {
                    // Plain card: a static icon resource, a dismiss button that hands the card
                    // view and id to onCardDismiss, and a tap anywhere else that goes to
                    // onOtherItemClicked.
                    OtherInterface.Type.CARD -> {
                        binding?.otherContainer?.apply {
                            val view = inflater.inflate(
                                R.layout.item_other_card,
                                this,
                                false
                            )
                            view.findViewById<SolnotorTextView>(R.id.title).text =
                                item.info.title
                            view.findViewById<SolnotorTextView>(R.id.content).text =
                                item.info.content
                            view.findViewById<SolnotorImageView>(R.id.icon)
                                .setImageResource(item.info.icon)
                            view.findViewById<SolnotorImageView>(R.id.dismiss)
                                .setOnClickListener {
                                    otherInterface?.onCardDismiss(
                                        view.context,
                                        view,
                                        item.info.id
                                    )
                                }
                            view.setOnClickListener {
                                otherInterface?.onOtherItemClicked(
                                    activity as AppCompatActivity,
                                    item.info.id
                                )
                            }
                            addView(view)
                        }
                    }
                    // Same wiring as CARD with a different layout. The icon is first loaded with
                    // corners rounded to the theme radius (margin 0), and then setImageResource is
                    // called on the same view.
                    OtherInterface.Type.CARD_FULL -> {
                        binding?.otherContainer?.apply {
                            val view = inflater.inflate(
                                R.layout.item_other_card_full,
                                this,
                                false
                            )
                            view.findViewById<SolnotorTextView>(R.id.title).text =
                                item.info.title
                            view.findViewById<SolnotorTextView>(R.id.content).text =
                                item.info.content
                            view.findViewById<View>(R.id.icon).apply {
                                loadResourceWithTransforms(
                                    this as ImageView,
                                    item.info.icon,
                                    listOf(RoundedCornersTransformation(getTheme().cornerRadius.toInt(), 0))
                                )
                            }
                            view.findViewById<SolnotorImageView>(R.id.icon)
                                .setImageResource(item.info.icon)
                            view.findViewById<SolnotorImageView>(R.id.dismiss)
                                .setOnClickListener {
                                    otherInterface?.onCardDismiss(
                                        view.context,
                                        view,
                                        item.info.id
                                    )
                                }
                            view.setOnClickListener {
                                otherInterface?.onOtherItemClicked(
                                    activity as AppCompatActivity,
                                    item.info.id
                                )
                            }
                            addView(view)
                        }
                    }
                    else -> {
                        // Any other type becomes a row with a right arrow; isFirst hides its
                        // divider.
                        binding?.otherContainer?.apply {
                            val view = inflater.inflate(
                                R.layout.item_other,
                                this,
                                false
                            )
                            if (item.isFirst) {
                                ViewUtils.hide(view.findViewById(R.id.divider))
                            }
                            view.findViewById<SolnotorTextView>(R.id.textItemOther).text =
                                item.info.title
                            view.findViewById<SolnotorImageView>(R.id.iconItemOther)
                                .setImageResource(R.drawable.ic_arrow_right_new)

                            // An icon value of 0 is not a resource id, so rows without an icon
                            // keep the layout's left image.
                            if (item.info.icon != 0) {
                                view.findViewById<SolnotorImageView>(R.id.iconItemLeft)
                                    .setImageResource(item.info.icon)
                            }
                            view.setOnClickListener {
                                otherInterface?.onOtherItemClicked(
                                    activity as AppCompatActivity,
                                    item.info.id
                                )
                            }
                            addView(view)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results are handled; unknown request codes fall through the when and are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                120 -> {
                    // The returned intent's data URI is loaded straight into the header picture
                    // without waiting for the repository; a null intent skips this step.
                    data?.let {
                        val request = Picasso.with(context)
                            .load(data.data)
                        request.into(binding?.imageProfile)
                    }
                    // The saved profile is kept in storage: the header shows its name.
                    UserRepository2(requireContext(), UserStorage(requireContext()), ApiClient(requireContext(), SdkVersionConfig))
                        .getUserProfile().observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
                            // This rebinds through bindProfile, so blank fields from storage leave
                            // the picture just loaded in place.
                            override fun onSuccess(data: UserProfile) = bindProfile(data)
                        })
                }
            }
        }
    }
}
