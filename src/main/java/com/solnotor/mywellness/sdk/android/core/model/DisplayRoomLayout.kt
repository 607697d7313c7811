package com.solnotor.mywellness.sdk.android.core.model

/**
 * The room of a class as a grid of [columns] by [rows] cells, with its [items] (the spots members
 * book, "station", and the instructor's place) at their cells.
 */
class DisplayRoomLayout {
    var columns: Int? = null
    var rows: Int? = null
    var items: List<RoomLayoutItem>? = null

    /** One thing in the room: its [id], [type] ("station" for a spot to book), [name], cell ([x], [y]) and whether it can be booked. */
    class RoomLayoutItem {
        var id: String = ""
        var type: String = ""
        var name: String? = null
        var x: Double = 0.0
        var y: Double = 0.0
        var available: Boolean? = null
    }
}
