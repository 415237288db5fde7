package app.overlay;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import display.ScreenKt;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding;
import floating.FloatingViewController;
import kotlinx.coroutines.Dispatchers;
import androidx.core.content.ContextCompat;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingNotificationLayoutBinding;
import overlay.FloatingViewHolder;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.math.MathKt;
import ui.ViewUtils;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Moves the floating bubble and tells a tap from a drag by the time since ACTION_DOWN (300 ms).
 * While dragging, it shows a trash target; dropping on it stops or pauses recording and removes
 * the overlays.
 */
public final class FloatingDragListener implements View.OnTouchListener {
    public int startWindowX;
    public int startWindowY;
    public float touchStartRawX;
    public float touchStartRawY;
    public final FloatingViewController controller;
    public final FloatingNotificationLayoutBinding collapsedViews;
    public final Context context;
    public final WindowManager.LayoutParams overlayParams;
    public final WindowManager.LayoutParams params;
    public final OverlayCloseLayoutBinding rootViews;
    public final int screenWidth;
    public final Ref.LongRef tapState;
    public final Ref.ObjectRef timerHolder;
    public final FloatingNotificationLayoutBinding views;

    public FloatingDragListener(FloatingViewController floatingViewController, FloatingNotificationLayoutBinding floatingLayoutBinding, Ref.LongRef tapTimer, WindowManager.LayoutParams layoutParams, int screenWidth, Context context, Ref.ObjectRef outputTarget, FloatingNotificationLayoutBinding floatingLayoutBinding2, OverlayCloseLayoutBinding closedFloatingLayoutBinding, WindowManager.LayoutParams layoutParams2) {
        this.controller = floatingViewController;
        this.views = floatingLayoutBinding;
        this.tapState = tapTimer;
        this.params = layoutParams;
        this.screenWidth = screenWidth;
        this.context = context;
        this.timerHolder = outputTarget;
        this.collapsedViews = floatingLayoutBinding2;
        this.rootViews = closedFloatingLayoutBinding;
        this.overlayParams = layoutParams2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any exception is logged and the event is reported as not handled.
        try {
            int action = motionEvent.getAction();
            // Actions 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; other
            // actions are not consumed.
            if (action != 0) {
                FloatingNotificationLayoutBinding floatingLayoutBinding = this.views;
                if (action != 1) {
                    if (action != 2) {
                        return false;
                    }
                    // Offsets are measured from the DOWN position and added to the window position
                    // saved then, so they do not accumulate across moves. For example, start x 40
                    // and a finger moved 25 px right gives x 65.
                    int deltaX = MathKt.roundToInt(motionEvent.getRawX() - this.touchStartRawX);
                    int deltaY = MathKt.roundToInt(motionEvent.getRawY() - this.touchStartRawY);
                    WindowManager.LayoutParams layoutParams = this.params;
                    layoutParams.x = this.startWindowX + deltaX;
                    layoutParams.y = this.startWindowY + deltaY;
                    // A press held longer than a tap counts as a drag
                    if (System.currentTimeMillis() - this.tapState.element > 300) {
                        if (((Group) floatingLayoutBinding.groupOptions).isShown()) {
                            ((Group) floatingLayoutBinding.groupOptions).setVisibility(8);
                            ((ImageView) floatingLayoutBinding.fabHead).setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_floating_circle));
                        }
                        try {
                            // The trash view is added only when it is not already attached,
                            // because adding an attached view to the WindowManager throws.
                            if (this.rootViews.root.getParent() == null) {
                                WindowManager windowManager = (WindowManager) this.controller.windowManager;
                                if (windowManager != null) {
                                    windowManager.addView(this.rootViews.root, this.overlayParams);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) floatingLayoutBinding.rootView;
                        ConstraintLayout constraintLayout = this.rootViews.root;
                        // Over the trash, the bubble is hidden with INVISIBLE (it keeps its layout
                        // size) and the trash icon changes.
                        if (FloatingViewController.isOverTrash(this.controller, relativeLayout, constraintLayout)) {
                            this.rootViews.ivClose.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_floating_circle));
                            ((ImageView) floatingLayoutBinding.fabHead).setVisibility(4);
                        } else {
                            this.rootViews.ivClose.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_close_shade));
                            ((ImageView) floatingLayoutBinding.fabHead).setVisibility(0);
                        }
                    }
                    // The new position is applied on every move, whether or not it counts as a
                    // drag yet.
                    WindowManager windowManager2 = (WindowManager) this.controller.windowManager;
                    if (windowManager2 != null) {
                        windowManager2.updateViewLayout((RelativeLayout) floatingLayoutBinding.rootView, this.params);
                    }
                    return true;
                }
                // On UP the menu is collapsed and the bubble snapped to an edge before deciding
                // between a tap and a drop.
                ImageView imageView = (ImageView) floatingLayoutBinding.fabHead;
                Group group = (Group) floatingLayoutBinding.groupOptions;
                this.controller.collapse(imageView, group);
                int width = this.screenWidth;
                // For example, with screenWidth 1080, x below 540 snaps to 0; otherwise it snaps
                // to the right edge with content and head mirrored by scaleX -1.
                int halfWidth = width / 2;
                // Snap to the nearer screen edge
                if ((this.params.x < halfWidth ? 0 : width) == 0.0f) {
                    ((ConstraintLayout) floatingLayoutBinding.relativeLayoutRotate).setScaleX(1.0f);
                    ((ImageView) floatingLayoutBinding.fabHead).setScaleX(1.0f);
                    this.params.x = 0;
                } else {
                    ((ConstraintLayout) floatingLayoutBinding.relativeLayoutRotate).setScaleX(-1.0f);
                    ((ImageView) floatingLayoutBinding.fabHead).setScaleX(-1.0f);
                    this.params.x = ScreenKt.screenWidth(this.context);
                }
                // A release within 300 ms of DOWN counts as a tap even if the finger moved, and it
                // toggles the options.
                if (System.currentTimeMillis() - this.tapState.element < 300) {
                    if (((Group) floatingLayoutBinding.groupOptions).isShown()) {
                        Group group2 = (Group) floatingLayoutBinding.groupOptions;
                        ViewUtils.hide(group2);
                        ImageView imageView2 = (ImageView) floatingLayoutBinding.fabHead;
                        Group group3 = (Group) floatingLayoutBinding.groupOptions;
                        this.controller.collapse(imageView2, group3);
                        ((ImageView) floatingLayoutBinding.fabHead).setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_floating_circle));
                        // A tap that closes the menu cancels the pending auto-collapse timer.
                        CountDownTimer countDownTimer = (CountDownTimer) this.timerHolder.element;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    } else {
                        Group group4 = (Group) floatingLayoutBinding.groupOptions;
                        ViewUtils.show(group4);
                        View imageView3 = (ImageView) this.collapsedViews.fabHead;
                        imageView3.setAlpha(1.0f);
                        imageView3.setX(0.0f);
                        ((ImageView) floatingLayoutBinding.fabHead).setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_close_shade));
                        // Opening the menu starts a new 4 s auto-collapse and keeps it, so a later
                        // tap can cancel it.
                        this.timerHolder.element = new CollapseTimer(floatingLayoutBinding, this.context, this.controller).start();
                    }
                } else {
                    RelativeLayout relativeLayout2 = (RelativeLayout) floatingLayoutBinding.rootView;
                    ConstraintLayout constraintLayout2 = this.rootViews.root;
                    // Dropped on the trash: each overlay is removed only if still attached, the
                    // holder instance is cleared, and a stop or a pause is launched on the
                    // dispatcher.
                    if (FloatingViewController.isOverTrash(this.controller, relativeLayout2, constraintLayout2)) {
                        if (this.rootViews.root.getParent() != null) {
                            WindowManager windowManager3 = (WindowManager) this.controller.windowManager;
                            if (windowManager3 != null) {
                                windowManager3.removeView(this.rootViews.root);
                            }
                            FloatingViewHolder.floatingView = null;
                            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopRecordingSuspend(this.controller, null));
                        }
                        if (((RelativeLayout) this.collapsedViews.rootView).getParent() != null) {
                            WindowManager windowManager4 = (WindowManager) this.controller.windowManager;
                            if (windowManager4 != null) {
                                windowManager4.removeView((RelativeLayout) this.collapsedViews.rootView);
                            }
                            FloatingViewHolder.floatingView = null;
                            CoroutineScope scope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                            BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PauseRecordingSuspend(this.controller, null));
                        }
                    } else if (this.rootViews.root.getParent() != null) {
                        WindowManager windowManager5 = (WindowManager) this.controller.windowManager;
                        if (windowManager5 != null) {
                            windowManager5.removeView(this.rootViews.root);
                        }
                    }
                }
                // Applies the snapped x to the window.
                WindowManager windowManager6 = (WindowManager) this.controller.windowManager;
                if (windowManager6 != null) {
                    windowManager6.updateViewLayout((RelativeLayout) floatingLayoutBinding.rootView, this.params);
                }
                return true;
            }
            // On DOWN, resets the head's alpha and offset and records the time and positions that
            // MOVE and UP measure from.
            View imageView4 = (ImageView) this.views.fabHead;
            imageView4.setAlpha(1.0f);
            imageView4.setX(0.0f);
            this.tapState.element = System.currentTimeMillis();
            WindowManager.LayoutParams layoutParams2 = this.params;
            this.startWindowX = layoutParams2.x;
            this.startWindowY = layoutParams2.y;
            this.touchStartRawX = motionEvent.getRawX();
            this.touchStartRawY = motionEvent.getRawY();
            return true;
        } catch (Exception e2) {
            Log.d("TAG", "onTouch: " + e2.getMessage());
            return false;
        }
    }
}
