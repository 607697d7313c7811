package app.application.response

/** The reply to an end-user creation: the new user and their session token. */
class CreateUserResponse(
    val userId: String? = null,
    val email: String? = null,
    val token: String? = null
)
