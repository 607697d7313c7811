/*
 * Defines the value object that carries one local change (action name, send time and optional
 * payload) to observers, with equality, hashing and text built from all three fields.
 */
package app.localchanges

/**
 * Equality needs the same action, timestamp and payload. The separate events that one sendChanges
 * call builds for each listener therefore compare equal, because they share a timestamp.
 */
class LocalChangeEvent(val action:String, private val timestamp:Long, val obj:Any?) {
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is LocalChangeEvent) {
            return false
        }
        if(action != other.action) {
            return false
        }
        if(timestamp != other.timestamp) {
            return false
        }
        if(obj != other.obj) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        // Hashing mixes the same three fields with the usual multiply-by-31 step, and a null
        // payload counts as 0, so equal events hash equally.
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (obj?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalChanges(action=$action, timestamp=$timestamp, obj=$obj)"
    }

}
