package app.storage.secure

import android.content.Context
import android.content.SharedPreferences

/**
 * The login library's named preference store: the app's SharedPreferences of that name, edited
 * through [CryptoEditor].
 */
class CryptoPreferences(context: Context, name: String) :
    SharedPreferences by context.getSharedPreferences(name, Context.MODE_PRIVATE) {

    inner class CryptoEditor : SharedPreferences.Editor by edit()
}
