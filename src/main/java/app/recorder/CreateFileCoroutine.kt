/*
 * Prepares the output video location for a recording, then runs CreateFileAction on it. Whichever
 * way that ends, the receiver scope is cancelled afterwards.
 */
package app.recorder

import android.os.Environment
import android.util.Log
import com.obbetor.screen_recorder.Recorder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Builds Movies/<directoryName>/<fileName>.mp4 and hands it to CreateFileAction on the IO
 * dispatcher; an exception is logged and reported through the recorder's errorReporter.
 */
suspend fun CoroutineScope.createFileCoroutine(directoryName: String, fileName: String, callback: Function1<Any?, Unit>, recorder: Recorder) {
   try {
      val movieDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
      val appDir: File = File(movieDir, directoryName)
      if (!appDir.exists()) {
         appDir.mkdirs()
      }

      val videoFile: File = File(appDir, "$fileName.mp4")
      @Suppress("UNCHECKED_CAST")
      withContext(Dispatchers.IO, CreateFileAction(videoFile, callback, recorder, null) as suspend CoroutineScope.() -> Unit)
   } catch (e: Exception) {
      Log.e("RecorderService", "createFile exception: " + e.message)
      e.printStackTrace()
      recorder.errorReporter.invoke(e.message.toString())
   }

   // This runs after both the normal path and the catch path. It cancels the receiver scope, so
   // the caller's scope ends once the file step finishes, even when it failed.
   cancel()
}
