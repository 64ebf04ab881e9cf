/*
 * Reads the my_house string written by SaveMyHouseSuspend and parses it with Gson into a
 * HouseData. It returns null when nothing is stored or parsing throws.
 */
package app.realestate.usecase

import com.privovio.realestate.model.HouseData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken

class GetMyHouseSuspend(
    val useCase: AppSettings
) {

    class HouseTypeToken : TypeToken<HouseData>()

    suspend operator fun invoke(): HouseData? {
        val json = this.useCase.localPrefs.preferences.getString("my_house", "" )!!
        if (json.length > 0) {
            try {
                val type = HouseTypeToken().getType()
                return this.useCase.gson.fromJson(json, type)
            } catch (exp : Exception) {
                // A parse failure is reported to Crashlytics and then ends in the null return
                // below.
                FirebaseCrashlytics.getInstance().recordException(exp)
            }
        }

        return null
    }
}
