/*
 * Handles the two buttons of the language screen: action 0 calls e_2.r and pops the back stack,
 * while any other action applies the language chosen in the fragment's adapter. Applying compares
 * the stored language with the adapter's selectedLanguage, which LanguageSelectionListener updates
 * on each row tap. A differing choice is saved, applied to the activity with LocaleUtils.setLocale
 * and followed by a HomeActivity launch; an equal one only shows a toast.
 */
package language.listener;

import helpers.NavHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.language.ui.LanguagesFragment;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.bumptech.glide.e_2;

import androidx.navigation.NavController;

import language.LocaleUtils;

import language.LanguageAdapter;

import prefs.PreferenceAccess;

import app.callbacks2.AnalyticsBaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {

    /**
     * 0 selects the back branch; every other value selects the apply branch.
     */
    public final int action;
    public final LanguagesFragment fragment;

    public LanguageClickListener(LanguagesFragment languagesFragment, int i) {
        this.action = i;
        this.fragment = languagesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i2 = LanguagesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                e_2.r(context, "settings_language_back_clicked");
                LanguagesFragment languagesFragment = this.fragment;
                NavController navController = NavHelper.findNavController(languagesFragment);
                // When no controller is found, the tap only reaches the e_2.r call above.
                if (navController != null) {
                    navController.popBackStack();
                    return;
                }
                return;
            default:
                int i3 = LanguagesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                LanguagesFragment languagesFragment2 = this.fragment;
                FragmentActivity activity = languagesFragment2.getActivity();
                // With no activity, the apply tap does nothing at all, not even the e_2.r call.
                if (activity != null) {
                    PreferenceAccess preferenceAccess = PreferenceAccess.getInstance(activity);
                    String s = preferenceAccess.getLanguage();
                    LanguageAdapter languageAdapter = languagesFragment2.languageAdapter;
                    // The fragment must have set languageAdapter before this tap; otherwise this
                    // throws.
                    if (languageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    } else if (!Intrinsics.areEqual(s, languageAdapter.selectedLanguage)) {
                        PreferenceAccess preferenceAccess2 = PreferenceAccess.getInstance(activity);
                        LanguageAdapter languageAdapter2 = languagesFragment2.languageAdapter;
                        if (languageAdapter2 != null) {
                            preferenceAccess2.setLanguage(languageAdapter2.selectedLanguage);
                            FragmentActivity activity2 = languagesFragment2.getActivity();
                            if (activity2 != null) {
                                SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(activity2).preferences;
                                // The first choice marks that a language was picked once; the choice saved above stays.
                                if ((sharedPreferences != null ? sharedPreferences.getString("defaultLang", "default") : "").equals("default")) {
                                        SharedPreferences preferences = (SharedPreferences) PreferenceAccess.getInstance(activity2).preferences;
                                        if (preferences != null) {
                                            preferences.edit().putString("defaultLang", "LangSelected").apply();
                                        }
                                }
                                PreferenceAccess preferenceAccess3 = PreferenceAccess.getInstance(activity2);
                                String s2 = preferenceAccess3.getLanguage();
                                Intrinsics.checkNotNullExpressionValue(s2, "getLanguage(...)");
                                boolean enabled = AnalyticsBaseActivity.analyticsEnabled;
                                // The stored language is read back and then applied to the activity.
                                LocaleUtils.setLocale(activity2, s2);
                            }
                            Context context2 = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                            e_2.r(context2, "language_change_click");
                            // HomeActivity is started after the language is saved and applied; the
                            // current activity is not finished here.
                            languagesFragment2.startActivity(new Intent(languagesFragment2.getActivity(), HomeActivity.class));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(languagesFragment2.getContext(), "Language already selected!", 0).show();
                    }
                }
                return;
        }
    }
}
