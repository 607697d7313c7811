package vod

/**
 * What a video-on-demand link names: the video id, its type category and trainer, as
 * openVod hands them to the video screen.
 */
object VodLinks {
    /** The video a link of the form .../vod?id=..&typeCategory=..&trainerName=.. names; null for other links. */
    fun parseVodUri(uri: android.net.Uri): VodInfo? =
        if (uri.pathSegments?.firstOrNull() == "vod" || uri.host == "vod") {
            VodInfo(uri.getQueryParameter("id"), uri.getQueryParameter("typeCategory"), uri.getQueryParameter("trainerName"))
        } else null

    data class VodInfo(
        val id: String?,
        val typeCategory: String?,
        val trainerName: String?
    )
}
