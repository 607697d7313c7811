/*
 * Holds the state of one row in a third-party connections list: label, code, connect and
 * disconnect URLs, a count, an optional value and enabled, visible, expanded and selected flags.
 * createDescriptionItem splits the description off into its own DescriptionItem row. The explicit
 * setters carry @JvmName so their JVM names differ from the accessors Kotlin generates for the
 * matching public properties.
 */
package app.connection

/**
 * With the defaults this row reports type 0, while a DescriptionItem reports type 1.
 */
class ConnectionItem(override val type: Int = 0, private val typeLabel: Int = 1) :
    IThirdPartiesItem {
    var label: String = "none"
    var code: String? = null
    var connectUrl: String? = null
    /**
     * The info text; the adapter shows it through createDescriptionItem.
     */
    var description: String? = null
    var disconnectUrl: String? = null
    var count = 0
    var optionalValue: Int? = null
    var isEnabled = false
    /**
     * Outside code changes this only through setVisible.
     */
    var visible = false
        private set
    var isExpanded = false
    var isSelected = false

    /**
     * A null description becomes an empty string. The this@ConnectionItem label is needed because
     * inside apply a bare description would resolve to the new item's own property.
     */
    fun createDescriptionItem(): IThirdPartiesItem {
        return DescriptionItem().apply {
            setDescription(this@ConnectionItem.description.orEmpty())
        }
    }

    @JvmName("setEnabledFlag")
    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    @JvmName("setCodeValue")
    fun setCode(code: String) {
        this.code = code
    }

    @JvmName("setConnectUrlValue")
    fun setConnectUrl(connectUrl: String) {
        this.connectUrl = connectUrl
    }

    @JvmName("setDescriptionText")
    fun setDescription(description: String) {
        this.description = description
    }

    fun isVisible(): Boolean = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    @JvmName("setDisconnectUrlValue")
    fun setDisconnectUrl(disconnectUrl: String) {
        this.disconnectUrl = disconnectUrl
    }

    @JvmName("setCountValue")
    fun setCount(count: Int) {
        this.count = count
    }

    @JvmName("setOptionalValueRes")
    fun setOptionalValue(optionalValue: Int?) {
        this.optionalValue = optionalValue
    }

    @JvmName("setExpandedFlag")
    fun setExpanded(expanded: Boolean) {
        this.isExpanded = expanded
    }

    @JvmName("setSelectedFlag")
    fun setSelected(selected: Boolean) {
        this.isSelected = selected
    }
}
