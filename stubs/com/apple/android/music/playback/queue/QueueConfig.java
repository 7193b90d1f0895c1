// Stand-in for the Apple MusicKit SDK's queue settings handed to a queue provider.
package com.apple.android.music.playback.queue;

public class QueueConfig {
}
