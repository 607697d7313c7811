package tracking

/** The asynchronous operation Application registers under the name "DeleteTrackingActivityResultOp". */
class DeleteTrackingActivityResultOp
