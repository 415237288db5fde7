/*
 * Neither provider is scoped, so Hilt builds a fresh source from the application context on every
 * injection. The two differ only in the Int handed to VideosLocalDataSource: 1 in recordings(),
 * and 0, wrapped in TrimmedVideoStore, in trimmed().
 */
package app.recordings

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The two folder sources: recordings (Movies/MyScreenRecordings) and trimmed (Movies/TrimmedRecordings). */
@Module
@InstallIn(SingletonComponent::class)
object RecordingsModule {
    @Provides
    fun recordings(@ApplicationContext context: Context): VideosLocalDataSource = VideosLocalDataSource(context, 1)

    @Provides
    fun trimmed(@ApplicationContext context: Context): TrimmedVideoStore = TrimmedVideoStore(VideosLocalDataSource(context, 0))
}
