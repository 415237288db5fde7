/*
 * Checks that SettingsRepository hands back a written value through its flow and a default for
 * each setting never written, reading each flow's first value inside runBlocking.
 */
package app.settings

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    @Test
    fun writtenSettingComesBackThroughItsFlowAndUnwrittenOnesGiveTheirDefaults() = runBlocking {
        val repository = SettingsRepository(RuntimeEnvironment.getApplication())
        // Both writes complete before any flow is read, so first() sees the stored values rather
        // than the defaults.
        repository.setResolution("SEVEN_TWENTY")
        repository.setEnableMic(true)

        assertEquals("SEVEN_TWENTY", repository.resolutionFlow.first())
        assertEquals(true, repository.enableMicFlow.first())
        assertEquals("DEFAULT_FPS", repository.frameRateFlow.first())
        assertEquals("SYSTEM", repository.lightDarkModeFlow.first())
        assertEquals(false, repository.enableSystemAudioFlow.first())
        assertEquals(true, repository.showIntroDialogsFlow.first())
    }
}
