package app.connection

/** One row of a third-party apps list: a connection or a description, told apart by [type]. */
interface IThirdPartiesItem {
    val type: Int
}
