package app.application.response

/** The reply to a sign-up with a social profile: the user made for it and their session token. */
class ApplicationUserResponse(
    val userId: String? = null,
    val email: String? = null,
    val token: String? = null
)
