/*
 * Handles taps on the settings screen. There is one listener instance per control, and the action
 * number given to the constructor picks the branch that onClick runs. Action 0 pops the navigation
 * back stack and 1 opens the premium screen. Action 2 shows the storage-location toast at most
 * once per throttle window, and 3 builds and shows the theme picker dialog. Any other value leads
 * to the show-touches screen, behind an interstitial ad when AppConfig.appInterstitialAds is set.
 * The branches read or write the SettingsFragment's lastActionTime, binding and currentTheme
 * fields, so the fragment must set binding and currentTheme before action 3 runs.
 */
package app.settings.listeners;

import helpers.NavHelper;

import app.callbacks.SettingsActionCallback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.settings.core.ui.SettingsFragment;
import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.util.Locale;

import ads.InterstitialAdManager;

import app.recording.ui.ButtonClickListener;

import config.AppConfig;


import androidx.viewbinding.ViewBindings;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import dialogs.DialogUtils;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.SettingsFragLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an action code with a fragment; one class serves several controls, so the value passed at
 * construction decides what a tap does.
 */
public final class SettingsItemClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: 0, 1, 2 and 3 each have their own case, and every other value,
     * negative ones included, falls to the default show-touches branch.
     */
    final int action;
    /**
     * Fragment whose navigation controller, view binding and state fields the branches use; every
     * branch checks it and throws before doing any work if it is null.
     */
    final SettingsFragment fragment;

    public SettingsItemClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    /**
     * Dispatches on action; each branch ends in a return or a throw, so exactly one behaviour runs
     * per tap.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i2 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                SettingsFragment settingsFragment = this.fragment;
                // When no controller is found, the tap does nothing.
                NavController navController = NavHelper.findNavController(settingsFragment);
                if (navController != null) {
                    navController.popBackStack();
                    return;
                }
                return;
            case 1:
                int i3 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                SettingsFragment settingsFragment2 = this.fragment;
                NavController navController2 = NavHelper.findNavController(settingsFragment2);
                if (navController2 != null) {
                    Bundle bundle = new Bundle();
                    NavDestination destination = navController2.getCurrentDestination();
                    // Navigating only while the current destination is still the settings screen
                    // stops a fast second tap from firing again from the premium screen, where
                    // Navigation would reject an action id that destination does not define.
                    if (destination != null && destination.getId() == R.id.settingsFragment) {
                        navController2.navigate(R.id.action_settingsFragment_to_premiumFragment, bundle, null);
                    }
                }
                // The e_2.r call with the premium_dialog_settings label runs whether or not
                // navigation happened.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                e_2.r(context, "premium_dialog_settings");
                return;
            case 2:
                int i4 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with lastActionTime 10000 and a click at 11500, elapsed is 1500 and no
                // toast appears; a click at 12100 gives 2100, shows the toast and moves
                // lastActionTime to 12100. Clicks inside the window do not reset the timer.
                long elapsed = currentTimeMillis - this.fragment.lastActionTime;
                // Throttle the toast to one every two seconds
                if (elapsed > 2000) {
                    Toast.makeText(this.fragment.getContext(), "Storage location: storage/Movies/MyScreenRecordings", 0).show();
                    this.fragment.lastActionTime = currentTimeMillis;
                }
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // This e_2.r call sits outside the throttle, so it runs on every tap.
                e_2.r(context2, "save_location_setting_fragment");
                return;
            case 3:
                int i5 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The inflater comes from the fragment's activity, while the layout parameters
                // come from the binding's root; passing false keeps the inflated view unattached
                // so it can become the dialog's content.
                LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
                SettingsFragLayoutBinding binding = this.fragment.binding;
                // Reaching this branch before the fragment has assigned binding throws instead of
                // inflating.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View inflate = inflater.inflate(R.layout.change_theme_layout, binding.getRoot(), false);
                // i6 always holds the id of the view currently being looked up, so if any lookup
                // below returns null the code drops to the throw after the nest and names that
                // view; for example, a missing rBtnLight gives a message ending in rBtnLight's
                // resource name.
                int i6 = R.id.rBtnDark;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rBtnDark);
                if (radioButton != null) {
                    i6 = R.id.rBtnLight;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rBtnLight);
                    if (radioButton2 != null) {
                        i6 = R.id.rBtnSystemDefault;
                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rBtnSystemDefault);
                        if (radioButton3 != null) {
                            i6 = R.id.radioGroup1;
                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.radioGroup1);
                            if (radioGroup != null) {
                                i6 = R.id.tvCancel;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCancel);
                                if (textView != null) {
                                    i6 = R.id.tvLine;
                                    if (ViewBindings.findChildViewById(inflate, R.id.tvLine) != null) {
                                        i6 = R.id.tvTitle;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                                        if (textView2 != null) {
                                            // The cast requires the layout's root view to be a
                                            // RelativeLayout.
                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                            Context context3 = this.fragment.getContext();
                                            // With no context, no dialog is made: the theme radio
                                            // buttons get no listeners, the cancel text still gets
                                            // one, and nothing is shown.
                                            final Dialog dialog = context3 != null ? new Dialog(context3) : null;
                                            final Dialog dialog2 = dialog;
                                            Window window;
                                            if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
                                                window.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
                                            }
                                            if (dialog2 != null) {
                                                DialogUtils.setupDialog(dialog2);
                                            }
                                            if (dialog2 != null) {
                                                dialog2.setContentView(relativeLayout);
                                            }
                                            textView.setOnClickListener(new ButtonClickListener(dialog2, 2));
                                            String str = this.fragment.currentTheme;
                                            if (str == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("currentTheme");
                                                throw null;
                                            }
                                            Locale locale = Locale.ROOT;
                                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                                            // Upper-casing with Locale.ROOT makes the match
                                            // case-insensitive and independent of the device
                                            // locale, so a stored dark or Dark both check the dark
                                            // button; a value matching none of the three leaves
                                            // all buttons unchecked.
                                            String upperCase = str.toUpperCase(locale);
                                            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                                            if (Intrinsics.areEqual(upperCase, "SYSTEM")) {
                                                radioButton3.setChecked(true);
                                            } else if (Intrinsics.areEqual(upperCase, "DARK")) {
                                                radioButton.setChecked(true);
                                            } else if (Intrinsics.areEqual(upperCase, "LIGHT")) {
                                                radioButton2.setChecked(true);
                                            }
                                            if (dialog2 != null) {
                                                // Option codes passed to ThemeOptionClickListener
                                                // are 0 for system default, 1 for light and 2 for
                                                // dark; they are attached only when a dialog exists
                                                // for them to act on.
                                                radioButton3.setOnClickListener(new ThemeOptionClickListener(this.fragment, dialog2, 0));
                                                radioButton2.setOnClickListener(new ThemeOptionClickListener(this.fragment, dialog2, 1));
                                                radioButton.setOnClickListener(new ThemeOptionClickListener(this.fragment, dialog2, 2));
                                            }
                                            if (dialog2 != null) {
                                                dialog2.show();
                                                return;
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child view is missing; getResourceName turns the id
                // in i6 into its full resource name for the message.
                String resourceName = inflate.getResources().getResourceName(i6);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                int i8 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The show-touches click goes through e_2.r before either path, so it is recorded
                // even when a null activity stops the ad path.
                Context context4 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                e_2.r(context4, "settings_show_touch_clicked");
                // When ads are on, the branch returns after handing off to the ad manager, so
                // navigation happens only through the callback; with a null activity nothing
                // further happens.
                if (AppConfig.appInterstitialAds) {
                    SettingsFragment settingsFragment6 = this.fragment;
                    FragmentActivity activity = settingsFragment6.getActivity();
                    if (activity != null) {
                        InterstitialAdManager manager = InterstitialAdManager.INSTANCE;
                        // After the ad (or at once without one), SettingsActionCallback 9 opens show touches.
                        manager.showAd(activity, activity.getString(R.string.ad_low_mob_Interstitial_id), false, new SettingsActionCallback(this.fragment, 9));
                        return;
                    }
                    return;
                }
                SettingsFragment settingsFragment7 = this.fragment;
                NavController navController3 = NavHelper.findNavController(settingsFragment7);
                // The same current-destination check as the premium branch keeps a repeated tap
                // from navigating twice.
                if (navController3 != null) {
                    Bundle bundle2 = new Bundle();
                    NavDestination destination2 = navController3.getCurrentDestination();
                    if (destination2 != null && destination2.getId() == R.id.settingsFragment) {
                        navController3.navigate(R.id.action_settingsFragment_to_showTouchFragment, bundle2, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
