/*
 * Shows one card of a swipeable deck: a title, a round main image, an optional second image, a
 * subtitle, a description and up to two buttons, all filled from a CardData. The card is kept in
 * the fragment arguments under "request_action". onCreateView reads it from there, and setCardData
 * replaces both the field and the arguments, so a recreated view shows the latest card. Button
 * clicks report the current card to a Listener set by the owner. The card's height is fixed only
 * after the parent container has been measured.
 */
package app.cardswipe

import android.app.Activity
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.sdk.android.login.ui.databinding.FragmentCardPageBinding
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData
import com.solnotor.sdk.theme.widget.SolnotorButton
import app.ui.delegates.toAutoClearedFragment
import graphics.IconSpan
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import app.launcher.BaseFragment

/**
 * This class represents a single screen view of the card.
 * It manages the subviews by assigning the correct value, icon, style to it
 */
class CardPageFragment : BaseFragment() {

    interface Listener {
        fun onPositive(card: CardData)
        fun onNegative(card: CardData)
    }

    /**
     * Nullable: a click on a page without a listener does nothing.
     */
    private var listener: Listener? = null
    /**
     * An empty card is used until the arguments are read in onCreateView.
     */
    private var cardData:CardData = CardData()
    private var binding by toAutoClearedFragment<FragmentCardPageBinding>()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The arguments bundle is updated here, so onCreateView reloads the latest card.
     */
    fun setCardData(card: CardData) {
        this.cardData = card
        // Has no effect on a fragment built without arguments; newInstance always sets them.
        arguments?.putParcelable("request_action", card)
        // Rebinds at once, so a page that is already shown changes without being recreated.
        bindCardData()
    }

    /**
     * Generic button initializer
     */
    private fun applyButton(button: SolnotorButton, text:String, iconResId:Int,
                            color:Int, strokeSize:Int, corner:Int, enabled: Boolean) {
        // An empty label hides the button entirely, and its icon, colour and enabled flag are then
        // ignored.
        if (!TextUtils.isEmpty(text)) {
            var text_: CharSequence = text
            // A resource id of 0 means the label has no icon.
            if (iconResId != 0) {
                text_ = buildLabel(button, text, iconResId)
            }

            button.text = text_
            // One colour serves for the text, the border and the pressed text, and all four
            // corners get the same radius.
            button.setCustomizations(SolnotorButton.builder()
                .textColor(color)
                .borderColor(color)
                .textPressedColor(color)
                .strokeWidth(strokeSize)
                .topLeftRadius(corner)
                .topRightRadius(corner)
                .bottomRightRadius(corner)
                .bottomLeftRadius(corner))
            button.isEnabled = enabled
            button.visibility = VISIBLE
        } else {
            button.visibility = GONE
        }
    }

    private fun buildLabel(roundButton: SolnotorButton, label: String, iconResId: Int): SpannableStringBuilder {
        return buildIconLabel(label, iconResId)
    }

