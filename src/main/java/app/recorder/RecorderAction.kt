/*
 * Turns an integer action code into a callable that either builds an overlay view binding or
 * changes the recording state of a Recorder. The binding branches inflate a layout and check each
 * required child by id. If a child is absent, they throw NullPointerException naming the first one
 * missing. The recording branches share timing values and flags through RecorderState. SDK 24 to
 * 28 use MediaRecorder pause and resume, while other versions work through the muxer and its video
 * encoder. After a state change, overlay updates go through OverlayController only when
 * serviceHelper is non-null, and the notification is refreshed on the recorder.
 */
package app.recorder

import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.OverlayCloseLayoutBinding as ClosedFloatingLayoutBinding
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding as OptionsGroupHolder
import com.obbetor.screen_recorder.Recorder
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import app.state.OverlayViewHolder as FloatingViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.overlay.OverlayController
import app.ui.ViewUtils

/**
 * invoke returns Any so that one type can hand back either a view binding (code 0 or codes above
 * 4) or Unit (codes 1 to 4). The recorder serves both as the inflation context and as the owner of
 * recording state.
 */
class RecorderAction(val recorder: Recorder, val action: Int) : () -> Any {
   // 0 inflates the close overlay, 1 to 4 run a recording action, anything else inflates the floating controls
   override fun invoke(): Any {
      return when (this.action) {
      0 -> {
         // The view is inflated without a parent, so whoever receives the binding must attach the
         // root itself. When ivClose is absent, the exception message carries its resource name.
         val view = LayoutInflater.from(recorder).inflate(R.layout.overlay_close_layout, null, false)
         val ivClose: ImageFilterView? = ViewBindings.findChildViewById(view, R.id.ivClose)
         if (ivClose == null) {
            val resourceName: String = view.resources.getResourceName(R.id.ivClose)
            throw NullPointerException("Missing required view with ID: " + resourceName)
         }
         // The root must be a ConstraintLayout; any other root type throws ClassCastException
         // here.
         ClosedFloatingLayoutBinding.bind(view as ConstraintLayout)
      }
      // Unit is returned so invoke still yields a value of type Any.
      1, 2, 3, 4 -> {
         this.runAction()
         Unit
      }
      else -> {
         val view = LayoutInflater.from(recorder).inflate(R.layout.floating_recording_layout, null, false)
         // Id of the view being looked up, reported when it is missing
         var id: Int = R.id.fabHead
         // Required children are checked one after another, and id is advanced just before each
         // lookup. The first null leaves id pointing at that view, and control falls through to
         // the throw below.
         val fabHead: ImageView? = ViewBindings.findChildViewById(view, R.id.fabHead)
         if (fabHead != null) {
            id = R.id.groupOptions
            val groupOptions: Group? = ViewBindings.findChildViewById(view, R.id.groupOptions)
            if (groupOptions != null) {
               id = R.id.ivBottom
               if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBottom) != null) {
                  id = R.id.ivFPause
                  val ivFPause: ImageView? = ViewBindings.findChildViewById(view, R.id.ivFPause)
                  if (ivFPause != null) {
                     id = R.id.ivFScreenShot
                     val ivFScreenShot: ImageView? = ViewBindings.findChildViewById(view, R.id.ivFScreenShot)
                     if (ivFScreenShot != null) {
                        id = R.id.ivFSs
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivFSs) != null) {
                           id = R.id.ivFStop
                           val ivFStop: ImageView? = ViewBindings.findChildViewById(view, R.id.ivFStop)
                           if (ivFStop != null) {
                              id = R.id.ivFTools
                              val ivFTools: ImageView? = ViewBindings.findChildViewById(view, R.id.ivFTools)
                              if (ivFTools != null) {
                                 id = R.id.ivTop
                                 if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivTop) != null) {
                                    // The root is cast to RelativeLayout only after ivTop is
                                    // found, so a different root type throws ClassCastException
                                    // instead of the missing-view error.
                                    val layout: RelativeLayout = view as RelativeLayout
                                    id = R.id.recChronometer
                                    val recChronometer: Chronometer? = ViewBindings.findChildViewById(view, R.id.recChronometer)
                                    if (recChronometer != null) {
                                       id = R.id.relativeLayoutRotate
                                       val relativeLayoutRotate: ConstraintLayout? =
                                          ViewBindings.findChildViewById(view, R.id.relativeLayoutRotate)
                                       if (relativeLayoutRotate != null) {
                                          // This is the only successful exit of this branch; every
                                          // other path reaches the throw.
                                          return OptionsGroupHolder.bind(layout)
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
         // Example: if ivFStop is absent, id was set to R.id.ivFStop just before its lookup, so
         // the message names that view.
         val resourceName: String = view.resources.getResourceName(id)
         throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      }
   }

   // 1 pauses, 2 resumes, 3 starts, anything else stops the recording
   fun runAction() {
      when (this.action) {
      1 -> {
         // The pause runs only while RecorderState.isRecording is false, and it sets the flag to
         // true on success. A second pause without a resume in between therefore does nothing.
         if (!RecorderState.isRecording) {
            recorder.handleChronometerAction("pause")
            try {
               // Adds the time since startTimeMillis to pausedDurationMillis and then zeroes the
               // start. Example: start 5,000 ms, paused at 8,000 ms, with 0 stored, gives
               // pausedDurationMillis 3,000.
               RecorderState.pausedDurationMillis += SystemClock.elapsedRealtime() - RecorderState.startTimeMillis
               RecorderState.startTimeMillis = 0L
               val sdkVersion: Int = RecorderState.sdkVersion
               // SDK 24 to 28 pause MediaRecorder directly. Every other version goes through the
               // muxer instead.
               if (sdkVersion < 29 && sdkVersion >= 24) {
                  recorder.mediaRecorder?.pause()
               } else {
                  val muxer = recorder.muxer
                  if (muxer != null) {
                     muxer.dropFrames.set(true)
                     // Stores the wall-clock time of the pause in microseconds; the resume branch
                     // subtracts it to learn how long the pause lasted.
                     muxer.playbackPositionUs = System.currentTimeMillis() * 1000
                     val videoEncoder = muxer.videoEncoder
                     if (videoEncoder != null) {
                        val params: Bundle = Bundle()
                        // Setting drop-input-frames to 1 tells the MediaCodec encoder to discard
                        // incoming Surface frames until resume sets it back to 0.
                        params.putInt("drop-input-frames", 1)
                        videoEncoder.codec?.setParameters(params)
                     }
                  }
               }
               RecorderState.isRecording = true
               recorder.sendRecordingEvent(RecordingCommand.PAUSE)
            } catch (e: Exception) {
               e.printStackTrace()
            }

            // The notification and overlay updates sit outside the try, so they still run if
            // pausing threw.
            recorder.showRecordingNotification(true)
            val binding = recorder.recordFloatingLayoutBinding
            if (recorder.serviceHelper != null) {
               OverlayController.updateChronometer("pause", binding)
            }
            val binding1 = recorder.recordFloatingLayoutBinding
            if (recorder.serviceHelper != null) {
               OverlayController.updatePlayPauseIcon(binding1, true)
            }
         }
      }
      2 -> {
         recorder.handleChronometerAction("resume")
         try {
            // Rebuilds startTimeMillis so that elapsed time continues from the stored amount.
            // Example: pausedDurationMillis 3,000 and now 20,000 give start 17,000, so now minus
            // start is 3,000 again.
            RecorderState.startTimeMillis = SystemClock.elapsedRealtime() - RecorderState.pausedDurationMillis
            RecorderState.pausedDurationMillis = 0L
            val sdkVersion: Int = RecorderState.sdkVersion
            // Below SDK 24 nothing is resumed here, since MediaRecorder.resume exists only from
            // API 24. From SDK 29 the muxer's time offset is shifted instead.
            if (sdkVersion < 29) {
               if (sdkVersion >= 24) {
                  recorder.mediaRecorder?.resume()
               }
            } else {
               val muxer = recorder.muxer
               if (muxer != null) {
                  val timeOffsetUs: Long = muxer.timeOffsetUs
                  // Adds the length of the pause to the running offset. Example: paused at
                  // 10,000,000 µs, resumed at 13,000,000 µs, with offset 500,000, gives 3,500,000.
                  muxer.timeOffsetUs = System.currentTimeMillis() * 1000 - muxer.playbackPositionUs + timeOffsetUs
                  val videoEncoder = muxer.videoEncoder
                  if (videoEncoder != null) {
                     val bundle: Bundle = Bundle()
                     bundle.putInt("drop-input-frames", 0)
                     videoEncoder.codec?.setParameters(bundle)
                  }
                  muxer.dropFrames.set(false)
               }
            }
            // Cleared so that the next pause call passes its guard.
            RecorderState.isRecording = false
            recorder.sendRecordingEvent(RecordingCommand.RESUME)
         } catch (e: Exception) {
            e.printStackTrace()
         }

         val binding = recorder.recordFloatingLayoutBinding
         if (recorder.serviceHelper != null) {
            OverlayController.updateChronometer("resume", binding)
         }
         val binding1 = recorder.recordFloatingLayoutBinding
         if (recorder.serviceHelper != null) {
            OverlayController.updatePlayPauseIcon(binding1, false)
         }

         recorder.showRecordingNotification(false)
      }
      3 -> {
         val width: Int = Recorder.videoWidth
         // The literal is Context.DISPLAY_SERVICE and 0 is Display.DEFAULT_DISPLAY. getRealMetrics
         // reports the full screen size, including system bars.
         val displayManager = recorder.baseContext.getSystemService("display") as DisplayManager
         recorder.display = displayManager.getDisplay(0)
         val metrics: DisplayMetrics = DisplayMetrics()
         recorder.display.getRealMetrics(metrics)
         Recorder.densityDpi = metrics.densityDpi
         val rotation: Int = recorder.display.rotation
         recorder.rotation = rotation
         // Rotation values 1 and 3 are Surface.ROTATION_90 and ROTATION_270. For 0 or 180 the
         // metrics are stored swapped: 1080 by 2400 gives screenWidth 2400 and screenHeight 1080.
         if (rotation != 1 && rotation != 3) {
            recorder.screenHeight = metrics.widthPixels
            recorder.screenWidth = metrics.heightPixels
         } else {
            recorder.screenHeight = metrics.heightPixels
            recorder.screenWidth = metrics.widthPixels
         }

         recorder.createNotificationChannel()

         try {
            recorder.startRecording()
            val settingsStore = recorder.settingsStore
            if (settingsStore != null) {
               val controller = recorder.controller
               if (controller != null) {
                  // attach needs both a settings store and a controller; if either is null, the
                  // closed overlay binding is not attached.
                  controller.attach(settingsStore, recorder.closedFloatingLayoutBinding)
               }
            }

            // When recorder.paused is false, the branch ends here and makes no overlay changes.
            if (!recorder.paused) {
               return
            }

            if (recorder.serviceHelper != null) {
               OverlayController.updatePlayPauseIcon(recorder.recordFloatingLayoutBinding, false)
            }

            val serviceHelper = recorder.serviceHelper
            if (serviceHelper != null) {
               OverlayController.showOverlay(serviceHelper, recorder.recordFloatingLayoutBinding)
            }

            // RecorderState.isPaused decides whether the chronometer continues with resume or
            // begins with start.
            if (RecorderState.isPaused) {
               if (recorder.serviceHelper != null) {
                  OverlayController.updateChronometer("resume", recorder.recordFloatingLayoutBinding)
               }
               return
            }

            if (recorder.serviceHelper != null) {
               OverlayController.updateChronometer("start", recorder.recordFloatingLayoutBinding)
            }
            return
         } catch (e: Exception) {
            e.printStackTrace()
         }

         // Reached only when startRecording or a step after it threw, since every normal path
         // above returns. The virtual display is then released and the reference is dropped.
         recorder.virtualDisplay?.release()
         recorder.virtualDisplay = null
      }
      else -> {
         // Stop handles any code other than 1 to 3 that reaches runAction; through invoke, only 4
         // does.
         recorder.handleChronometerAction("stop")
         recorder.stopRecording()
         recorder.showIdleNotification()

         try {
            // A Main-dispatcher coroutine reads only the first toggleFloatingControlsFlow value
            // and passes it to FloatingLayoutUpdater. It then cancels its own scope.
            CoroutineScope(Dispatchers.Main).launch {
               recorder.dataStoreManager.toggleFloatingControlsFlow.take(1).collectLatest(FloatingLayoutUpdater(recorder, null) as suspend (Boolean) -> Unit)
               cancel()
            }
         } catch (e: Exception) {
            e.printStackTrace()
         }

         val binding = recorder.recordFloatingLayoutBinding
         if (recorder.serviceHelper != null) {
            try {
               val floatingView = FloatingViewHolder.floatingView
               // Released, so the next recording adds its overlay again instead of only showing it.
               FloatingViewHolder.floatingView = null
               if (floatingView != null) {
                  ViewUtils.removeView(floatingView)
               }
               // Removes the recording overlay root as well as any stored floating view, so
               // neither stays on screen after stopping.
               ViewUtils.removeView(binding.root)
            } catch (e: Exception) {
               e.printStackTrace()
            }
         }

         if (recorder.serviceHelper != null) {
            OverlayController.updateChronometer("stop", binding)
         }

         if (Build.VERSION.SDK_INT >= 34) {
            com.bumptech.glide.d_2.b = null
         }
      }
      }
   }
}
