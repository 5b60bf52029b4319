/*
 * Listener type that PlaybackController stores; it declares no methods.
 */
package com.proj.islamic.prayer.player;

public interface PlaybackListener {
}