    /**
     * Adds an icon to the right of the text in place of the additional spaces
     */
    private fun buildIconLabel(label: String, iconResId: Int): SpannableStringBuilder {
        // Two spaces are appended, the icon replaces the second one
        val label2 = "$label  "
        // For the label "Join" the text becomes "Join  " of length 6, so the span covers index 5
        // to 6 and the first space stays as a gap before the icon.
        val spannableStringBuilder = SpannableStringBuilder(label2)
        val ss = IconSpan(getContext(), iconResId)

        // Place the icon over the last space
        spannableStringBuilder.setSpan(ss,
            label2.length - 1,
            label2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * Binds the card information to the views
     */
    private fun bindCardData() {
        binding?.cardView?.setCardBackgroundColor(cardData.backgroundColor)
        binding?.title?.setText(cardData.title)
        binding?.title?.setTextColor(cardData.titleColor)

        val request: RequestCreator = if (!TextUtils.isEmpty(cardData.mainIcon)) {
            if (isLocalUri(cardData.mainIcon)) {
                val mIcon1 = Uri.parse(cardData.mainIcon)
                Picasso.with(activity).load(mIcon1)
            } else {
                Picasso.with(activity).load(cardData.mainIcon)
            }
        } else {
            Picasso.with(activity).load(R.drawable.placeholder)
        }
        // Each of the three sources is scaled to fill the view, then clipped to a circle.
        request.centerCrop()
            .fit()
            .transform(CropCircleTransformation())
            .into(binding?.mainImage)


        binding?.subtitle?.setText(cardData.subtitle)
        binding?.subtitle?.setTextColor(cardData.subtitleColor)
        if (!TextUtils.isEmpty(cardData.secondIcon)) {
            binding?.secondImage?.setVisibility(VISIBLE)
            // A local second icon is set directly on the ImageView without Picasso and is scaled
            // with FIT_CENTER.
            if (isLocalUri(cardData.secondIcon)) {
                val mIcon2 = Uri.parse(cardData.secondIcon)
                binding?.secondImage?.setImageURI(mIcon2)
                binding?.secondImage?.setScaleType(ImageView.ScaleType.FIT_CENTER)
            } else {
                // A remote second icon is resized to fit inside a box as wide as the screen and as
                // tall as the card corner radius dimension, with its aspect ratio kept.
                Picasso.with(activity).load(cardData.secondIcon)
                        .resize(getScreenWidth(requireActivity()), resources.getDimensionPixelSize(R.dimen.card_corner_radius))
                        .centerInside()
                        .into(binding?.secondImage)
            }
        } else {
            binding?.secondImage?.setVisibility(GONE)
        }

        binding?.description?.setText(cardData.description)
        binding?.description?.setTextColor(cardData.descriptionColor)

        binding?.run {
            // Both buttons share the single cardData.enabled flag.
            applyButton(positiveButton,
                cardData.primaryText, cardData.primaryIcon, cardData.primaryColor,
                cardData.primaryStroke, cardData.primaryRadius, cardData.enabled)
            // The lambda reads the cardData field at click time, so after setCardData a click
            // reports the newer card.
            positiveButton.setOnClickListener{ listener?.onPositive(cardData)}
            applyButton(negativeButton,
                cardData.secondaryText, cardData.secondaryIcon, cardData.secondaryColor,
                cardData.secondaryStroke, cardData.secondaryRadius, cardData.enabled)
            negativeButton.setOnClickListener{ listener?.onNegative(cardData)}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the caller of onCreateView attaches the returned
        // root.
        binding = FragmentCardPageBinding.inflate(inflater, container, false)

        // The arguments win over the field; a bundle without the parcelable falls back to an empty
        // card.
        arguments?.let {
            cardData = it.getParcelable("request_action")?:CardData()
        }

        // Set height of the card to 90% of the parent one
        container!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on the first positive measurement makes the resize run
                // once. For example, a 1000 px container gives a 900 px card, centred, matching
                // the parent's width.
                if (container.measuredWidth > 0 && container.measuredHeight > 0) {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (container.height * 0.9).toInt(),
                        Gravity.CENTER
                    )
                    binding?.cardView?.layoutParams = params
                }
            }
        })
        // Binding happens before layout, so the content shows first and the height is adjusted
        // afterwards.
        bindCardData()
        return binding?.root
    }

    companion object {
        fun newInstance(cardData: CardData): CardPageFragment {
            val cardPageFragment = CardPageFragment()
            val bundle = Bundle()
            bundle.putParcelable("request_action", cardData)
            cardPageFragment.arguments = bundle
            return cardPageFragment
        }

        /**
         * Returns the default display's width in pixels.
         */
        fun getScreenWidth(activity: Activity): Int {
            val display: Display = activity.getWindowManager().getDefaultDisplay()
            val size = Point()
            display.getSize(size)
            return size.x
        }

        /**
         * Only the android.resource scheme counts as local; file and content URIs take the remote
         * path as strings.
         */
        fun isLocalUri(uriString: String): Boolean {
            return uriString.startsWith("android.resource://")
        }
    }
}
