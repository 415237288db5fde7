/*
 * Holds state for one of several unrelated roles, chosen by the constructor used and recorded in
 * type, with data, cameraId, context and isIdValid reinterpreted for each role. Type 0 parses a
 * camera id string. Types 1 and 2 post a runnable on a bottom or side sheet view through
 * postUpdate. Type 3 builds a consent.DebugSettings from an application context and a list in
 * buildResult, and type 4 holds a scaling matrix printed by toString. Each method is meant for the
 * types whose fields it casts.
 */
package app.media;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.consent_sdk.zzcn;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiStateHolder
{
    // Tells which constructor built this instance and therefore how the other fields are used.
    public int type;
    /**
     * Set once per constructor: the id string for type 0, a list for type 3, a scaling matrix for
     * type 4 and a runnable bound to this holder for types 1 and 2.
     */
    public final Object data;
    public int cameraId;
    public Object context;
    public boolean isIdValid;
    
    public MultiStateHolder(BottomSheetBehavior behavior, int i) {
        this(behavior);
        type = 1;
    }
  
    public MultiStateHolder(ContextWrapper context) {
        type = 3;
        data = new ArrayList();
        cameraId = 0;
        // Only the application context is kept, not the wrapper passed in; isIdValid keeps its
        // default false here.
        this.context = context.getApplicationContext();
    }
  
    public MultiStateHolder(String data) {
        type = 0;
        context = new HashMap();
        this.data = data;
        boolean isIdValid = false;
        int cameraId;
        // For example, "0" gives cameraId 0 and isIdValid true, while "front" logs a warning and
        // leaves cameraId -1 with isIdValid false.
        try {
            cameraId = Integer.parseInt(data);
            isIdValid = true;
        } 
        catch (NumberFormatException unused) {
            cameracore.NavHelper.logWarning("Camera2EncoderProfilesProvider", "Camera id is not an integer: " + data + ", unable to create Camera2EncoderProfilesProvider");
            cameraId = -1;
        }
        this.isIdValid = isIdValid;
        this.cameraId = cameraId;
    }
  
    public MultiStateHolder() {
        type = 4;
        data = new h264.ScalingMatrix(4);
    }
  
    public MultiStateHolder(BottomSheetBehavior bottomSheetBehavior) {
        type = 1;
        context = bottomSheetBehavior;
        data = new androidx.activity.i_2(this, 20);
    }
  
    public MultiStateHolder(SideSheetBehavior sideSheetBehavior) {
        type = 2;
        context = sideSheetBehavior;
        data = new com.applovin.exoplayer2.a.n_2(this, 14);
    }
  
    public final consent.DebugSettings buildResult() {
        Context context = (Context)this.context;
        List list = (List)data;
        // The flag is true when the first static check returns true. Otherwise it is true when the
        // list holds the value derived from the context or when isIdValid is set.
        boolean responseTimeoutMillis = zzcn.zzb();
        if (!responseTimeoutMillis) {
            responseTimeoutMillis = list.contains(zzcn.zza(context));
            if (!responseTimeoutMillis && !isIdValid) {
                responseTimeoutMillis = false;
            } else {
                responseTimeoutMillis = true;
            }
        }
        return new consent.DebugSettings(responseTimeoutMillis, this);
    }
    
    public final void postUpdate(int cameraId) {
        switch (this.type) {
            case 1:
                Reference u = ((BottomSheetBehavior)this.context).U;
                // Posting needs a live view behind the reference; otherwise the call is dropped,
                // cameraId included.
                if (u != null && u.get() != null) {
                    this.cameraId = cameraId;
                    // isIdValid marks a post as already queued, so repeat calls while it is set
                    // only record the new value.
                    if (!isIdValid) {
                        ViewCompat.postOnAnimation((View)((BottomSheetBehavior)context).U.get(), (Runnable)data);
                        this.isIdValid = true;
                    } 
                } 
                break;
            // Every type other than 1 takes this branch and casts context to SideSheetBehavior, so
            // only type 2 may reach it.
            default:
                Reference p = ((SideSheetBehavior)this.context).p;
                if (p != null && p.get() != null) {
                    this.cameraId = cameraId;
                    if (!isIdValid) {
                        ViewCompat.postOnAnimation((View)((SideSheetBehavior)context).p.get(), (Runnable)data);
                        this.isIdValid = true;
                    } 
                } 
                break;
        } 
    }
  
    @Override public final String toString() {
        switch(type) {
            default: 
              return super.toString();
            // Only type 4 has a custom form; it prints isIdValid, the matrix, cameraId and context
            // read as a boolean array.
            case 4: 
              h264.ScalingMatrix matrix = (h264.ScalingMatrix)data;
              return "PPSExt{transform_8x8_mode_flag=" + isIdValid + ", scalindMatrix=" + matrix + ", second_chroma_qp_index_offset=" + cameraId + ", pic_scaling_list_present_flag=" + (boolean[])context + "}";
        }
    }
}
