/*
 * Stores one boolean under the given key with an asynchronous apply.
 */
package prefs

import android.content.SharedPreferences

fun SharedPreferences.saveBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
