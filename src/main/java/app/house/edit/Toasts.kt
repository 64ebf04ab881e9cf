package app.house.edit

import android.content.Context
import android.widget.Toast

/** A short toast with the given text. */
fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
