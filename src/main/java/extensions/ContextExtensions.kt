package extensions

import android.content.Context

/** The string resource [id] in this context's locale. */
fun Context.getStringById(id: Int): String = getString(id)
