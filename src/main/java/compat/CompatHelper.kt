/*
 * Combines a type-switched adapter for several capture, mapping and media-output contracts with
 * static helpers for navigation back-stack entries, saved-state restoration and deletion of spans
 * around the cursor. The `type` value set at construction decides which branch `apply`,
 * `setSeekInfo`, `endTracks` and `track` take. Most other instance members return fixed empty or
 * unknown values or do nothing, and the open ones can be overridden by subclasses. The companion
 * functions read no instance state and can be called in any order.
 */
package compat

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.view.inputmethod.InputConnection

import androidx.emoji2.text.z_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.p_2

import camera.CaptureInfo
import camera.CaptureTags
import camera.ExposureState
import camera.FocusState
import camera.WhiteBalanceState

import camerautil.CaptureResults

import extractor.MediaOutput
import extractor.PlaceholderTrackSink
import extractor.SeekInfo
import extractor.TrackSink

import functional.Mapper

import imaging.CaptureBundle
import imaging.CaptureData

import nav.BackStackEntry
import nav.DestinationGraph
import app.recorder.callbacks.NavDestination
import nav.SavedStateFactory
import nav.StartDestinationStep

import processing.FrameData
import processing.ProcessingFunction

import sequence.SequenceOps
import sequence.SequenceSources

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

/**
 * `type` is a public mutable field, so writing it later changes the branch that every
 * type-switched method takes from then on.
 */
