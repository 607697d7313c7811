package app.user.response

/** The reply to a sign-in with a Facebook profile: the user and their session token. */
class FacebookLoginResponse(
    val userId: String? = null,
    val token: String? = null
)
