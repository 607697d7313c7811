/*
 * Extracts the task list from a response wrapper, returning an empty list when the response
 * carries no data.
 */
package calendar

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse

object UserTasksExtractor : (BaseResponse<List<UserTask>>) -> List<UserTask> {

    override fun invoke(toResource: BaseResponse<List<UserTask>>): List<UserTask> {
        return toResource.data ?: listOf()
    }
}
