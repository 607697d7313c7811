package scan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountStore
import app.login.LoginService
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import resource.Resource

/** The membership card sign-in of the login scan screen; [result] carries its latest outcome. */
class ScanViewModel : ViewModel() {

    private val result = MediatorLiveData<Resource<LoginRepository.Result>>()
    private var source: LiveData<Resource<LoginRepository.Result>>? = null
    private var repository: LoginRepository? = null

    private fun getRepository(context: Context): LoginRepository =
        repository ?: LoginRepository(context, AccountStore(context), LoginService(context))
            .also { repository = it }

    fun result(): LiveData<Resource<LoginRepository.Result>> = result

    /** Signs in with the card [barcode] of the member named [surname]; a new try replaces the last. */
    fun login(context: Context, barcode: String, surname: String) {
        source?.let { result.removeSource(it) }
        val next = getRepository(context).loginWithAccessCard(barcode, surname, null)
        source = next
        result.addSource(next) { result.value = it }
    }
}
