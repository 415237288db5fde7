/*
 * Acts as one no-argument function whose work is picked by an integer type code, and each code
 * casts target to the single class it expects and builds or fetches one object from it. Most codes
 * are one-line constructions or lookups. Code 0 registers a DataStore file path in a shared set
 * under a lock, code 3 wires a navigation controller to a NavHostFragment and restores its saved
 * state, and code 5 builds a database helper. Codes 9 and 11 to 13 defer to getWindowHelper, which
 * switches on type again, and code 25 uses syntheticMapHashCode. Any code not matched falls to the
 * last branch, so a wrong code shows up as a ClassCastException on target.
 */
package app.callbacks

import app.callbacks.m0_2
import android.database.sqlite.SQLiteOpenHelper
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.lifecycle.m1_2
import androidx.lifecycle.z0_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import com.ixvolix.newscreenrecorder.language.ui.LanguagesFragment
import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermissionFragment
import com.ixvolix.newscreenrecorder.onboarding.ui.featureselection.OnBoardFeatureSelectionFrag
import com.ixvolix.newscreenrecorder.premium.ui.PremiumFragment
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity
import com.ixvolix.newscreenrecorder.recording.videoplay.ui.PlayVideoFragment
import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity
import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.ixvolix.newscreenrecorder.showtouch.ui.ShowTouchFragment
import com.ixvolix.newscreenrecorder.splash.ui.SplashFragment
import com.ixvolix.newscreenrecorder.trimming.trimmer.ui.TrimmerFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import featureselection.FeatureSelectionCallback
import g.s0_2
import gg.p0_2
import gg.p1_2
import gg.q1_2
import gg.s1_2
import java.io.File
import mg.r0_2
import onboarding.OverlayPermissionCallback
import app.view.traversal.w2_2
import showtouch.ShowTouchCallback
import splash.SplashCallback
import kotlin.jvm.internal.Lambda

/**
 * Runs one of several no-argument factories against [target]; [type] selects which one.
 */
