/*
 * Runs one step of the suggestion flow for MyCreationActivity. When caseIndex is 0 it only checks
 * the network; any other value loads suggestions first and then runs the same check on the main
 * dispatcher. Depending on requiresNetwork, the shared item count and connectivity, the check does
 * one of three things: it starts a fetch with this query, it shows a no-internet toast, or it
 * defers to the activity's checkNetwork with openEditor as the follow-up.
 */
package app.avatar.suggestion

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkCheckLoader(private val activity: MyCreationActivity, private val query: String, private val caseIndex: Int) {

    suspend fun run() {
        when (caseIndex) {
            0 -> checkNetwork()
            else -> loadSuggestion()
        }
    }

    /**
     * Returns false when there is no active network or no capabilities for it; otherwise only the
     * INTERNET capability decides.
     */
    private fun isInternetAvailable(): Boolean {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = manager.activeNetwork
        val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private suspend fun checkNetwork() {
        with(activity) { with(myCreationViewModel) {
            // The query is copied into the view model before fetchData, and the early return skips
            // hiding the loading indicator.
            if (requiresNetwork && shareViewModel.items.value.size <= 2 && isInternetAvailable()) {
                initialized = true
                this.query = this@NetworkCheckLoader.query
                shareViewModel.fetchData(activity)
                return
            }
            // Connectivity is queried a second time here. With three or more shared items, or with
            // requiresNetwork false, the else branch runs whatever the connectivity.
            if (requiresNetwork && shareViewModel.items.value.size <= 2 && !isInternetAvailable()) {
                hideLoading(); showToast(R.string.no_internet)
            }
            else { hideLoading(); checkNetwork(activity) { openEditor(activity) } }
        }}
    }

    suspend fun loadSuggestion() {
        with(activity) {
            showLoading()
            myCreationViewModel.loadSuggestion(this, query, shareViewModel.items.value)
            withContext(Dispatchers.Main) { checkNetwork() }
        }
    }
}
