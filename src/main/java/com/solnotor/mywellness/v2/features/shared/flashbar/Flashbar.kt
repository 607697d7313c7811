package com.solnotor.mywellness.v2.features.shared.flashbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.FlashBarViewBinding

/**
 * A bar shown over the top or bottom of an activity's content: an optional icon, a title, an
 * optional message and one action; a tap on the bar itself reaches its callback. It goes away by
 * itself after its duration (none: it stays until dismissed), or, when enabled, when swiped
 * sideways. Built with [Builder]; the set* forms take texts and show it at once.
 */
class Flashbar private constructor(private val activity: Activity, private val builder: Builder) {

    enum class Gravity { TOP, BOTTOM }

    interface ActionListener {
        fun onAction(view: Flashbar)
    }

    private var bar: FlashBarViewBinding? = null
    private var overlay: View? = null

    /** Shows the bar; nothing when it is already shown. */
    fun show() {
        if (bar != null) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val binding = FlashBarViewBinding.inflate(activity.layoutInflater, content, false)
        binding.fbTitle.text = builder.titleText ?: if (builder.title != 0) activity.getString(builder.title) else ""
        val message = builder.messageText ?: if (builder.message != 0) activity.getString(builder.message) else ""
        if (message.isNotEmpty()) binding.fbMessage.text = message else binding.fbMessage.visibility = View.GONE
        binding.fbIconBig.visibility = View.GONE
        if (builder.iconEnabled && builder.icon != 0) binding.fbIcon.setImageResource(builder.icon) else binding.fbIcon.visibility = View.GONE
        if (builder.primaryActionTitle != 0 || builder.primaryActionText != null) {
            binding.fbPrimaryAction.text = builder.primaryActionText ?: activity.getString(builder.primaryActionTitle)
            binding.fbPrimaryAction.setOnClickListener { builder.primaryActionListener?.onAction(this) }
        } else {
            binding.fbPrimaryAction.visibility = View.GONE
        }
        if (builder.overlay) overlay = View(activity).apply {
            setBackgroundColor(0x66000000)
            isClickable = true
            content.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val gravity = if (builder.gravity == Gravity.TOP) android.view.Gravity.TOP else android.view.Gravity.BOTTOM
        content.addView(binding.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        bar = binding
        builder.barListener?.let { listener -> binding.root.setOnClickListener { listener.onAction(this) } }
        if (builder.swipeToDismiss) binding.root.setOnTouchListener(SwipeToDismiss())
        if (builder.duration > 0) binding.root.postDelayed({ dismiss() }, builder.duration)
    }

    fun start() = show()

    /** Takes the bar away; nothing when it is not shown. */
    fun dismiss() {
        val binding = bar ?: return
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        bar = null
    }

    /** Dismisses the bar once a touch has moved sideways by more than a third of its width. */
    private inner class SwipeToDismiss : View.OnTouchListener {
        private var startX = 0f

        override fun onTouch(view: View, event: android.view.MotionEvent): Boolean {
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> startX = event.rawX
                android.view.MotionEvent.ACTION_MOVE -> view.translationX = event.rawX - startX
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL ->
                    if (kotlin.math.abs(view.translationX) > view.width / 3f) dismiss() else {
                        if (event.actionMasked == android.view.MotionEvent.ACTION_UP &&
                            kotlin.math.abs(view.translationX) < android.view.ViewConfiguration.get(view.context).scaledTouchSlop
                        ) view.performClick()
                        view.translationX = 0f
                    }
            }
            return true
        }
    }

    class Builder(val activity: Activity) {
        internal var gravity: Gravity = Gravity.BOTTOM
        internal var duration: Long = -1L
        internal var title: Int = 0
        internal var icon: Int = 0
        internal var iconEnabled: Boolean = false
        internal var primaryActionTitle: Int = 0
        internal var primaryActionListener: ActionListener? = null
        internal var message: Int = 0
        internal var swipeToDismiss: Boolean = false
        internal var overlay: Boolean = false
        internal var titleText: String? = null
        internal var messageText: String? = null
        internal var primaryActionText: String? = null
        internal var barListener: ActionListener? = null

        fun gravity(gravity: Gravity) = apply { this.gravity = gravity }

        /** Milliseconds the bar stays; zero or less keeps it until dismissed. */
        fun duration(duration: Long) = apply { this.duration = duration }

        fun title(title: Int) = apply { this.title = title }

        fun message(message: Int) = apply { this.message = message }

        fun enableSwipeToDismiss() = apply { this.swipeToDismiss = true }

        /** Dims the screen behind the bar while it shows. */
        fun showOverlay() = apply { this.overlay = true }

        fun icon(icon: Int) = apply { this.icon = icon }

        /** Shows the icon given with [icon]. */
        fun enableIcon() = apply { this.iconEnabled = true }

        fun primaryActionTitle(title: Int) = apply { this.primaryActionTitle = title }

        fun primaryActionListener(listener: ActionListener) = apply { this.primaryActionListener = listener }

        fun build() = Flashbar(activity, this)

        // The same settings under the names the results module calls them by.
        fun setTitle(title: Int) = title(title)
        fun setPositiveActionText(title: Int) = primaryActionTitle(title)
        fun setIcon(icon: Int) = icon(icon).enableIcon()
        fun setGravity(gravity: Gravity) = gravity(gravity)
        fun setDuration(duration: Int) = duration(duration.toLong())

        fun setTitle(title: String) = apply { this.titleText = title }

        fun setMessage(message: String) = apply { this.messageText = message }

        fun setShowIcon(show: Boolean) = apply { this.iconEnabled = show }

        fun setDuration(duration: Long) = duration(duration)

        /** Reached by a tap on the bar. */
        fun setCallback(callback: ActionListener) = apply { this.barListener = callback }

        fun setButtonText(text: String) = apply { this.primaryActionText = text }

        fun setButtonListener(listener: ActionListener?) = apply { this.primaryActionListener = listener }

        fun show() = build().also { it.show() }
    }
}