open class CompatHelper(
    @JvmField var type: Int,
) : CaptureInfo, Mapper, ProcessingFunction, MediaOutput {

    /**
     * Type 16 matches none of the shown `when` branches, so `apply` passes its input through and
     * the media-output methods throw.
     */
    constructor() : this(16)

    // Only the known type ids are kept; any other id falls back to 1.
    constructor(type: Int, variant: Int) : this(
        when (type) {
            // Example: (3, 0) keeps 3 and (25, 0) keeps 25, while (4, 0) and (30, 0) become 1;
            // `variant` never affects the stored type.
            2, 3 -> type
            in 19..29 -> type
            else -> 1
        },
    )

    /**
     * Any type other than 6, 7 or 8 returns the argument itself. Types 6 to 8 cast the argument
     * first, so an argument of the wrong class fails with ClassCastException before anything else
     * runs in that branch.
     */
    override fun apply(other: Any?): Any? {
        return when (type) {
            6 -> {
                val data = other as CaptureData
                try {
                    data.javaClass
                    throw NullPointerException()
                } catch (e: Throwable) {
                    data.javaClass
                    throw NullPointerException()
                }
            }
            7 -> {
                (other as CaptureBundle).javaClass
                throw NullPointerException()
            }
            8 -> {
                (other as FrameData).javaClass
                throw NullPointerException()
            }
            else -> other
        }
    }

    /**
     * These capture-info getters return fixed defaults (empty tags, timestamp -1, unknown states)
     * whatever `type` holds.
     */
    override fun tags(): CaptureTags {
        return CaptureTags.EMPTY
    }

    override fun timestamp(): Long = -1L

    /**
     * Only type 0 accepts seek info, and it discards it. Every other type throws
     * UnsupportedOperationException, so this object works as a media output only with type 0.
     */
    override fun setSeekInfo(seekInfo: SeekInfo) {
        when (type) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    override fun exposureState(): ExposureState {
        return ExposureState.UNKNOWN
    }

    override fun focusState(): FocusState {
        return FocusState.UNKNOWN
    }

    override fun whiteBalanceState(): WhiteBalanceState {
        return WhiteBalanceState.UNKNOWN
    }

    /**
     * Queries with GET_SIGNATURES and returns the package's signatures array, which can be null.
     * An unknown package name propagates NameNotFoundException to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSigningSignatures(manager: PackageManager, s: String): Array<out Signature>? {
        return manager.getPackageInfo(s, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Identity defaults: the filters and the transformation are returned exactly as given, null
     * included.
     */
    open fun getInputFilters(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    open fun wrapTransformation(method: TransformationMethod?): TransformationMethod? = method

    /**
     * Like `setSeekInfo`, this is a no-op for type 0 and throws for any other type.
     */
    override fun endTracks() {
        when (type) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Type 0 returns a new PlaceholderTrackSink on each call and ignores `id` and `trackType`, so
     * repeated ids still get separate sinks.
     */
    override fun track(id: Int, trackType: Int): TrackSink {
        return when (type) {
            0 -> PlaceholderTrackSink()
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * A bare instance reports itself as disabled, and the setters below ignore their arguments.
     */
    open fun isEnabled(): Boolean = false

    open fun releaseResources() {}

    open fun reset() {}

    open fun setAutoFocus(enabled: Boolean) {}

    open fun setAutoExposure(enabled: Boolean) {}

    open fun setStabilization(enabled: Boolean) {}

    open fun setNoiseReduction(enabled: Boolean) {}

    open fun setMode(mode: Int) {}

    override fun captureResult(): CaptureResult {
        return CaptureResults.empty()
    }

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Each call takes a fresh random UUID string as the entry id, so two entries for the same
         * destination and arguments stay distinct. The final constructor argument is always passed
         * as null.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: p_2,
            savedFactory: SavedStateFactory?,
        ): BackStackEntry {
            val id = UUID.randomUUID().toString()
            return BackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                savedFactory,
                id,
                null,
            )
        }

        /**
         * Starts from the node found for the graph's start destination id and builds a sequence
         * from it with StartDestinationStep. It returns the last element of that sequence, cast to
         * NavDestination.
         */
        @JvmStatic
        fun findStartGraph(graph: DestinationGraph): NavDestination {
            return SequenceOps.last(
                SequenceSources.generate(
                    graph.findNode(graph.startDestinationId, true),
                    StartDestinationStep.INSTANCE,
                ),
            ) as NavDestination
        }

        /**
         * When there is no saved state, the handle is seeded from the entries of `args`, or left
         * empty if args is null. Otherwise the handle is rebuilt from the saved `keys` and
         * `values` lists, and `args` is ignored.
         */
        @JvmStatic
        fun restoreSavedState(savedState: Bundle?, args: Bundle?): SavedStateHandle {
            if (savedState == null) {
                return if (args == null) {
                    SavedStateHandle()
                } else {
                    // The HashMap copies every argument entry but does not keep the Bundle's key
                    // order.
                    val map = HashMap<String, Any?>()
                    for (key in args.keySet()) {
                        map[key] = args.get(key)
                    }
                    SavedStateHandle(map)
                }
            }
            val keys = savedState.getParcelableArrayList<Parcelable>("keys")
            val values = savedState.getParcelableArrayList<Parcelable>("values")
            // Both lists must exist and have equal length, or IllegalStateException is thrown.
            // Index i of keys pairs with index i of values; for example, keys [a, b] and values
            // [1, 2] give a→1 and b→2.
            check(keys != null && values != null && (keys.size == values.size)) {
                "Invalid bundle passed as restored state"
            }
            // LinkedHashMap keeps the saved key order, and a repeated key keeps the value from its
            // last position.
            val map = LinkedHashMap<String, Any?>()
            val size = keys.size
            repeat(size) {
                val key = keys[it] as String
                map[key] = values[it]
            }
            return SavedStateHandle(map)
        }

        /**
         * Works only on a collapsed cursor. It reaches `beforeLength` units back and `cursorPos`
         * units forward, counted in code points when `includeEmoji` is true and in chars
         * otherwise. It then widens that range over every z_2 span it touches and deletes the
         * result in one batch edit. Returns true only when at least one such span was found and
         * the delete ran.
         */
        @JvmStatic
        fun deleteEmojiAroundCursor(
            inputConnection: InputConnection?,
            query: Editable?,
            beforeLength: Int,
            cursorPos: Int,
            includeEmoji: Boolean,
        ): Boolean {
            androidx.emoji2.text.l_2.i
            // Null text, a null connection or a negative length rejects the call before anything
            // is read.
            if (query == null || inputConnection == null || beforeLength < 0 || cursorPos < 0) {
                return false
            }
            var start = Selection.getSelectionStart(query)
            var end = Selection.getSelectionEnd(query)
            // -1 means there is no selection, and start != end means a range is selected; neither
            // case is handled here.
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            var innerEnd: Int
            if (includeEmoji) {
                // Walk backwards by code points; a surrogate pair counts as one.
                var remaining = max(beforeLength, 0)
                // Example: a cursor at 4 after "ab" plus one surrogate pair, with beforeLength 1.
                // Index 3 is a low surrogate, which sets `paired`, and index 2 is its high
                // surrogate, which counts one code point. The walk ends with start 2, covering the
                // whole pair.
                var paired = false
                // A cursor past the end of the text marks the backward walk as failed with -1.
                if (start >= 0 && query.length >= start && remaining >= 0) {
                    while (true) {
                        if (remaining == 0) {
                            break
                        }
                        start--
                        if (start < 0) {
                            // reached the start of the text; an unfinished pair is invalid
                            start = if (paired) -1 else 0
                            break
                        }
                        val ch = query[start]
                        if (paired) {
                            if (!Character.isHighSurrogate(ch)) {
                                // low surrogate without its high surrogate
                                start = -1
                                break
                            }
                            remaining--
                            paired = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            // high surrogate without a following low surrogate
                            start = -1
                            break
                        } else {
                            paired = true
                        }
                    }
                } else {
                    start = -1
                }

                // Walk forwards by code points; a surrogate pair counts as one.
                remaining = max(cursorPos, 0)
                paired = false
                innerEnd = query.length
                // Example: a cursor at 0 before one surrogate pair and "x", with cursorPos 1.
                // Index 0 is a high surrogate, so end becomes 1 with `paired` set. Index 1 is the
                // low surrogate, which completes the code point, so innerEnd becomes 2.
                if (end >= 0 && innerEnd >= end && remaining >= 0) {
                    while (true) {
                        if (remaining == 0) {
                            innerEnd = end
                            break
                        }
                        // Running out of text before `remaining` reaches 0 leaves innerEnd at the
                        // text length, so a short tail is still accepted; the backward walk
                        // likewise stops at 0.
                        if (end >= innerEnd) {
                            // reached the end of the text; an unfinished pair is invalid
                            if (paired) {
                                innerEnd = -1
                            }
                            break
                        }
                        val ch = query[end]
                        if (paired) {
                            if (!Character.isLowSurrogate(ch)) {
                                // high surrogate without its low surrogate
                                innerEnd = -1
                                break
                            }
                            remaining--
                            end++
                            paired = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                            end++
                        } else if (Character.isLowSurrogate(ch)) {
                            // low surrogate without a preceding high surrogate
                            innerEnd = -1
                            break
                        } else {
                            end++
                            paired = true
                        }
                    }
                } else {
                    innerEnd = -1
                }

                // A broken surrogate pair or an out-of-range cursor in either walk ends the call
                // without deleting anything.
                if (start == -1 || innerEnd == -1) {
                    return false
                }
            } else {
                // Char counts are clamped to the text. For example, cursor 3 with beforeLength 5
                // and cursorPos 2 on a 4-char text gives [0, 4).
                start = max(start - beforeLength, 0)
                innerEnd = min(end + cursorPos, query.length)
            }

            // Only z_2 spans overlapping [start, innerEnd) count; if there are none, nothing is
            // deleted even though a valid range was found.
            val emojiSpans = query.getSpans(start, innerEnd, z_2::class.java)

            if (emojiSpans != null && emojiSpans.size > 0) {
                // widen the range so that every touched emoji is removed whole
                for (span in emojiSpans) {
                    val spanStart = query.getSpanStart(span)
                    val spanEnd = query.getSpanEnd(span)

                    // Example: a range [5, 6) that touches a span at [3, 7) grows to [3, 7).
                    start = min(spanStart, start)
                    innerEnd = max(spanEnd, innerEnd)
                }

                // Clamping keeps the delete inside the text, whatever bounds the spans had.
                val deleteStart = max(start, 0)
                val deleteEnd = min(innerEnd, query.length)

                // The delete is bracketed by begin/endBatchEdit so that the input connection
                // treats it as a single edit.
                inputConnection.beginBatchEdit()
                query.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            } else {
                return false
            }
        }
    }
}
