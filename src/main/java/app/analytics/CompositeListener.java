/*
 * Single interface combining the player, source and session event listener contracts.
 */
package app.analytics;

import app.callbacks3.PlayerEventListener;

public interface CompositeListener extends PlayerEventListener, source.SourceEventListener, events.SessionEventListener{}
