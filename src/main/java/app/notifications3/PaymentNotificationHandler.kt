/*
 * Shows a payment result notification for the "PaymentError" and "PaymentSuccess" topics, but only
 * when the payment's facility matches the facility currently selected on the device. handleTopic
 * reads the product id, facility id and package flag from the payload and picks a default title
 * from the flag. It passes all of these to buildPaymentNotification, which opens either the credit
 * screen or the subscription screen on top of HomeActivity's parent stack. The method returns true
 * only when a notification was shown.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.credit.UserCreditActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionActivity
import org.json.JSONObject

class PaymentNotificationHandler: NotificationTopicFactory.BaseTopicHandler() {


    companion object {

    }

    private fun buildPaymentNotification(
        context: Context,
        msg: String,
        userProductId: String,
        title: String,
        isPackage: Boolean
    ): NotificationCompat.Builder {
        val builder = getBaseNotificationBuilder(context)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setContentText(msg)

        // A true isPackage routes to the credit package screen and a false one to the subscription
        // screen; the flag defaults to false when the payload lacks it.
        val intent = if (isPackage) {
            UserCreditActivity.getIntent(context, userProductId)
        } else {
            UserSubscriptionActivity.createIntent(context, userProductId)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(intent)

        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent before creating a new one, so an
        // older one can no longer fire. The truncated-millis request code keeps notifications made
        // in different milliseconds apart.
        builder.setContentIntent(
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
        )

        return builder
    }

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean, message: String, title: String?
    ): Boolean {
        when (topic) {
            "PaymentError", "PaymentSuccess" -> {
                additionalData.optString("paymentId")
                val userProductId = additionalData.optString("userProductId") ?: ""
                val notificationFacilityId = additionalData.optString("facilityId") ?: ""
                val isPackage = additionalData.optBoolean("isPackage", false)
                // When no facility is selected, the id compared below is null. It then never
                // equals the payload value, because optString gives "" for a missing key, so
                // nothing is shown.
                val notificationSelectedFacilityId = FacilityStorage(context).getSelectedFacilityPublicProfileSync()

                // Only notify when the payment belongs to the currently selected facility
                if (notificationFacilityId == notificationSelectedFacilityId?.id) {
                    // The caller's title wins; otherwise the credit title is used for packages and
                    // the subscription title for everything else.
                    val titleString: String = title ?: context.getString(
                        if (isPackage) R.string.payment_section_credit_title else R.string.payment_section_subscription_title
                    )

                    val paymentNotification = buildPaymentNotification(context, message, userProductId, titleString, isPackage)
                    showNotification(
                        context,
                        paymentNotification,
                        670,
                        isAppInFocus
                    )
                    return true
                }
            }
        }
        return false
    }
}
