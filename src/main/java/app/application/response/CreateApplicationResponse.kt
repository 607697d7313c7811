package app.application.response

/** The reply to an e-mail request (password recovery): the address the mail went to. */
class CreateApplicationResponse(
    val email: String? = null
)
