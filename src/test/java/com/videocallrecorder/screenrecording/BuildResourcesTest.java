/*
 * Checks that the package name and a string read through the generated R class match the built
 * app; both hold only when the manifest and compiled resources are loaded together.
 */
package com.videocallrecorder.screenrecording;

import static org.junit.Assert.assertEquals;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest and the resource APK that the build makes with aapt reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void appResourcesLoadFromTheBuiltApk() {
        assertEquals("com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde",
                RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("Screen Recorder", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
