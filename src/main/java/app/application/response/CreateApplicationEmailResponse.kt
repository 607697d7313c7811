package app.application.response

/** The reply to an account creation by e-mail: the account made for the address. */
class CreateApplicationEmailResponse(
    val userId: String? = null,
    val email: String? = null
)
