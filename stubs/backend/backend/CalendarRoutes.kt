// Stand-in for the app's REST backend, core calendar-event part the class screens use: a
// member's votes (trainer, class) and comment for one class session, kept on the class in
// BackendState; the classes a member marks done (training's CreateEvent); the class pass's QR
// image, drawn with zxing for the code asked.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class CalendarRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/CalendarEvent/{}/Rate" to ::rate,
        "POST /Training/User/{}/CreateEvent" to ::createEvent,
        "GET /v2/pass/qr" to ::passQr
    )

    /**
     * Keeps the caller's rating of the class on the body's partitionDate (a later one of the same
     * member replaces it); votes outside 1 to 5 are refused.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rate(call: BackendDispatcher.Call): MockResponse {
        val user = state().userByToken(call.body["token"] as? String)
            ?: throw BackendError(403, "token", "Missing or unknown token")
        val event = state().classEvent(call.pathParams[0]) ?: throw BackendError(404, "calendarEventId", "Class not found")
        val votes = (call.body["votes"] as? Map<String, Any?>).orEmpty().mapValues { (it.value as Number).toInt() }
        if (votes.values.any { it !in 1..5 }) throw BackendError(400, "votes", "A vote goes from 1 to 5")
        val partitionDate = (call.body["partitionDate"] as? Number)?.toInt() ?: 0
        if (partitionDate != event.partitionDate) throw BackendError(404, "partitionDate", "No session on this day")
        event.ratings[user.id] = Rating(votes, call.body["comment"] as? String ?: "")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
            .setBody(json.toJson(mapOf("data" to true, "token" to null, "errors" to null)))
    }

    /**
     * Keeps a class the caller marked done (body data.extData: mwc_calendareventid,
     * mwc_calendarpartitiondate) as performed by them; the answer is the performed activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createEvent(call: BackendDispatcher.Call): MockResponse {
        val user = state().userByToken(call.body["token"] as? String)
            ?: throw BackendError(403, "token", "Missing or unknown token")
        if (user.id != call.pathParams[0]) throw BackendError(403, "userId", "The token is not this user's")
        val data = call.body["data"] as? Map<String, Any?> ?: throw BackendError(400, "data", "The event is required")
        val extData = (data["extData"] as? Map<String, Any?>).orEmpty()
        val event = state().classEvent(extData["mwc_calendareventid"] as? String)
            ?: throw BackendError(404, "mwc_calendareventid", "Class not found")
        event.performedBy.add(user.id)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
            .setBody(json.toJson(mapOf("data" to mapOf("id" to "${event.id}-${user.id}", "title" to data["name"], "success" to true), "token" to null, "errors" to null)))
    }

    /** The class pass's QR image (PNG) of the code given in data, size pixels wide (zxing). */
    private fun passQr(call: BackendDispatcher.Call): MockResponse {
        val code = call.query("data")?.takeIf { it.isNotEmpty() } ?: throw BackendError(400, "data", "A code is required")
        val size = call.query("size")?.toIntOrNull() ?: 300
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, size, size)
        val image = java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        val png = okio.Buffer()
        javax.imageio.ImageIO.write(image, "png", png.outputStream())
        drawnCodes.add(code)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(png)
    }

    companion object {
        /** The codes whose pass QR was drawn, oldest first. */
        val drawnCodes: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }

    /** One member's rating of a class session. */
    data class Rating(val votes: Map<String, Int>, val comment: String)
}
