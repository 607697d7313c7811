package app.user.response

/** The reply to an account merge: the user that remains. */
class MergeAccountsResponse(
    val userId: String? = null
)
