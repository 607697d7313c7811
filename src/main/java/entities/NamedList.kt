package entities

/** A named list of strings (mapped by toNamedList). */
data class NamedList(val name: String, val items: List<String>)