class FactoryLambda(
    val target: Any,
    val type: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val function = target as m0_2
                val file = function.a() as File
                val canonicalPath = file.absolutePath
                // Holding m0_2.k makes the contains check and the add one step, so two concurrent
                // callers with the same path cannot both pass the check.
                synchronized(m0_2.k) {
                    val set = m0_2.j
                    // A second registration of the same absolute path throws, and this branch only
                    // adds to the set, never removes.
                    if (set.contains(canonicalPath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).".toString())
                    }
                    set += canonicalPath
                }
                file
            }
            1 -> z0_2.e(target as m1_2)
            2 -> {
                val navController = target as o2.z_2
                // Builds an o2.m0_2 from the controller's a and u fields.
                o2.m0_2(navController.a, navController.u)
            }
            3 -> {
                val navHostFragment = target as NavHostFragment
                // error throws IllegalStateException when the fragment has no context yet, that is
                // before it is attached.
                val context = navHostFragment.context ?: error("NavController cannot be created before the fragment is attached")
                val navController: o2.z_2 = o2.l0_2(context)
                // Moves the controller's observer r off its previous owner n and onto this
                // fragment's lifecycle, so it watches one lifecycle at a time, and this is skipped
                // when n is already this fragment.
                if (navHostFragment != navController.n) {
                    val owner = navController.n
                    val observer = navController.r
                    owner?.lifecycle?.b(observer)
                    navController.n = navHostFragment
                    navHostFragment.lifecycle.a(observer)
                }
                val viewModelStore = navHostFragment.viewModelStore
                val internalViewModel = navController.o
                val factory = o2.a0_2.e
                // When o differs from the o2.a0_2 instance the store yields, the back stack g must
                // still be empty or check throws, and the store's instance then replaces o.
                if (internalViewModel != u3.t_2(viewModelStore, factory, 0).l(o2.a0_2::class.java)) {
                    check(navController.g.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    val newViewModel = u3.t_2(viewModelStore, factory, 0).l(o2.a0_2::class.java)
                    navController.o = newViewModel
                }

                val requireContext = navHostFragment.requireContext()
                val childFragmentManager = navHostFragment.childFragmentManager
                // Two navigators are added to u: one built from the child fragment manager, and
                // one that also takes a container id.
                val navigator = q2.d_2(requireContext, childFragmentManager)
                navController.u.a(navigator)

                val u = navController.u
                val requireContext2 = navHostFragment.requireContext()
                val childFragmentManager2 = navHostFragment.childFragmentManager
                // An id of 0 or -1 is replaced by R.id.nav_host_fragment_container, and any other
                // id is used as the container.
                val containerId = if (navHostFragment.id == 0 || navHostFragment.id == -1) R.id.nav_host_fragment_container else navHostFragment.id
                val containerNavigator = q2.l_2(requireContext2, childFragmentManager2, containerId)
                u.a(containerNavigator)

                // State saved under this key is read back if present, and the class loader is set
                // first so the parcelables in the bundle can be unmarshalled.
                val bundle = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    bundle.classLoader = context.classLoader
                    navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStateMap = navController.m
                    // m is cleared before refilling, so only back stack states from this bundle
                    // remain.
                    backStackStateMap.clear()
                    val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (backStackDestIds != null && backStackIds != null) {
                        // Destination id i is paired with string id i in l, and the loop runs over
                        // the int array's length.
                        for (i in backStackDestIds.indices) {
                            navController.l.put(Integer.valueOf(backStackDestIds[i]), backStackIds[i])
                        }
                    }
                    val backStackStates = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        for (str in backStackStates) {
                            val parcelableArray = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$str")
                            if (parcelableArray != null) {
                                val length = parcelableArray.size
                                val backStack = lf.h_2(0)
                                // Sizes the deque's backing array to the saved count: zero uses
                                // the shared f, and a count of 3 gives a 3-slot array that addLast
                                // fills in saved order.
                                backStack.d = when {
                                    length == 0 -> lf.h_2.f
                                    length > 0 -> arrayOfNulls<Any?>(length)
                                    else -> throw IllegalArgumentException("Illegal Capacity: $length")
                                }
                                for (parcelable in parcelableArray) {
                                    backStack.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStateMap.put(str, backStack)
                            }
                        }
                    }
                    // The saved deep-link flag is restored last.
                    navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // Passes an androidx.activity.f_2 built from the controller with code 3 to
                // savedStateRegistry.c under the same key that was read above.
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", androidx.activity.f_2(navController, 3))

                val bundle2 = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (bundle2 != null) {
                    // A saved graph id overwrites the fragment's field e before e is read below.
                    navHostFragment.e = bundle2.getInt("android-support-nav:fragment:graphId")
                }

                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:graphId", androidx.activity.f_2(navHostFragment, 4))

                // A graph id from saved state wins over one in arguments and is set with null
                // start arguments. For example, saved id 0 and argument id 5 call t with graph 5
                // and the startDestinationArgs bundle, and with both ids at 0 t is not called.
                val graphId = navHostFragment.e
                if (graphId != 0) {
                    navController.t((navController.B.value as o2.m0_2).b(graphId), null)
                } else {
                    val args = navHostFragment.arguments
                    var argGraphId = 0
                    if (args != null) {
                        argGraphId = args.getInt("android-support-nav:fragment:graphId")
                    }
                    var bundle3: Bundle? = null
                    if (args != null) {
                        bundle3 = args.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (argGraphId != 0) {
                        navController.t((navController.B.value as o2.m0_2).b(argGraphId), bundle3)
                    }
                }
                navController
            }
            4 -> (target as l.d_2).m()
            5 -> {
                val openHelper = target as d3.g_2
                val name = openHelper.d
                // The database file goes under noBackupFilesDir by absolute path only when a name
                // exists and flag f is set, and otherwise the name is passed on unchanged, null
                // included.
                val helper: SQLiteOpenHelper = if (name != null && openHelper.f) {
                    val file = File(openHelper.c.noBackupFilesDir, name)
                    d3.f_2(openHelper.c, file.absolutePath, s0_2(null, 17), openHelper.e, openHelper.g)
                } else {
                    d3.f_2(openHelper.c, name, s0_2(null, 17), openHelper.e, openHelper.g)
                }
                // Write-ahead logging follows flag i and is set before the helper is returned.
                helper.setWriteAheadLoggingEnabled(openHelper.i)
                helper
            }
            6 -> com.bumptech.glide.e_2.j((target as LanguagesFragment).requireContext())
            7 -> OverlayPermissionCallback(target as OverlayPermissionFragment)
            8 -> FeatureSelectionCallback(target as OnBoardFeatureSelectionFrag)
            // Codes 9 and 11 to 13 share getWindowHelper, which switches on type again to choose
            // the cast.
            9 -> getWindowHelper()
            // "media_projection" is the service name that Context.MEDIA_PROJECTION_SERVICE holds.
            10 -> (target as ProjectionActivity).getSystemService("media_projection") as MediaProjectionManager
            11 -> getWindowHelper()
            12 -> getWindowHelper()
            13 -> getWindowHelper()
            14 -> {
                val fragment = target as ScreenshotFragment
                // Builds share text: two strings joined by a space, a newline, a third string,
                // then a store link ending in the package name. A missing activity or context
                // makes append write the text null, and trim strips leading and trailing
                // characters at or below a space.
                StringBuilder().apply {
                    append(fragment.activity?.getString(R.string.video_recorded_using)).append(' ')
                    append(fragment.activity?.getString(R.string.app_name)).append('\n')
                    append(fragment.activity?.getString(R.string.check_cool_app))
                    append("\nhttps://play.google.com/store/apps/details?id=")
                    append(fragment.context?.packageName?.trim { it <= ' ' })
                }.toString()
            }
            15 -> ShowTouchCallback(target as ShowTouchFragment)
            16 -> SplashCallback(target as SplashFragment)
            17 -> {
                val trimmerFragment = target as TrimmerFragment
                // With no arguments or no path string, this returns the literal
                // "invalid_video_path" rather than null.
                trimmerFragment.arguments?.getString("trim_video_path") ?: "invalid_video_path"
            }
            18 -> xf.z_2.B(target as Array<Any?>)
            19 -> (target as Iterable<*>).iterator()
            20 -> s1_2.a((target as gg.h0_2).c())
            21 -> gg.k0_2(target as gg.l0_2)
            22 -> gg.m0_2(target as gg.n0_2)
            23 -> gg.o0_2(target as p0_2)
            24 -> {
                val upperBounds = (target as q1_2).c.upperBounds
                upperBounds.map { p1_2(it, null) }
            }
            // Hashes the map by content, see syntheticMapHashCode.
            25 -> syntheticMapHashCode(target as Map<*, *>)
            26 -> ((target as mg.a0_2).y(jg.p_2.h) as pg.a0_2).i
            27 -> {
                val builtIns = target as lg.j_2
                // One-shot: f is cleared after use, so a second call finds null and throws
                // AssertionError.
                val factory = builtIns.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val result = factory.invoke() as lg.h_2
                builtIns.f = null
                result
            }
            28 -> {
                val holder = target as r0_2
                holder.b(holder.c)
            }
            else -> {
                // Catches every code not matched above, including any above 28 or below 0.
                val entry = target as ng.k_2
                entry.a.i(entry.b).q()
            }
        }
    }

    /**
     * Sums a per-entry hash in which array values count by content rather than identity, so two
     * maps holding equal arrays hash alike.
     */
    private fun syntheticMapHashCode(map: Map<*, *>): Int {
        var result = 0
        for (entry in map.entries) {
            // Keys must be Strings, and any other key type makes this cast throw.
            val key = entry.key as String
            val value = entry.value
            val hash = when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value.hashCode()
            }
            // Addition makes the total independent of entry order. For key "a" (hashCode 97) with
            // value 5: 97*127 = 12319, and 5 xor 12319 = 12314 is added. An empty map returns 0.
            result += hash xor (key.hashCode() * 127)
        }
        return result
    }

    /**
     * Returns null for any type other than 9 and 11 to 13, and when a fragment has no activity or
     * the window is null.
     */
    fun getWindowHelper(): w2_2? {
        return when (type) {
            9 -> (target as PremiumFragment).activity?.window?.let { w2_2(it, it.decorView) }
            11 -> (target as PlayVideoFragment).activity?.window?.let { w2_2(it, it.decorView) }
            12 -> (target as CoreSsActivity).window?.let { w2_2(it, it.decorView) }
            13 -> (target as InvisibleScreenshotActivity).window?.let { w2_2(it, it.decorView) }
            else -> null
        }
    }
}
