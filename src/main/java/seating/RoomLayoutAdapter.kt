package seating

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.core.model.DisplayRoomLayout
import ui.extensions2.ThemeUtils

/**
 * The cells of a class's room, row after row: each spot with its name (and who took it), the
 * instructor's place with the instructor's name, empty floor blank. A tap on a cell tells the
 * [PlaceListener] with the member's own place in the class, if any; the chosen spot is drawn in
 * the theme's colour, taken ones greyed.
 */
class RoomLayoutAdapter(
    private val context: Context,
    room: DisplayRoomLayout,
    private val isBooked: Boolean,
    private val listener: PlaceListener
) : RecyclerView.Adapter<RoomLayoutAdapter.PlaceHolder>() {

    interface PlaceListener {
        fun onPlaceSelected(place: Place, participant: ClassParticipant?)
    }

    /** The cell at column [x], row [y]; [roomItem] what stands there, [occupant] who booked it. */
    class Place(val x: Int, val y: Int, val roomItem: DisplayRoomLayout.RoomLayoutItem?, val occupant: ClassParticipant?)

    private var places: List<Place> = emptyList()
    private var me: ClassParticipant? = null
    private var selected: Place? = null
    private var instructorImage = ""
    private var instructorName = ""
    private var userId = ""

    /** The grid's width: the room's column count, or as many columns as its spots use. */
    var columns = 1
        private set

    init {
        setup(room, emptyList())
    }

    fun setup(room: DisplayRoomLayout, participants: List<ClassParticipant>) {
        val items = room.items.orEmpty()
        columns = room.columns ?: ((items.maxOfOrNull { it.x.toInt() } ?: 0) + 1)
        val rows = room.rows ?: ((items.maxOfOrNull { it.y.toInt() } ?: 0) + 1)
        me = participants.firstOrNull { it.isMe == true }
        places = (0 until rows).flatMap { y ->
            (0 until columns).map { x ->
                val item = items.firstOrNull { it.x.toInt() == x && it.y.toInt() == y }
                Place(x, y, item, item?.let { i -> participants.firstOrNull { it.station == i.id } })
            }
        }
        notifyDataSetChanged()
    }

    fun setInstructorImage(url: String) {
        instructorImage = url
    }

    fun setInstructorName(name: String) {
        instructorName = name
        notifyDataSetChanged()
    }

    /** The signed-in member, whose booked spot is theirs to keep. */
    fun setUserId(id: String) {
        userId = id
    }

    fun findPlace(x: Int, y: Int): Place? = places.firstOrNull { it.x == x && it.y == y }

    fun selectPlace(place: Place?) {
        selected = place
        notifyDataSetChanged()
    }

    override fun getItemCount() = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlaceHolder(TextView(context).apply {
        gravity = Gravity.CENTER
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: PlaceHolder, position: Int) {
        val place = places[position]
        val item = place.roomItem
        val view = holder.text
        val isStation = item?.type.equals("station", true)
        val taken = place.occupant != null && place.occupant != me
        view.text = when {
            item == null -> ""
            item.type.equals("instructor", true) -> instructorName.ifBlank { item.name.orEmpty() }
            taken -> "${item.name.orEmpty()}\n${place.occupant?.nickName ?: context.getString(R.string.class_spot_taken)}"
            else -> item.name.orEmpty()
        }
        val chosen = place == selected || (isBooked && place.occupant != null && place.occupant == me)
        view.setTextColor(if (chosen) ThemeUtils.getForegroundColor(context) else Color.BLACK)
        view.background = if (!isStation) null else GradientDrawable().apply {
            cornerRadius = 8 * context.resources.displayMetrics.density
            setStroke(2, Color.GRAY)
            setColor(
                when {
                    chosen -> ThemeUtils.getPrimaryColor(context)
                    taken || item?.available == false -> Color.LTGRAY
                    else -> Color.WHITE
                }
            )
        }
        view.setOnClickListener { listener.onPlaceSelected(place, me) }
    }

    class PlaceHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
