/*
 * Filters the language list on each edit. Only afterTextChanged acts, and it hands the adapter a
 * new list of the matching entries.
 */
package views

import android.text.Editable
import android.text.TextWatcher
import com.ixvolix.newscreenrecorder.language.ui.LanguagesFragment

/** The language search of the settings language screen: the list shows the names that contain the query, in any case. */
internal class SearchTextWatcher(private val fragment: LanguagesFragment, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(query: Editable?) {
        // Kotlin's lowercase doesn't depend on the locale, so matching works the same in every app
        // language.
        val text = query.toString().lowercase()
        // An empty query keeps every language.
        fragment.languageAdapter.updateList(ArrayList(fragment.languageList.filter { it.name.lowercase().contains(text) }))
    }
}
