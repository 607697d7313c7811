package app.connection

class ConnectionItem(override val type: Int = 0, private val typeLabel: Int = 1) :
    IThirdPartiesItem {
    var label: String = "none"
    var code: String? = null
        private set
    var connectUrl: String? = null
        private set
    /**
     * There is no getter. It is read only through createDescriptionItem.
     */
    private var description: String? = null
    var disconnectUrl: String? = null
        private set
    var count = 0
        private set
    var optionalValue: Int? = null
        private set
    var enabled = false
        private set
    var visible = false
        private set
    var expanded = false
        private set
    var isSelected = false
        private set

    /**
     * The text is copied at call time, and null becomes "". A later setDescription on this item
     * does not change the returned one.
     */
    fun createDescriptionItem(): IThirdPartiesItem {
        return DescriptionItem().apply {
            setDescription(this@ConnectionItem.description.orEmpty())
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * These setters take non-null values, so code and the URLs cannot be cleared back to null.
     * optionalValue can be.
     */
    fun setCode(code: String) {
        this.code = code
    }

    fun setConnectUrl(connectUrl: String) {
        this.connectUrl = connectUrl
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setDisconnectUrl(disconnectUrl: String) {
        this.disconnectUrl = disconnectUrl
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setOptionalValue(optionalValue: Int?) {
        this.optionalValue = optionalValue
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setSelected(selected: Boolean) {
        this.isSelected = selected
    }
}
