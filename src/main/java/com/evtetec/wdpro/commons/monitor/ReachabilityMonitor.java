package com.evtetec.wdpro.commons.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.evtetec.wdpro.commons.broadcastreceiver.NetworkBroadcastReceiver;
import com.squareup.otto.Bus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Emits {@link NetworkReachabilityEvent} every time either
 * {@link NetworkUtils#isHostReachable} changes its state or a new
 * {@link NetworkBroadcastReceiver.NetworkChangedEvent} is emitted. Also provide synchronous access to the network state
 * (see {@link #isConnected()})
 */
@Singleton
public class ReachabilityMonitor implements NetworkBroadcastReceiver.NetworkBroadcastListener {

	/**
	 * Value used to schedule time between reachability tests
	 */
	public static final long TIME_INTERVAL = 30 * 1000;

	public final Bus bus;

	public final Context context;

	public final CommonsEnvironment environment;

	/**
	 * {@link NetworkBroadcastReceiver} used to listen to {@link NetworkBroadcastReceiver.NetworkChangedEvent}
	 */
	public final NetworkBroadcastReceiver networkBroadcastReceiver;

	/**
	 * Provides the url string that will be used to test for reachability.
	 */
	public final ReachabilityUrlProvider reachabilityUrlProvider;

	public final AtomicBoolean isRunning = new AtomicBoolean(false);

	/**
	 * Starts true so that the first probe runs even before any connectivity broadcast has been
	 * received.
	 */
	public final AtomicBoolean isConnected = new AtomicBoolean(true);

	public Timer timer;

	public NetworkBroadcastReceiver.NetworkChangedEvent lastNevNetworkChangedEvent;

	/**
	 * The previous {@link NetworkReachabilityEvent} emitted to the bus in order to check whether it has changed. It is
	 * also used to provide synchronous access in {@link #getPreviousEvent()}
	 */
	public volatile NetworkReachabilityEvent previousEvent;

	/**
	 * When set, the next event is posted even if reachability did not change. It is cleared on the
	 * main thread once an event is posted.
	 */
	public boolean forceRefreshed;

	@Inject
	public ReachabilityMonitor(final Context context, final Bus bus, final CommonsEnvironment environment,
			final ReachabilityUrlProvider urlProvider) {
		this.bus = bus;
		this.context = context;
		this.environment = environment;
		this.networkBroadcastReceiver = new NetworkBroadcastReceiver(this);
		this.reachabilityUrlProvider = urlProvider;
	}

	/**
	 * Emits the {@link NetworkReachabilityEvent} to the Otto Bus only when there is a change of state with reference to
	 * the previous event. The posting of the event is executed in the main thread
	 * 
	 * @param isReachable
	 *            TRUE whether the url is reached, FALSE otherwise
	 */
	private void emitEvent(final boolean isReachable) {
		// Runs on the main looper, so reading and updating previousEvent and forceRefreshed
		// happens on one thread, even though the Timer thread calls this method.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkReachabilityEvent event = new NetworkReachabilityEvent(isReachable, lastNevNetworkChangedEvent);
				// Posts only on a reachable/unreachable flip. For example, true followed by true
				// is dropped unless a forced refresh is pending.
				if (!forceRefreshed && previousEvent != null && previousEvent.isReachable() == event.isReachable()) {
					// the state didn't change, nothing to emit
					return;
				}
				previousEvent = event;
				forceRefreshed = false;
				bus.post(event);
			}
		});
	}

	/**
	 * Emits an {@link NetworkReachabilityEvent} to the bus in order to force a update on the app about last network
	 * state. Useful when a module is subscribed after this is started, or when other module needs to be updated
	 */
	public void forceUpdatePreviousEvent() {
		if (timer == null) {
			timer = new Timer();
		}
		forceRefreshed = true;
		timer.schedule(new EmitTask(), 0);
	}

	/**
	 * Returns the last {@link NetworkBroadcastReceiver.NetworkChangedEvent} emitted, or if none was yet emitted,
	 * the {@link NetworkBroadcastReceiver} is asked directly to obtain one
	 */
	public NetworkBroadcastReceiver.NetworkChangedEvent getLastNetworkChangedEvent() {
		if (lastNevNetworkChangedEvent == null) {
			// The result is whatever onNetworkChangedEvent stored during this call. If it was not
			// called back, this still returns null.
			networkBroadcastReceiver.onReceive(context, null);
		}
		return lastNevNetworkChangedEvent;
	}

	public NetworkReachabilityEvent getPreviousEvent() {
		return previousEvent;
	}

	public Timer getTimer() {
		return timer;
	}

	public AtomicBoolean isConnected() {
		return isConnected;
	}

	public AtomicBoolean isRunning() {
		return isRunning;
	}

	/**
	 * Method called when a new {@link NetworkBroadcastReceiver.NetworkChangedEvent} is emitted by the
	 * {@link NetworkBroadcastReceiver}
	 */
	@Override
	public void onNetworkChangedEvent(final NetworkBroadcastReceiver.NetworkChangedEvent changedEvent) {
		isConnected.set(changedEvent.hasConnection());
		lastNevNetworkChangedEvent = changedEvent;
	}

	/**
	 * registers {@link ReachabilityMonitor} to listen to {@link NetworkBroadcastReceiver.NetworkChangedEvent}, as well
	 * as, scheduled the updates between them
	 */
	public void startMonitor() {
		// getAndSet makes repeated starts harmless, because only the call that flips false to true
		// registers the receiver.
		if (!isRunning.getAndSet(true)) {
			context.registerReceiver(networkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			if (timer != null) {
				// A timer created by forceUpdatePreviousEvent holds no periodic task; any pending
				// forced emit is covered by the immediate first probe below.
				timer.cancel();
			}
			timer = new Timer();
			// The first probe runs at once, then every TIME_INTERVAL, which is 30 * 1000 =
			// 30000 ms.
			timer.scheduleAtFixedRate(new EmitTask(), 0, TIME_INTERVAL);
		}
	}

	/**
	 * stops {@link ReachabilityMonitor} listeners
	 */
	public void stopMonitor() {
		// Unregistering only while running matters, because Android throws
		// IllegalArgumentException for a receiver that is not registered.
		if (isRunning.getAndSet(false)) {
			context.unregisterReceiver(networkBroadcastReceiver);
			if (timer != null) {
				timer.cancel();
				// A cancelled Timer cannot schedule again, so it is dropped and the next start
				// creates a new one.
				timer = null;
			}
		}
	}

	private class EmitTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, so the blocking host check stays off the main thread. With
			// no connection it reports false without touching the network.
			boolean reachable = isConnected.get() ? NetworkUtils.isHostReachable(reachabilityUrlProvider
					.provideReachabilityUrl()) : false;
			emitEvent(reachable);
		}
	}

	public static class NetworkReachabilityEvent {
		public final NetworkBroadcastReceiver.NetworkChangedEvent networkChangedEvent;

		public final boolean reachable;

		public final long lastEventTime;

		public NetworkReachabilityEvent(final boolean reachable, final NetworkBroadcastReceiver.NetworkChangedEvent networkChangedEvent) {
			// elapsedRealtime is time since boot and does not jump when the wall clock is changed.
			this.lastEventTime = SystemClock.elapsedRealtime();
			this.reachable = reachable;
			this.networkChangedEvent = networkChangedEvent;
		}

		public NetworkBroadcastReceiver.NetworkChangedEvent getChangeEvent() {
			return networkChangedEvent;
		}

		public long getLastEventTime() {
			return lastEventTime;
		}

		public boolean isReachable() {
			return reachable;
		}
	}
}
