/*
 * Shows a task dialog in its own activity, built from a JSON notification payload. createIntent
 * tags the intent with type 1 and the JSON. onCreate parses the JSON with Gson into a
 * NotificationTaskModel, converts it to a UserTask and passes it with the topic to
 * TaskDialog.show2. The activity finishes when the dialog's callback runs. A parse failure or any
 * other type finishes it without showing anything.
 */
package com.solnotor.mywellness.notifications.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.ui.taskdialog.TaskDialog
import com.google.gson.Gson
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.notifications.task.models.NotificationTaskModel
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask

class NotificationDialogActivity : BaseActivity() {

    private lateinit var model: NotificationTaskModel

    companion object {
        fun createIntent(context: Context, json: String): Intent {
            return Intent(context, NotificationDialogActivity::class.java)
                .putExtra("EXTRA_TYPE", 1)
                .putExtra("EXTRA_JSON_DATA", json)
        }

        fun start(context: Context, json: String) {
            context.startActivity(createIntent(context, json))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_dialog)
        // A missing type extra defaults to 1, so an intent without it is still treated as a task
        // payload.
        if (intent.getIntExtra("EXTRA_TYPE", 1) == 1) {
            val json = intent.getStringExtra("EXTRA_JSON_DATA")
            try {
                model = Gson().fromJson(json, NotificationTaskModel::class.java)
                showDialog()
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        } else finish()
    }

    private fun showDialog() {
        TaskDialog.show2(supportFragmentManager, toUserTask(model), model.topic) {
            finish()
        }
    }

    /**
     * Start and end dates become epoch milliseconds, while the slots given null are left empty.
     */
    private fun toUserTask(taskModel: NotificationTaskModel): UserTask {
        return UserTask(
            taskModel.taskId,
            taskModel.taskName,
            taskModel.startDate.time,
            taskModel.endDate.time,
            taskModel.facilityName,
            null,
            taskModel.staffName,
            taskModel.staffPicture,
            null,
            null,
            null,
            null
        )
    }
}
