/*
 * Loads categories and personal records through UserRepository and derives what the records screen
 * shows. loadRecords points two mediator sources at repository results. filteredRecords combines
 * all records with the selected category, and categories keeps only the categories that have
 * records. selectCategory changes the selection, which re-filters the records.
 */
package records.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.network.api.combineLiveData
import app.network.api.updateSource
import app.sync.UserRepository
import preferences.AppPreferences
import com.solnotor.mywellness.sdk.android.challenges.model.Category
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import analytics.Analytics
import api.ApiClient
import kotlin.collections.mapOf

/**
 * View model for the record screen.
 */
class RecordsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The repository is built here with its own preferences, storage and API client rather than
     * passed in.
     */
    private val repository: UserRepository = UserRepository(
        application, AppPreferences.getInstance(application),
        UserStorage(application),
        ApiClient(application, SdkVersionConfig.DEFAULT)
    )
    private val selectedCategory: MutableLiveData<Category?> = MutableLiveData()
    private val allRecords: MediatorLiveData<List<Challenge>> = MediatorLiveData()
    /**
     * A null record list gives an empty result. While no category is selected, each categoryId is
     * compared against null.
     */
    val filteredRecords: LiveData<List<Challenge>> =
        combineLiveData(allRecords, selectedCategory) { records, category ->
            records?.filter { it.categoryId == category?.id }.orEmpty()
        }

    private val categoriesSource: MediatorLiveData<List<Category>> = MediatorLiveData()

    // Only categories that have at least one record
    val categories: LiveData<List<Category>> =
        combineLiveData(allRecords, categoriesSource) { records, categories ->
            categories?.filter { category ->
                records?.any { it.categoryId == category.id } ?: false
            }.orEmpty()
        }

    /**
     * Within this class, this is written only by the updateSource call in loadRecords.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = loadingState

    fun loadRecords() {
        // Each call points both mediators at new repository results: categories first, then
        // records with the loading state.
        updateSource(categoriesSource, repository.getChallenges(true))
        updateSource(allRecords, repository.getPersonalRecords(true), loadingState)
    }

    fun selectCategory(category: Category) {
        // Each selection sends a "viewRecordType" analytics event carrying the category name
        // before the filter changes.
        Analytics.Tracker.getInstance().logEvent(
            "viewRecordType",
            mapOf(
                "type" to category.name
            )
        )
        // Setting the value re-runs the filteredRecords combination. LiveData.setValue must be
        // called on the main thread.
        selectedCategory.value = category
    }
}
