package dialog

/** How the user closed a confirmation dialog. */
enum class ResolutionResult { Confirmed }
