package com.ixvolix.newscreenrecorder.language.ui

import languagedata.LanguageItem

/** The settings language list builds its rows under this name, flag first. */
typealias LanguageData = LanguageItem

fun LanguageData(flagRes: Int, name: String, code: String, isDefault: Boolean) = LanguageItem(name, flagRes, code, isDefault)
