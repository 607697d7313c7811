package com.solnotor.mywellness.v2.data.user.local.model

import java.util.Date

/** One action of the coach's plan on one day (mapped by toUserActionPlan), and how often it was done. */
class UserActionPlan {

    enum class UserActionType { Movement, Nutrition, Social, UNDEFINED }

    /** The action id and the day. */
    var id: String = ""
    var actionId: String = ""
    var type: UserActionType = UserActionType.UNDEFINED
    var title: String = ""
    var description: String = ""
    /** The day, at its start. */
    var date: Date? = null
    var userHasToDoActions: Boolean = true
    var timesDone: Int = 0
    var updatedAt: Date? = null

    val doneCount: Int get() = timesDone
    val name: String get() = title
    val notes: String get() = description
}
