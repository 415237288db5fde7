/*
 * Records a tapped language as the adapter's current selection and refreshes the list;
 * LanguageClickListener later compares that selection with the stored language.
 */
package language.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.language.ui.LanguagesFragment;

import language.LanguageAdapter;
import language.LanguageAdapterListener;

import languagedata.LanguageItem;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectionListener implements LanguageAdapterListener {

    public final LanguagesFragment fragment;

    public LanguageSelectionListener(LanguagesFragment languagesFragment) {
        this.fragment = languagesFragment;
    }

    @Override // language.LanguageAdapterListener
    public final void onLanguageSelected(LanguageItem languageItem) {
        LanguageAdapter languageAdapter = this.fragment.languageAdapter;
        if (languageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            throw null;
        }
        String code = languageItem.code;
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        languageAdapter.selectedLanguage = code;
        RecyclerView.Adapter adapter = this.fragment.languageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            throw null;
        }
    }
}
