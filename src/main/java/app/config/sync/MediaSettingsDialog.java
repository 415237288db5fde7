/*
 * Shows one of two single-choice pickers in an untitled, rounded dialog, chosen by mode: a
 * frame-rate list for mode 0 and a resolution list otherwise. onCreate inflates the layout,
 * verifies every required child view, stores the binding, sets the content view, launches an
 * observer coroutine on uiScope and then wires click listeners that each receive the dialog and an
 * index. In mode 0 the observer's lifetime follows onStop and onStart through observerStopped.
 * Listeners and coroutines read binding, so it must be set before either runs.
 */
package app.config.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.settings.SettingsRepository;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FpsDialogLayoutBinding;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ResolutionDialogLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import dialogs.DialogUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;

/**
 * One dialog class for two pickers chosen by mode; binding holds a FpsDialogLayoutBinding for mode 0 and
 * a ResolutionDialogLayoutBinding otherwise, and each cast depends on mode matching.
 */
public final class MediaSettingsDialog extends Dialog {
   
   public static final int fallbackId;
   /**
    * Null until onCreate succeeds; bindListeners and FpsSelectionCoroutine read it and throw
    * UninitializedPropertyAccessException if it is still null.
    */
   public Object binding;
   // 0 shows the frame-rate picker, any other value the resolution picker
   public final int mode;
   /**
    * getActivity returns this for every mode, and it hosts the interstitial shown before
    * dismissal.
    */
   public final Activity activity;
   public final SettingsRepository host;
   /**
    * Both scopes are built in the constructor; in mode 0 their tasks are cancelled on stop, and in
    * mode 1 the UI scope is cancelled when a dismiss listener is set.
    */
   public final CoroutineScope uiScope;
   public final CoroutineScope ioScope;
   /**
    * Set by onStop in mode 0 and cleared by onStart when it relaunches ObserveFpsTask, so the
    * first onStart does not start a second copy beside the one launched in onCreate.
    */
   private boolean observerStopped;

   static {
      fallbackId = 0;
   }
   
   /**
    * Both scopes exist from construction, before onCreate, so onStop or setOnDismissListener can
    * act on them whenever they are called.
    */
   public MediaSettingsDialog(FragmentActivity activity, SettingsRepository host, int mode) {
      super(activity);
      this.mode = mode;
      this.activity = activity;
      this.host = host;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // CoroutineScope() adds a Job when the context has none, which is what lets onStop cancel
      // children and setOnDismissListener cancel the whole scope.
      this.uiScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
      this.ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
   }
   
