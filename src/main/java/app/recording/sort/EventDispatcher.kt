/*
 * Routes each value from a collected flow to a handler picked by kind: 0 refreshes a
 * VideosViewModel, 1 sets the app-wide night mode from a theme name, 2 reloads a
 * TrimmedVideoViewModel, and any other kind sends the value into a ProducerScope channel. Every
 * branch casts target and value unchecked, so a target or value that does not match the kind
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.recording.sort

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.trimming.SolroRaQuery
import com.ixvolix.newscreenrecorder.recording.recordingslist.viewmodel.VideosViewModel
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.viewmodel.TrimmedVideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch

internal class EventDispatcher(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> run {
                // VideosViewModel: a query change triggers a refresh on the IO dispatcher
                val query = value as VideosQuery
                val vm = target as VideosViewModel
                try {
                    // launch returns at once, so emit does not wait for the refresh, and the catch
                    // below covers only a failure of the launch call itself.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        refreshVideosTask(vm, query.sortOrder, query.showOnlyMediaFiles)
                    }
                } catch (e: Exception) {
                    vm.refreshVideos()
                }
            }
            1 -> run {
                // Theme preference applied as the default night mode
                val theme = value as String
                // Any other string leaves the current night mode unchanged.
                when (theme) {
                    "LIGHT"  -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    "DARK"   -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    "SYSTEM" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
            2 -> run {
                // TrimmedVideoViewModel: reload on the IO dispatcher
                val query = value as SolroRaQuery
                val model = target as TrimmedVideoViewModel
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.loadData(query.sortMode, query.videos)
                }
            }
            else -> run {
                // Forward to the producer channel, null replaced by a surrogate
                val scope = target as ProducerScope<Any>
                // send suspends while the channel buffer is full, so the upstream flow waits for
                // the consumer.
                scope.send(value ?: NULL)
            }
        }
    }
}
