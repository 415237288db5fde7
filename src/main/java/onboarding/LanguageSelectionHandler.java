/*
 * Reacts to a tap on a list row of the onboarding language screen by making that row's code the
 * adapter's selection, redrawing the list and clearing the separate default-language card.
 * selectedRef holds a LanguageItem; when its code equals the new selection, the card is refilled
 * from it and shown checked again, so the card and the list row then both show that language as
 * checked. The fragment's adapter and card binding are read fresh at each step, and if either is
 * null the call ends with an uninitialized-property exception.
 */
package onboarding;

import android.content.res.ColorStateList;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import bindings.LangItemBinding;

import com.ixvolix.newscreenrecorder.onboarding.ui.language.LanguageOnBoardingFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import functional.OutputTarget;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageAdapter;
import language.LanguageAdapterListener;
import languagedata.LanguageItem;

public final class LanguageSelectionHandler implements LanguageAdapterListener {
    public final LanguageOnBoardingFragment fragment;
    /**
     * Holder whose value, when non-null, is the LanguageItem used to refill the default-language
     * card.
     */
    public final OutputTarget selectedRef;

    public LanguageSelectionHandler(LanguageOnBoardingFragment languageOnBoardingFragment, OutputTarget outputTarget) {
        this.fragment = languageOnBoardingFragment;
        this.selectedRef = outputTarget;
    }

    @Override
    public final void onLanguageSelected(LanguageItem languageItem) {
        LanguageOnBoardingFragment languageOnBoardingFragment = this.fragment;
        LanguageAdapter languageAdapter = languageOnBoardingFragment.languageAdapter;
        if (languageAdapter != null) {
            String str = languageItem.code;
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            // Assigned before notifyDataSetChanged so every rebound row compares against the new
            // code.
            languageAdapter.selectedLanguage = str;
            LanguageAdapter languageAdapter2 = languageOnBoardingFragment.languageAdapter;
            if (languageAdapter2 != null) {
                languageAdapter2.notifyDataSetChanged();
                LangItemBinding langItemBinding = languageOnBoardingFragment.defaultLanguageBinding;
                if (langItemBinding != null) {
                    ((RadioButton) langItemBinding.radio).setChecked(false);
                    LangItemBinding langItemBinding2 = languageOnBoardingFragment.defaultLanguageBinding;
                    if (langItemBinding2 != null) {
                        ((RadioButton) langItemBinding2.radio).setButtonTintList(ColorStateList.valueOf(languageOnBoardingFragment.getResources().getColor(R.color.grayTxt)));
                        // A null value means no card language is held; the method then returns
                        // with only the list updated.
                        Object obj = this.selectedRef.value;
                        if (obj != null) {
                            LanguageAdapter languageAdapter3 = languageOnBoardingFragment.languageAdapter;
                            if (languageAdapter3 != null) {
                                // Example: if selectedRef holds an item with code fr and the
                                // tapped row also has code fr, the card is refilled with that
                                // item's flag and name, checked and tinted orange; a tapped code
                                // of de returns here and leaves the card gray.
                                if (Intrinsics.areEqual(languageAdapter3.selectedLanguage, ((LanguageItem) obj).code)) {
                                    LangItemBinding langItemBinding3 = languageOnBoardingFragment.defaultLanguageBinding;
                                    if (langItemBinding3 != null) {
                                        ImageFilterView imageFilterView = (ImageFilterView) langItemBinding3.flag;
                                        Object obj2 = this.selectedRef.value;
                                        Intrinsics.checkNotNull(obj2);
                                        imageFilterView.setImageResource(((LanguageItem) obj2).flagRes);
                                        TextView textView = (TextView) langItemBinding3.name;
                                        Object obj3 = this.selectedRef.value;
                                        Intrinsics.checkNotNull(obj3);
                                        textView.setText(((LanguageItem) obj3).name);
                                        ((RadioButton) langItemBinding3.radio).setChecked(true);
                                        ((RadioButton) langItemBinding3.radio).setButtonTintList(ColorStateList.valueOf(languageOnBoardingFragment.getResources().getColor(R.color.orangeTxt)));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("defaultLangBinding");
                                        throw null;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultLangBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultLangBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            throw null;
        }
    }
}
