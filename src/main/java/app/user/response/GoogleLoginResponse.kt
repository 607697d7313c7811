package app.user.response

/** The reply to a sign-in with a Google profile: the user and their session token. */
class GoogleLoginResponse(
    val userId: String? = null,
    val token: String? = null
)