   /**
    * Must run after onCreate has stored binding, and the cast must match mode. The mode 0 branch
    * gives cancel index 0 and the four rate buttons 1 to 4; the other branch does the same with
    * the resolution buttons.
    */
   public final void bindListeners() {
      switch (this.mode) {
         case 0:
            {
               FpsDialogLayoutBinding fpsBinding = (FpsDialogLayoutBinding) this.binding;
               if (fpsBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               fpsBinding.tvCancel.setOnClickListener(new FpsSettingClickListener(this, 0));
               (fpsBinding.defaultFps).setOnClickListener(new FpsSettingClickListener(this, 1));
               (fpsBinding.thirtyFps).setOnClickListener(new FpsSettingClickListener(this, 2));
               (fpsBinding.sixtyFps).setOnClickListener(new FpsSettingClickListener(this, 3));
               (fpsBinding.ninetyFps).setOnClickListener(new FpsSettingClickListener(this, 4));
               return;
            }
         default:
            {
               ResolutionDialogLayoutBinding resolutionBinding = (ResolutionDialogLayoutBinding) this.binding;
               if (resolutionBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ResolutionClickListener cancelListener = new ResolutionClickListener(this, 0);
               resolutionBinding.tvCancel.setOnClickListener(cancelListener);
               ResolutionClickListener defaultListener = new ResolutionClickListener(this, 1);
               resolutionBinding.rBtnDefault.setOnClickListener(defaultListener);
               ResolutionClickListener listener360 = new ResolutionClickListener(this, 2);
               resolutionBinding.rBtn360.setOnClickListener(listener360);
               ResolutionClickListener listener480 = new ResolutionClickListener(this, 3);
               resolutionBinding.rBtn480.setOnClickListener(listener480);
               ResolutionClickListener listener720 = new ResolutionClickListener(this, 4);
               resolutionBinding.rBtn720.setOnClickListener(listener720);
               return;
            }
      }
   }

   /**
    * Both branches return the same stored activity, so the result does not depend on mode.
    */
   public final Activity getActivity() {
      switch (this.mode) {
         case 0:
            return this.activity;
         default:
            return this.activity;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      int currentMode = this.mode;
      CoroutineScope scope = this.uiScope;
      // Starts at tvTitle because the resolution branch's last check, tvTitle, assigns nothing
      // when it fails; mode 0 tracks its own viewId instead.
      int missingId = R.id.tvTitle;
      switch (currentMode) {
         case 0:
            {
               super.onCreate(savedInstanceState);
               // Inflated with no parent and left unattached; setContentView attaches it later.
               View view = this.getLayoutInflater().inflate(R.layout.fps_dialog_layout, null, false);
               // viewId names the child looked up last, so when a lookup returns null the message
               // below reports that child; for example, a missing thirtyFps sets viewId to
               // thirtyFps in the matching else before the throw.
               int viewId = R.id.defaultFps;
               RadioButton defaultFps = (RadioButton) ViewBindings.findChildViewById(view, R.id.defaultFps);
               if (defaultFps != null) {
                  viewId = R.id.ninetyFps;
                  RadioButton ninetyFps = (RadioButton) ViewBindings.findChildViewById(view, R.id.ninetyFps);
                  if (ninetyFps != null) {
                     RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radioGroup1);
                     if (radioGroup != null) {
                        RadioButton sixtyFps = (RadioButton) ViewBindings.findChildViewById(view, R.id.sixtyFps);
                        if (sixtyFps != null) {
                           RadioButton thirtyFps = (RadioButton) ViewBindings.findChildViewById(view, R.id.thirtyFps);
                           if (thirtyFps != null) {
                              TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                              if (tvCancel != null) {
                                 TextView tvLine = (TextView) ViewBindings.findChildViewById(view, R.id.tvLine);
                                 if (tvLine != null) {
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                    if (tvTitle != null) {
                                       // The binding is created only after every required child
                                       // has been found, with the root cast to RelativeLayout.
                                       RelativeLayout root = (RelativeLayout) view;
                                       FpsDialogLayoutBinding fpsBinding = FpsDialogLayoutBinding.bind(root);
                                       this.binding = fpsBinding;
                                       // Requested before setContentView.
                                       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                       FpsDialogLayoutBinding current = (FpsDialogLayoutBinding) this.binding;
                                       if (current == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }

                                       this.setContentView(current.getRoot());
                                       // The observer starts only after binding is set and the
                                       // content attached, and before listeners are wired; uiScope
                                       // runs it on the Main dispatcher.
                                       BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFpsTask(this, null));
                                       this.bindListeners();
                                       return;
                                    }
                                    viewId = R.id.tvTitle;
                                 } else {
                                    viewId = R.id.tvLine;
                                 }
                              } else {
                                 viewId = R.id.tvCancel;
                              }
                           } else {
                              viewId = R.id.thirtyFps;
                           }
                        } else {
                           viewId = R.id.sixtyFps;
                        }
                     } else {
                        viewId = R.id.radioGroup1;
                     }
                  }
               }

               // getResourceName gives the full name, of the form package:id/tvLine, and the
               // NullPointerException aborts dialog creation.
               String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
               throw new NullPointerException(message);
            }
         default:
            {
               super.onCreate(savedInstanceState);
               View view = this.getLayoutInflater().inflate(R.layout.resolution_dialog_layout, null, false);
               // Here viewId is set before each button lookup, so a missing rBtn480 reaches the
               // throw with missingId copied from viewId.
               int viewId = R.id.rBtn360;
               RadioButton rBtn360 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rBtn360);
               if (rBtn360 != null) {
                  viewId = R.id.rBtn480;
                  RadioButton rBtn480 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rBtn480);
                  if (rBtn480 != null) {
                     viewId = R.id.rBtn720;
                     RadioButton rBtn720 = (RadioButton) ViewBindings.findChildViewById(view, R.id.rBtn720);
                     if (rBtn720 != null) {
                        viewId = R.id.rBtnDefault;
                        RadioButton rBtnDefault = (RadioButton) ViewBindings.findChildViewById(view, R.id.rBtnDefault);
                        if (rBtnDefault != null) {
                           if ((RadioGroup) ViewBindings.findChildViewById(view, R.id.radioGroup1) != null) {
                              TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                              if (tvCancel != null) {
                                 View tvLine = ViewBindings.findChildViewById(view, R.id.tvLine);
                                 if (tvLine != null) {
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                                       RelativeLayout root = (RelativeLayout) view;
                                       this.binding = ResolutionDialogLayoutBinding.bind(root);
                                       this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                       ResolutionDialogLayoutBinding current = (ResolutionDialogLayoutBinding) this.binding;
                                       if (current == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       }

                                       this.setContentView(current.getRoot());
                                       // Modes other than 0 launch ObserveFlowTask instead;
                                       // onStart and onStop neither relaunch nor cancel it.
                                       BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFlowTask(this, null));
                                       this.bindListeners();
                                       return;
                                    }
                                 } else {
                                    missingId = R.id.tvLine;
                                 }
                              } else {
                                 missingId = R.id.tvCancel;
                              }
                           } else {
                              missingId = R.id.radioGroup1;
                           }
                        } else {
                           missingId = viewId;
                        }
                     } else {
                        missingId = viewId;
                     }
                  } else {
                     missingId = viewId;
                  }
               } else {
                  missingId = viewId;
               }

