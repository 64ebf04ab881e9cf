package app.tracking

import android.os.Bundle

/** Event parameters as the Bundle that Firebase and Facebook take, one string extra per key. */
fun Map<String, String>.toBundle(): Bundle = Bundle().apply {
    forEach { (key, value) -> putString(key, value) }
}
