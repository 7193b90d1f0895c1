// Stand-in for AltBeacon's BeaconManager: while ranging or monitoring, each scan cycle on the main looper hands the notifiers the beacons of the BeaconSimulator a test set (it invents none).
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.altbeacon.beacon.simulator.BeaconSimulator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {

    public static final long DEFAULT_FOREGROUND_SCAN_PERIOD = 1100;

    private static BeaconManager instance;
    private static BeaconSimulator beaconSimulator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final Set<MonitorNotifier> monitorNotifiers = new CopyOnWriteArraySet<>();
    private final Set<Region> rangedRegions = new CopyOnWriteArraySet<>();
    private final Map<Region, Boolean> monitoredRegions = new LinkedHashMap<>();
    private long foregroundScanPeriod = DEFAULT_FOREGROUND_SCAN_PERIOD;
    private boolean cycleScheduled;

    private final Runnable scanCycle = new Runnable() {
        @Override
        public void run() {
            cycleScheduled = false;
            scan();
            schedule();
        }
    };

    protected BeaconManager(Context context) {
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager(context);
        }
        return instance;
    }

    public static void setBeaconSimulator(BeaconSimulator simulator) {
        beaconSimulator = simulator;
    }

    public static BeaconSimulator getBeaconSimulator() {
        return beaconSimulator;
    }

    /** No distance model is downloaded here: the built-in one is always used. */
    public static void setDistanceModelUpdateUrl(String url) {
    }

    public void setForegroundScanPeriod(long period) {
        foregroundScanPeriod = period;
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public void removeRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.remove(notifier);
    }

    public void removeAllRangeNotifiers() {
        rangeNotifiers.clear();
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.add(notifier);
    }

    public void removeMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.remove(notifier);
    }

    public void removeAllMonitorNotifiers() {
        monitorNotifiers.clear();
    }

    public void startRangingBeacons(Region region) {
        rangedRegions.add(region);
        schedule();
    }

    public void stopRangingBeacons(Region region) {
        rangedRegions.remove(region);
    }

    public synchronized void startMonitoring(Region region) {
        monitoredRegions.put(region, null);
        schedule();
    }

    public synchronized void stopMonitoring(Region region) {
        monitoredRegions.remove(region);
    }

    public Collection<Region> getRangedRegions() {
        return new ArrayList<>(rangedRegions);
    }

    public synchronized Collection<Region> getMonitoredRegions() {
        return new ArrayList<>(monitoredRegions.keySet());
    }

    private synchronized void schedule() {
        if (!cycleScheduled && (!rangedRegions.isEmpty() || !monitoredRegions.isEmpty())) {
            cycleScheduled = true;
            handler.postDelayed(scanCycle, foregroundScanPeriod);
        }
    }

    /** One scan cycle: the simulated beacons go to the range notifiers by region; monitoring reports entries and exits. */
    private void scan() {
        List<Beacon> seen = beaconSimulator != null ? new ArrayList<>(beaconSimulator.getBeacons()) : new ArrayList<>();
        for (Region region : rangedRegions) {
            Set<Beacon> inRegion = new HashSet<>();
            for (Beacon beacon : seen) {
                if (region.matchesBeacon(beacon)) {
                    inRegion.add(beacon);
                }
            }
            for (RangeNotifier notifier : rangeNotifiers) {
                notifier.didRangeBeaconsInRegion(new ArrayList<>(inRegion), region);
            }
        }
        Map<Region, Boolean> monitored;
        synchronized (this) {
            monitored = new LinkedHashMap<>(monitoredRegions);
        }
        for (Map.Entry<Region, Boolean> e : monitored.entrySet()) {
            boolean inside = false;
            for (Beacon beacon : seen) {
                inside |= e.getKey().matchesBeacon(beacon);
            }
            if (e.getValue() == null || e.getValue() != inside) {
                synchronized (this) {
                    if (monitoredRegions.containsKey(e.getKey())) {
                        monitoredRegions.put(e.getKey(), inside);
                    }
                }
                for (MonitorNotifier notifier : monitorNotifiers) {
                    if (inside) {
                        notifier.didEnterRegion(e.getKey());
                    } else if (e.getValue() != null) {
                        notifier.didExitRegion(e.getKey());
                    }
                    notifier.didDetermineStateForRegion(inside ? MonitorNotifier.INSIDE : MonitorNotifier.OUTSIDE, e.getKey());
                }
            }
        }
    }
}
