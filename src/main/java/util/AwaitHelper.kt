package util

import android.app.Activity
import android.widget.Toast

object AwaitHelper {
    fun showMessage(activity: Activity, resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }
}
