package auth

/** One header the backend clients add to every request. */
data class HttpHeader(val name: String, val value: String)
