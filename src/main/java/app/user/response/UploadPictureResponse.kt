package app.user.response

/** The reply to a picture upload: where the picture now is. */
class UploadPictureResponse(
    val url: String? = null
)
