/*
 * Tests the floating face-cam service against two cameras registered with Robolectric's camera2
 * shadows. @Before grants the overlay and camera permissions and adds back camera "0" and front
 * camera "1". @After shuts CameraX down and clears the process-wide running flag, so each test
 * starts with no face cam up. One test flips the tools dialog's face-cam switch, starts the
 * service from the intent that switch sent, and checks that the overlay's close button turns the
 * switch back off. The other starts the service directly, waits for the CameraX provider, and
 * polls camera states to check that the front camera opens first and that the switch button moves
 * the binding to the back camera.
 */
package com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service

import android.Manifest
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import com.ixvolix.newscreenrecorder.tool.ToolsDialogActivityTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.util.concurrent.TimeUnit
import state.isServiceRunning

@RunWith(RobolectricTestRunner::class)
class FenvoDorServiceTest {

    // The device: a back camera "0" and a front camera "1", on Robolectric's camera2 shadows.
    private fun camera(facing: Int): CameraCharacteristics {
        // Each camera gets a facing, a LIMITED hardware level, a sensor orientation of 90 and a
        // stream map. The map offers PRIVATE and YUV_420_888 each at 640x480 and 320x240, the keys
        // CameraX reads when it enumerates cameras.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
        )
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, Size(640, 480))
                .addOutputSize(ImageFormat.PRIVATE, Size(320, 240))
                .addOutputSize(ImageFormat.YUV_420_888, Size(320, 240))
                .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480))
                .addOutputSize(0x21, Size(640, 480))
                .build()
        )
        return characteristics
    }

    // The camera's state once it satisfies expected, or after 5 s; CameraX opens and closes
    // cameras on its own thread.
    private fun state(
        provider: ProcessCameraProvider, selector: CameraSelector, expected: (CameraState.Type?) -> Boolean
    ): CameraState.Type? {
        // Finds the camera the selector accepts by filtering a one-element list per CameraInfo. It
        // throws NoSuchElementException if no registered camera matches.
        val info = provider.availableCameraInfos.first { selector.filter(listOf(it)).isNotEmpty() }
        val deadline = System.currentTimeMillis() + 5_000
        // Idles the main looper on every pass because camera-state updates are posted there. On
        // timeout it returns the last type seen instead of throwing, so the caller's assertEquals
        // reports the real state.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val type = info.cameraState.value?.type
            if (expected(type) || System.currentTimeMillis() > deadline) return type
            Thread.sleep(10)
        }
    }

    /**
     * open waits for OPEN and released waits for CLOSED. Any intermediate state keeps state()
     * polling until the deadline.
     */
    private val open = { type: CameraState.Type? -> type == CameraState.Type.OPEN }
    private val released = { type: CameraState.Type? -> type == CameraState.Type.CLOSED }

    @After
    fun shutDownCameraX() {
        // get() blocks until the provider is initialised, then shutdownAsync releases the cameras
        // it bound.
        ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get().shutdownAsync()
        // The face cam's flag is process-wide; the next test starts with no face cam up.
        isServiceRunning = false
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // The service's floating view needs the overlay check to pass, and CameraX needs the
        // CAMERA grant to open either camera.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val cameraManager = app.getSystemService(CameraManager::class.java)
        shadowOf(cameraManager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK))
        shadowOf(cameraManager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT))
    }

    @Test
    fun closingTheFaceCamOnItsOverlayTurnsTheToolsSwitchOff() {
        // Clicking the switch makes the tools dialog start the service. Its intent is then taken
        // from the application's started-service queue.
        val faceCam = ToolsDialogActivityTest.open().binding!!.switchFenvoDor
        faceCam.performClick()
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, which builds the
        // floating view the next click reaches.
        val service = Robolectric.buildService(FenvoDorService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

        service.floatingView!!.findViewById<View>(R.id.ivCloseFenvoDor).performClick()
        // Lets the switch update posted to the main thread run before isChecked is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(faceCam.isChecked)
    }

    @Test
    fun switchButtonBindsTheOtherCamera() {

        // As the tools dialog starts it.
        val service = Robolectric.buildService(
            FenvoDorService::class.java, Intent(app, FenvoDorService::class.java).setAction("START")
        ).create().startCommand(0, 1).get()
        // Initialisation finishes on the main thread, so the loop below pumps the main looper for
        // up to 10 s while the future completes.
        val future = ProcessCameraProvider.getInstance(app)
        // CameraX starts on its own threads and finishes on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        while (!future.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the loop above hit its deadline, this get throws TimeoutException after 1 s instead
        // of hanging.
        val provider = future.get(1, TimeUnit.SECONDS)
        // After START the front camera is bound and the back one stays closed, so the face cam
        // starts facing front.
        assertEquals(CameraState.Type.OPEN, state(provider, CameraSelector.DEFAULT_FRONT_CAMERA, open))
        assertEquals(CameraState.Type.CLOSED, state(provider, CameraSelector.DEFAULT_BACK_CAMERA, released))

        service.floatingView!!.findViewById<View>(R.id.ivSwitchCam).performClick()
        // isFrontCamera changes as soon as the click returns, while the rebinding itself is only
        // seen by polling.
        assertFalse(service.isFrontCamera)
        assertEquals(CameraState.Type.OPEN, state(provider, CameraSelector.DEFAULT_BACK_CAMERA, open))
        assertEquals(CameraState.Type.CLOSED, state(provider, CameraSelector.DEFAULT_FRONT_CAMERA, released))
    }
}
