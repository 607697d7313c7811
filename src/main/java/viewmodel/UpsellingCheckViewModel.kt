package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import base.BaseViewModel
import ke.Purchase2
import kotlinx.coroutines.Dispatchers
import resource.Resource

/** The upsell check sheet's data: the purchase the permission check named. */
class UpsellingCheckViewModel : BaseViewModel() {

    fun getPurchase(context: Context, purchaseId: String): LiveData<Resource<Purchase2>> = liveData(Dispatchers.IO) {
        emit(getPaymentApi(context).getPurchase(purchaseId))
    }
}
