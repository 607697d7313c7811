package entities

/** A category as the app lists it (mapped by toCategory). */
data class Category(
    val id: Int,
    val name: String,
    val description: String,
    val iconUrl: String,
    val pictureUrl: String,
    val code: String
)
