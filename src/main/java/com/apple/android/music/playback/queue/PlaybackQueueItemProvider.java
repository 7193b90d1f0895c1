/*
 * Declares a source of playback queue items that is both Parcelable and Externalizable, so it can
 * be parcelled and serialized. prepare takes the queue config, environment, executor, handler and
 * a ProviderListener. That listener then reports load success or failure, completion, and item
 * changes by index. The index methods expose the current position, item lookup, skipping and
 * whether an index is loaded.
 */
package com.apple.android.music.playback.queue;

import android.os.Handler;
import android.os.Parcelable;

import com.apple.android.music.playback.environment.PlaybackEnvironment;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.reporting.PlayEventReporter;

import java.io.Externalizable;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

public interface PlaybackQueueItemProvider extends Parcelable, Externalizable {

  void prepare(QueueConfig session, PlaybackEnvironment environment, ExecutorService executorService, Handler handler, ProviderListener listener);

  void attachReporter(PlayEventReporter reporter, int position);

  String getQueueId();

  int getItemCount();

  int getCurrentIndex();

  void setCurrentIndex(int currentIndex);

  PlayerMediaItem getItem(int index);

  void skipTo(int index);

  boolean isIndexLoaded(int index);

  boolean hasNext();

  void setRepeating(boolean repeating);

  int getBufferedCount();

  int getSize();

  int getMaxSize();

  int getRetryCount();

  interface ProviderListener {
    void onLoaded(PlaybackQueueItemProvider itemProvider);

    void onLoadFailed(PlaybackQueueItemProvider itemProvider, IOException cause);

    void onFinished(PlaybackQueueItemProvider itemProvider);

    void onItemChanged(PlaybackQueueItemProvider itemProvider, int index);
  }

}
