package vod

/**
 * What a video-on-demand link names: the video id, its type category and trainer, as
 * openVod hands them to the video screen.
 */
object VodLinks {
    data class VodInfo(
        val id: String?,
        val typeCategory: String?,
        val trainerName: String?
    )
}
