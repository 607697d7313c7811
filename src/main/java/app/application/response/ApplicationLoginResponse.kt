package app.application.response

/** The reply to an e-mail/password sign-in: the signed-in user and their session token. */
class ApplicationLoginResponse(
    val userId: String? = null,
    val email: String? = null,
    val token: String? = null
)
