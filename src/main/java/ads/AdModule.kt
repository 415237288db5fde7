/*
 * Hilt provides the InterstitialAdManager object itself, so every injection point receives that
 * same single object.
 */
package ads

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hands the app-wide interstitial manager to the classes that have it injected. */
@Module
@InstallIn(SingletonComponent::class)
object AdModule {
    @Provides
    fun interstitialAdManager(): InterstitialAdManager = InterstitialAdManager
}
