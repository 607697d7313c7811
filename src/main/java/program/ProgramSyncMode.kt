package program

/** How a training program sync runs; DEFAULT reads the selected facility's plan again. */
enum class ProgramSyncMode { DEFAULT }
