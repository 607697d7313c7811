/*
 * Keeps notifications and a notification counter in memory, using a synced flag on each item to
 * tell server copies apart from local edits not yet sent. Reading or deleting an item clears the
 * flag, getUnsyncedNotificationsSync returns those items ordered by sortKey, and
 * setNotificationsAsSyncedSync sets the flag again for the given ids. setNotificationsSync
 * replaces the synced part of the list with a fresh server list.
 */
package com.solnotor.mywellness.v2.data.notifications.local

import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import notifications.NotificationCounter
import notifications.NotificationItem
import storage.ClearableStorage

class NotificationsStorage : ClearableStorage {

    private val notificationList = mutableListOf<NotificationItem>()
    private val notificationCounterList = mutableListOf<NotificationCounter>()
    private val notificationCalendarMappingList = mutableListOf<Any>()

    override fun clear() {
        notificationList.clear()
        notificationCounterList.clear()
        notificationCalendarMappingList.clear()
    }

    fun deleteAllNotificationsSync() {
        notificationList.clear()
    }

    fun deleteAllSyncedNotificationsSync() {
        notificationList.removeAll { it.isSynced }
    }

    fun deleteNotificationSync(ids: List<String>) {
        notificationList.removeAll { ids.contains(it.id) }
    }

    fun getNotifications(): List<NotificationItem> {
        // Items flagged deleted stay in the list and are still returned as unsynced; only this
        // view hides them.
        return notificationList
            .filter { !it.isDeleted }
            .sortedBy { it.sortKey }
    }

    fun getUnsyncedNotificationsSync(): List<NotificationItem> {
        return notificationList
            .filter { !it.isSynced }
            .sortedBy { it.sortKey }
    }

    /**
     * Only an actual change of the deleted flag has an effect: deleting marks the item unsynced,
     * and restoring marks it synced again. An unknown id does nothing.
     */
    fun setNotificationAsDeleted(id: String, value: Boolean) {
        notificationList.firstOrNull { it.id == id }?.let {
            if (value) {
                if (!it.isDeleted) {
                    it.setDeleted(true)
                    it.setSynced(false)
                }
            } else {
                if (it.isDeleted) {
                    it.setDeleted(false)
                    it.setSynced(true)
                }
            }
        }
    }

    fun setNotificationAsReadSync(id: String) {
        notificationList.firstOrNull { it.id == id }?.let {
            it.setRead(true)
            it.setSynced(false)
        }
    }

    fun setNotificationCountSync(count: Int) {
        // When no counter named default_counter exists, a new counter is added with only its count
        // set.
        notificationCounterList.firstOrNull { it.name == "default_counter" }?.let {
            it.setCount(count)
        } ?: run {
            val counter = NotificationCounter()
            counter.setCount(count)
            notificationCounterList.add(counter)
        }
    }

    fun setNotificationsAsSyncedSync(ids: List<String>) {
        notificationList.filter { ids.contains(it.id) }.forEach {
            it.setSynced(true)
        }
    }

    fun setNotificationsSync(list: List<Notification>?) {
        // Unsynced local items survive unless the incoming list holds the same id. For example, if
        // A is synced and B is unsynced, an incoming list of B and C leaves the server's B and C,
        // and A is gone. A null list only drops the synced items.
        deleteAllSyncedNotificationsSync()
        list?.forEach { notification ->
            notificationList.removeAll { it.id == notification.id }
            val item = NotificationItem.toLocalObject(notification, true)
            notificationList.add(item)
        }
    }
}
