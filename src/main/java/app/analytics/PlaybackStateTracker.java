/*
 * Tracks which media period a player is on and maps remembered periods to the timeline that
 * contains them. findCurrentPeriod compares the player's period uid, ad group and ad index against
 * a list of candidate periods, and tries pendingPeriod only when that list is empty.
 * updateTimelines rebuilds timelineByPeriod from periods, pendingPeriod, lastPeriod and
 * currentPeriod, so those fields must be set before it runs. addPeriod prefers the new timeline
 * and falls back to the previously stored one.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import immutable.ArrayFrozenList;
import immutable.FrozenList;
import immutable.FrozenListIterator;
import immutable.FrozenMap;
import immutable.FrozenMapBuilder;
import immutable.HashFrozenMap;

import app.callbacks3.MediaTimeline;
import app.callbacks3.PlaybackController;
import app.callbacks3.TimelinePeriod;

import util.TimeUtil;

public final class PlaybackStateTracker {
    public source.PeriodId currentPeriod;
    public source.PeriodId lastPeriod;
    public final TimelinePeriod period;
    public source.PeriodId pendingPeriod;
    /**
     * Ordered candidate periods; while empty, pendingPeriod, lastPeriod and currentPeriod are used
     * instead.
     */
    public FrozenList periods = ArrayFrozenList.EMPTY;
    /**
     * Assigned a freshly built map on each updateTimelines call rather than edited in place.
     */
    public HashFrozenMap timelineByPeriod = HashFrozenMap.EMPTY;

    public PlaybackStateTracker(TimelinePeriod period) {
        this.period = period;
        FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
    }

    public static source.PeriodId findCurrentPeriod(
            PlaybackController player, FrozenList periods, source.PeriodId pendingPeriod, TimelinePeriod window) {
        MediaTimeline timeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        Object currentId = timeline.isEmpty() ? null : timeline.getPeriodUid(currentPeriodIndex);
        // Next ad group after the current content position, or -1 during an ad or on an empty
        // timeline; the player position in microseconds has the period's getPositionInWindow value
        // subtracted first.
        int currentWindowIndex =
                player.isPlayingAd() || timeline.isEmpty()
                        ? -1
                        : timeline.getPeriod(currentPeriodIndex, window)
                                .getAdGroupIndexAfter(TimeUtil.toMicros(player.getCurrentPosition()) - window.getPositionInWindow());
        // The first matching entry wins, so list order decides between equal candidates.
        for (int i = 0; i < periods.size(); i++) {
            source.PeriodId candidate = (source.PeriodId) periods.get(i);
            if (matchesPeriod(candidate, currentId, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), currentWindowIndex)) {
                return candidate;
            }
        }
        // pendingPeriod is tried only when the candidate list is empty; a non-empty list with no
        // match returns null.
        if (periods.isEmpty()
                && pendingPeriod != null
                && matchesPeriod(pendingPeriod, currentId, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), currentWindowIndex)) {
            return pendingPeriod;
        }
        return null;
    }

    public static boolean matchesPeriod(
            source.PeriodId period,
            Object currentId,
            boolean isPlayingAd,
            int currentAdGroupIndex,
            int currentAdIndexInAdGroup,
            int currentWindowIndex) {
        // A period with a different uid never matches; a null periodUid throws
        // NullPointerException.
        if (!period.periodUid.equals(currentId)) {
            return false;
        }
        // Example: during ad 1 of group 2 the id must carry group 2 and index 1; during content it
        // must carry group -1 and a next ad group equal to currentWindowIndex.
        return (isPlayingAd && period.adGroupIndex == currentAdGroupIndex && period.adIndexInAdGroup == currentAdIndexInAdGroup) || (!isPlayingAd && period.adGroupIndex == -1 && period.nextAdGroupIndex == currentWindowIndex);
    }

    public final void addPeriod(FrozenMapBuilder builder, source.PeriodId period, MediaTimeline timeline) {
        if (period == null) {
            return;
        }
        // A period still present in the new timeline maps to that timeline; otherwise its earlier
        // mapping is kept, and a period found in neither is left out.
        if (timeline.getPeriodIndex(period.periodUid) != -1) {
            builder.put(period, timeline);
            return;
        }
        MediaTimeline cached = (MediaTimeline) this.timelineByPeriod.get(period);
        if (cached != null) {
            builder.put(period, cached);
        }
    }

    public final void updateTimelines(MediaTimeline timeline) {
        FrozenMapBuilder builder = FrozenMap.builder();
        if (this.periods.isEmpty()) {
            addPeriod(builder, this.pendingPeriod, timeline);
            // The equality checks skip a field whose period was already added under another field.
            if (!Intrinsics.areEqual(this.lastPeriod, this.pendingPeriod)) {
                addPeriod(builder, this.lastPeriod, timeline);
            }
            if (!Intrinsics.areEqual(this.currentPeriod, this.pendingPeriod) && !Intrinsics.areEqual(this.currentPeriod, this.lastPeriod)) {
                addPeriod(builder, this.currentPeriod, timeline);
            }
        } else {
            for (int i = 0; i < this.periods.size(); i++) {
                addPeriod(builder, (source.PeriodId) this.periods.get(i), timeline);
            }
            // currentPeriod is added even when absent from the list, so it keeps a timeline
            // mapping.
            if (!this.periods.contains(this.currentPeriod)) {
                addPeriod(builder, this.currentPeriod, timeline);
            }
        }
        this.timelineByPeriod = builder.build();
    }

}
