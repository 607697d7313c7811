/*
 * Declares scanner navigation calls; navigateToScanner shows it by default.
 */
package navigation

interface ScannerNavigator {
    fun showScanner()

    fun navigateToScanner(visible: Boolean = true)

    fun hideScanner()

    fun openScanner()
}
