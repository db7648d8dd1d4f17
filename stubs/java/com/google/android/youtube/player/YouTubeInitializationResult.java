/*
 * Stand-in for the YouTube Android Player API, which no registry serves here (see
 * YouTubePlayerView): the reasons an initialisation can fail.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
