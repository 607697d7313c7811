/*
 * Declares a callback that receives the request code of a permission result.
 */
package fitness

interface PermissionResultListener {
    fun onPermissionResult(requestCode: Int)
}
