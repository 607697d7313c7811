package app.user.response

/** The user's profile as the user service returns it. */
class UserProfileResponse(
    val userId: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val nickName: String? = null,
    val pictureUrl: String? = null
)
