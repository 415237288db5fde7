/*
 * Dismisses an AlertDialog when the view it is set on is clicked, and the type fixed at
 * construction decides whether an analytics event is logged first. Type 0 and every value outside
 * 1 to 3 log "delete_cancel_del_dialogue" before dismissing, while 1, 2 and 3 only dismiss. The
 * delete dialogs built in ItemMenuClickListener pass 0 and 4, so both of them log the event.
 */
package app.recordings.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.callbacks2.AnalyticsBaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
   public final int type;
   public final AlertDialog dialog;

   public DialogDismissListener(AlertDialog okyDialog, int type) {
      this.type = type;
      this.dialog = okyDialog;
   }

   @Override
   public void onClick(View view) {
      Dialog okyDialog = this.dialog;
      switch(type) {
      case 0:
         // A null dialog fails here, before any event is logged.
         Intrinsics.checkNotNullParameter(okyDialog, "$okyDialog");
         new AnalyticsBaseActivity(1).logEvent("delete_cancel_del_dialogue");
         okyDialog.dismiss();
         break;
      case 1:
         Intrinsics.checkNotNullParameter(okyDialog, "$okyDialog");
         okyDialog.dismiss();
         break;
      case 2:
         Intrinsics.checkNotNullParameter(okyDialog, "$okyDialog");
         okyDialog.dismiss();
         break;
      case 3:
         Intrinsics.checkNotNullParameter(okyDialog, "$okyDialog");
         okyDialog.dismiss();
         break;
      default:
         Intrinsics.checkNotNullParameter(okyDialog, "$okyDialog");
         new AnalyticsBaseActivity(1).logEvent("delete_cancel_del_dialogue");
         okyDialog.dismiss();
      }

   }
}
