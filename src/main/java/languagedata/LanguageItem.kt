package languagedata

/** One row of the language lists: the name shown, its flag, the language code and the selected mark. */
data class LanguageItem(
    @JvmField val name: String,
    @JvmField val flagRes: Int,
    @JvmField val code: String,
    @JvmField var selected: Boolean
)
