/*
 * Reads the device advertising ID through Google Play services and stores it in login preferences
 * under a fixed key. When no ID can be read, the stored value is left unchanged.
 */
package f.a.a.d.identity

import android.content.Context
import app.login.session.LoginPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

class AdvertisingIdCollector(
    private val context: Context,
    private val sharedPreferences: LoginPreferences
) : AdvertisingIdCollectorContract {

    override fun collectId() {
        // The Play services call blocks, and it throws IllegalStateException when made on the main
        // thread. Each of the four listed failures is logged and turned into an empty string; any
        // other exception propagates.
        val id = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (exception: IOException) {
            exception.printStackTrace()
            ""
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
            ""
        } catch (exception: GooglePlayServicesNotAvailableException) {
            exception.printStackTrace()
            ""
        } catch (exception: GooglePlayServicesRepairableException) {
            exception.printStackTrace()
            ""
        }

        // A null or empty ID, including the empty string from a caught failure, ends the call
        // without writing.
        if (id.isNullOrEmpty()) {
            return
        }
        sharedPreferences.putValue(
            "loginLibrary_aaid",
            id
        )
    }
}
