/*
 * Callback that receives the LanguageItem the user picked from the list.
 */
package language;

import languagedata.LanguageItem;

public interface LanguageAdapterListener {
    void onLanguageSelected(LanguageItem languageItem);
}
