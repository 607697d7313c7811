package entities

import measures.PhysicalPropertyValue

/** The totals of the member's training (mapped by toTrainingSummary). */
data class TrainingSummary(
    val move: PhysicalPropertyValue,
    val calories: PhysicalPropertyValue,
    val duration: PhysicalPropertyValue,
    val movements: PhysicalPropertyValue,
    val restDuration: PhysicalPropertyValue,
    val horizontalDistance: PhysicalPropertyValue,
    val averageSpeed: PhysicalPropertyValue,
    val pauseDuration: PhysicalPropertyValue,
    val verticalDistance: PhysicalPropertyValue,
    val pace: PhysicalPropertyValue,
    val footSteps: PhysicalPropertyValue
)
