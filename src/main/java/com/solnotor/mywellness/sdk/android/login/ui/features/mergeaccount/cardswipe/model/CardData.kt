package com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What one swipe card shows: photo, title, subtitle, contact lines and its two buttons (primary,
 * secondary), set with chained with* calls. Cards are the same card when their ids match, so a
 * card re-added with other button states replaces the one with its id.
 */
@Parcelize
class CardData(
    var id: String = "",
    var mainIcon: String = "",
    var secondIcon: String = "",
    var backgroundColor: Int = Color.WHITE,
    var title: String = "",
    var titleColor: Int = Color.BLACK,
    var subtitle: String = "",
    var subtitleColor: Int = Color.DKGRAY,
    var email: String? = null,
    var phone: String? = null,
    var descriptionColor: Int = Color.DKGRAY,
    var primaryText: String = "",
    var primaryIcon: Int = 0,
    var primaryColor: Int = Color.BLACK,
    var primaryStroke: Int = 2,
    var primaryRadius: Int = 0,
    var secondaryText: String = "",
    var secondaryIcon: Int = 0,
    var secondaryColor: Int = Color.BLACK,
    var secondaryStroke: Int = 2,
    var secondaryRadius: Int = 0,
    var checkable: Boolean = false,
    var enabled: Boolean = true
) : Parcelable {

    constructor(other: CardData) : this(
        other.id, other.mainIcon, other.secondIcon, other.backgroundColor, other.title, other.titleColor,
        other.subtitle, other.subtitleColor, other.email, other.phone, other.descriptionColor,
        other.primaryText, other.primaryIcon, other.primaryColor, other.primaryStroke, other.primaryRadius,
        other.secondaryText, other.secondaryIcon, other.secondaryColor, other.secondaryStroke,
        other.secondaryRadius, other.checkable, other.enabled
    )

    /** The contact lines under the subtitle: e-mail, then phone, each where given. */
    val description: String
        get() = listOfNotNull(email, phone).filter { it.isNotEmpty() }.joinToString("\n")

    fun withId(id: String) = apply { this.id = id }
    fun withMainIcon(icon: String?) = apply { mainIcon = icon ?: "" }
    fun withBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun withTitle(title: String) = apply { this.title = title }
    fun withSubtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun withEmail(email: String?) = apply { this.email = email }
    fun withPhone(phone: String?) = apply { this.phone = phone }
    fun withPrimaryText(text: String) = apply { primaryText = text }
    fun withPrimaryIcon(icon: Int) = apply { primaryIcon = icon }
    fun withSecondaryText(text: String) = apply { secondaryText = text }
    fun withSecondaryIcon(icon: Int) = apply { secondaryIcon = icon }
    fun withCheckable(checkable: Boolean) = apply { this.checkable = checkable }
    fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }

    override fun equals(other: Any?): Boolean = other is CardData && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
