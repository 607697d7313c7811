/*
 * Local store for payment data that keeps products and credit purchases in the shared
 * PaymentDatabase. A private SharedPreferences file holds, for each product id, the time in
 * milliseconds when that product was last saved. clear wipes both stores. All data calls suspend
 * because the DAOs do.
 */
package com.solnotor.mywellness.payments.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.payments.database.PaymentDatabase
import model.CreditPurchase
import model.SubscriptionProduct
import storage.ClearableStorage
import java.util.Calendar

internal class PaymentsStorage(context: Context) : ClearableStorage {


    private val preferences: SharedPreferences
    private val database : PaymentDatabase

    init {
        preferences = context.getSharedPreferences("PaymentsStorage", Context.MODE_PRIVATE)
        database = PaymentDatabase.getDatabase(context)
    }


    override fun clear() {
        // Room's clearAllTables asserts it is not on the main thread, so clear must be called from
        // a background thread. The preferences are then emptied asynchronously with apply.
        database.clearAllTables()
        preferences.edit().clear().apply()
    }


     //region PRODUCTS

    suspend fun getProduct(id: String) : SubscriptionProduct?{
        return database.productDao().getProduct(id)
    }

    suspend fun addOrUpdateProducts(data: List<SubscriptionProduct>) {
        // Products missing from data are dropped from the table, but their saved timestamps stay
        // in preferences until clear.
        database.productDao().replaceActivities(data)

        // va sui shared preferences la data di scaricamento del singolo prodotto
        for (item in data) {
            // Each product gets its own edit and its own Calendar reading, so timestamps can
            // differ slightly within one call. A repeated productId simply overwrites its entry.
            preferences.edit().putLong(item.productId, Calendar.getInstance().timeInMillis).apply()
        }

    }

    //endregion

    //region PURCHASE

    suspend fun getPurchase(id: String) : CreditPurchase?{
        return database.purchaseDao().getPurchase(id)
    }

    suspend fun addOrUpdatePurchase(data: CreditPurchase) {
        // With REPLACE, a purchase whose id is already stored overwrites the old row.
        database.purchaseDao().insertPurchases(listOf(data))

    }

    suspend fun addOrUpdatePurchases(data: List<CreditPurchase>) {
        database.purchaseDao().insertPurchases(data)
    }

    /**
     * Reads, edits and writes back the stored purchase. An unknown id does nothing. A purchase
     * whose purchaseInfo is null is written back unchanged.
     */
    suspend fun updatePurchase(purchaseId: String, expiresOn : String) {

        val purchase = database.purchaseDao().getPurchase(purchaseId)

        if(purchase != null){
            purchase.purchaseInfo?.expiresOn = expiresOn
            database.purchaseDao().insertPurchases(listOf(purchase))
        }

    }

    //endregion

}
