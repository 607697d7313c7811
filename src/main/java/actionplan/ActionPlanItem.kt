/*
 * Shows one action plan entry in a FastAdapter list, with a done button that reports taps to the
 * listener supplied at construction. The companion factories build items and give each one an
 * identifier made from the plan's id and its done count. ViewHolder.bindView fills the row from
 * the plan and enables the done button only for plans dated today or earlier. unbindView removes
 * the click handler so that a recycled row cannot report a tap for the plan it showed before.
 */
package actionplan

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import analytics.AnalyticsTracker
import java.util.Calendar
import utils.DateUtils2
import com.mikepenz.fastadapter.FastAdapter

/**
 * The plan is a var, so the item can point at an updated plan without being rebuilt.
 */
class ActionPlanItem(
    var actionPlan: UserActionPlan, val listener: OnActionPlanListener
) : AbstractItem<ActionPlanItem, ActionPlanItem.ViewHolder>() {

    interface OnActionPlanListener {
        fun onActionPlanDone(actionPlan: UserActionPlan)
    }

    override fun getType(): Int {
        return R.id.fastadapter_actionplanitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_actionplan
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ActionPlanItem>(view) {

        private val icon = itemView.findViewById<ImageView>(R.id.actionplan_icon)
        private val typeText = itemView.findViewById<MyWellnessTextView>(R.id.actionplan_type)
        private val nameText = itemView.findViewById<MyWellnessTextView>(R.id.actionplan_name)
        private val notesText = itemView.findViewById<MyWellnessTextView>(R.id.actionplan_notes)
        private val doneButton = itemView.findViewById<ImageButton>(R.id.actionplan_done)

        override fun bindView(item: ActionPlanItem, payloads: List<Any>) {
            val plan = item.actionPlan
            nameText.text = plan.name
            notesText.text = plan.notes
            // The button tint comes from AnalyticsTracker's custom colour when one is set;
            // otherwise it falls back to the app's main_colour resource.
            doneButton.setColorFilter(
                if (AnalyticsTracker.hasCustomColor) AnalyticsTracker.customColor else ContextCompat.getColor(
                    itemView.context, R.color.main_colour
                )
            )
            // Both sides are cut to the start of the day, so the time of day does not matter: a
            // plan dated today at 18:00 still passes the check at 09:00.
            val today = DateUtils2.toStartOfDay(Calendar.getInstance().time)
            // The done button is only available once the plan's day has been reached
            if (plan.date != null && DateUtils2.toStartOfDay(plan.date!!).compareTo(today) <= 0) {
                // The filled check icon shows once the plan has been done at least once (timesDone
                // > 0); otherwise the empty check shows.
                doneButton.setImageResource(
                    if (plan.timesDone > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round
                )
                doneButton.setOnClickListener { view -> onDoneClicked(item, this, view) }
            } else {
                // A plan with no date, or one dated after today, gets no button image and no click
                // handler from this bind.
                doneButton.setImageDrawable(null)
            }
            val type: String
            val iconDrawable: Int
            when (plan.type) {
                UserActionPlan.UserActionType.Movement -> {
                    type = itemView.context.getString(R.string.coach_actionplan_Movement)
                    iconDrawable = R.drawable.ic_movement
                }
                UserActionPlan.UserActionType.Nutrition -> {
                    type = itemView.context.getString(R.string.coach_actionplan_Nutrition)
                    iconDrawable = R.drawable.ic_nutrition
                }
                UserActionPlan.UserActionType.Social -> {
                    type = itemView.context.getString(R.string.coach_actionplan_Social)
                    iconDrawable = R.drawable.ic_social
                }
                else -> {
                    type = ""
                    iconDrawable = R.drawable.placeholder_20
                }
            }
            typeText.text = type
            icon.setImageResource(iconDrawable)
        }

        /**
         * timesDone is read after the listener returns, so the icon follows any change the
         * listener has made to this plan object by then.
         */
        private fun onDoneClicked(item: ActionPlanItem, holder: ViewHolder, view: View) {
            item.listener.onActionPlanDone(item.actionPlan)
            holder.doneButton.setImageResource(
                if (item.actionPlan.timesDone > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round
            )
        }

        /**
         * bindView only sets a click handler in the reachable-date branch, so without this a
         * recycled row could keep a handler from an earlier plan.
         */
        override fun unbindView(item: ActionPlanItem) {
            doneButton.setOnClickListener(null)
        }
    }

    companion object {
        fun create(data: UserActionPlan, listener: OnActionPlanListener): ActionPlanItem {
            // The done count is added to the id's hash, so the same plan gets a new identifier
            // after it is marked done. For example, hash 100 with timesDone 2 gives 102.
            return ActionPlanItem(data, listener).withIdentifier(
                data.id.hashCode().toLong() + data.timesDone
            )
        }

        /**
         * The items keep the input order, and every item shares the one listener.
         */
        fun createAll(list: List<UserActionPlan>, listener: OnActionPlanListener): List<ActionPlanItem> {
            val ai = ArrayList<ActionPlanItem>()
            for (p in list) {
                ai.add(create(p, listener))
            }
            return ai
        }
    }
}