               // Same message shape as mode 0 but using missingId; for example, a missing tvCancel
               // yields the name for R.id.tvCancel.
               String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
               throw new NullPointerException(message);
            }
      }
   }

   @Override
   public final void onStart() {
      Window window;
      switch (this.mode) {
         case 0:
            super.onStart();
            // False on the first start, because onCreate already launched the observer; true only
            // after onStop has run in mode 0.
            if (this.observerStopped) {
               this.observerStopped = false;
               BuildersKt.launch(this.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFpsTask(this, null));
            }
            // Runs on every start in both modes, before the rounded background is applied.
            DialogUtils.setDialogWidth(this);
            window = this.getWindow();
            if (window != null) {
               window.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
            }
            return;
         default:
            super.onStart();
            DialogUtils.setDialogWidth(this);
            window = this.getWindow();
            if (window != null) {
               window.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
            }
            return;
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      if (this.mode == 0) {
         // cancelChildren stops running tasks but leaves each scope's Job active, so onStart can
         // launch on uiScope again; null uses the default cancellation cause.
         JobKt.cancelChildren(this.uiScope.getCoroutineContext(), (CancellationException) null);
         JobKt.cancelChildren(this.ioScope.getCoroutineContext(), (CancellationException) null);
         // Set after cancelling, so the next onStart relaunches the frame-rate observer.
         this.observerStopped = true;
      }
   }

   @Override
   public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
      switch (this.mode) {
         // Only mode 1 takes this branch; mode 0, and any mode above 1 even though it shows the
         // resolution picker, only registers the listener.
         case 1:
            super.setOnDismissListener(listener);
            CoroutineScopeKt.cancel(this.uiScope, null);
            Context context = this.getContext();
            // getContext is checked non-null, throwing NullPointerException otherwise, before the
            // context and a fixed string go to e_2.r.
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            com.bumptech.glide.e_2.r(context, "resolution_select_setting_fragment_cncl");
            return;
         default:
            super.setOnDismissListener(listener);
            return;
      }
   }
}
