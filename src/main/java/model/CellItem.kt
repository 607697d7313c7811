package model

import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell

/**
 * What one cell of the ui kit shows. The agenda and picture cards fill the first group (id, title,
 * description, images, info); the leaderboard's score cells the second (label, link to the
 * picture, labelRight for the score, rank, larger for the user's own row, color).
 */
data class CellItem(
    val id: String = "",
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val clickListener: Cell.ClickListener? = null,
    val trainerImageUrl: String? = null,
    val widthInPercentage: Int? = null,
    val info: String? = null,
    val secondaryImageUrl: String? = null,
    val label: String? = null,
    val link: String? = null,
    val labelRight: String? = null,
    val subtitle: String? = null,
    val rank: Int? = null,
    val larger: Boolean = false,
    val listener: Cell.ClickListener? = null,
    val color: Int? = null
)
