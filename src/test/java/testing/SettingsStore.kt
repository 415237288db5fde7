/*
 * settle keeps idling Robolectric's main looper while an edit that changes nothing runs on an IO
 * coroutine. Edits run in order, so that edit's completion shows every earlier edit is done.
 * Rounds repeat while the main looper had work during a wait, all under one 10-second deadline,
 * and an edit still running at the deadline fails the test.
 */
package testing

import android.os.Looper
import app.settings.SettingsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings store is one process-wide DataStore, and it outlives a test. An edit holds the
 * store's lock while its change runs in the caller's context; for the app's main-thread coroutines
 * that is a message on the main looper, which Robolectric drops when the next test starts. The lock
 * then stays taken and every later edit waits forever. Tests that drive the app call settle() after
 * each test: it runs the main looper until the store has finished every edit started so far.
 */
object SettingsStore {
    fun settle() {
        val main = shadowOf(Looper.getMainLooper())
        // All rounds share this one deadline, so together they get 10 s. If the deadline passes
        // right after a round that succeeded, the loop ends without failing.
        val deadline = System.currentTimeMillis() + 10_000
        // The main looper's work while the store is waited on may start more edits, queued after the
        // empty one: rounds go on until one runs nothing there.
        do {
            var ran = false
            main.idle()
            // Edits run one after another: this empty one completes once the earlier ones have.
            val done = CoroutineScope(Dispatchers.IO).async {
                SettingsKt.getDatastore(RuntimeEnvironment.getApplication()).updateData { it }
            }
            while (!done.isCompleted && System.currentTimeMillis() < deadline) {
                // For example, a first round that finds queued work sets ran and starts a second
                // round; a round whose looper stays idle throughout ends settle.
                if (!main.isIdle) ran = true
                main.idle()
                Thread.sleep(5)
            }
            assertTrue("the settings store is still busy", done.isCompleted)
        } while (ran && System.currentTimeMillis() < deadline)
    }
}
