// Stand-in for AltBeacon's BeaconManager: while ranging or monitoring, each scan cycle on the main looper hands the notifiers the beacons a test set as BeaconSimulator plus the iBeacon frames the Bluetooth LE scanner reported (it invents none).
package org.altbeacon.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.altbeacon.beacon.simulator.BeaconSimulator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {

    public static final long DEFAULT_FOREGROUND_SCAN_PERIOD = 1100;

    private static BeaconManager instance;
    private static final int APPLE_MANUFACTURER_ID = 0x004C;
    private static final int IBEACON_TYPE_CODE = 0x0215;

    private static BeaconSimulator beaconSimulator;
    private final Context context;
    private final Map<Beacon, Beacon> scanned = new LinkedHashMap<>();
    private ScanCallback scanCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final Set<MonitorNotifier> monitorNotifiers = new CopyOnWriteArraySet<>();
    private final Set<Region> rangedRegions = new CopyOnWriteArraySet<>();
    private final Map<Region, Boolean> monitoredRegions = new LinkedHashMap<>();
    private long foregroundScanPeriod = DEFAULT_FOREGROUND_SCAN_PERIOD;

    private final Runnable scanCycle = new Runnable() {
        @Override
        public void run() {
            scan();
            schedule();
        }
    };

    protected BeaconManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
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
        // Takes effect when the next cycle is queued; AltBeacon applies a change to running scans
        // only after updateScanPeriods().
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

    /** The next cycle, unless one is queued (a looper that drops its queue drops the cycle with it). */
    private synchronized void schedule() {
        // Once no region is ranged or monitored, no cycle is queued, but the Bluetooth LE scan
        // started below is never stopped; AltBeacon stops scanning when no regions remain.
        if (!handler.hasCallbacks(scanCycle) && (!rangedRegions.isEmpty() || !monitoredRegions.isEmpty())) {
            startBleScan();
            handler.postDelayed(scanCycle, foregroundScanPeriod);
        }
    }

    /** Listens to the Bluetooth LE scanner, when Bluetooth is on and scanning is allowed, for iBeacon frames. */
    private void startBleScan() {
        if (scanCallback != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // iBeacon frames are always decoded and AltBeacon frames never are; by default
                // AltBeacon parses only its own layout unless an iBeacon BeaconParser is added.
                Beacon beacon = fromIBeaconFrame(result);
                if (beacon != null) {
                    synchronized (scanned) {
                        scanned.put(beacon, beacon);
                    }
                }
            }
        };
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            scanCallback = null;
        }
    }

    /** An iBeacon advertisement: Apple's manufacturer data 02 15, a 16-byte UUID, major, minor and the measured power. */
    static Beacon fromIBeaconFrame(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = record != null ? record.getManufacturerSpecificData(APPLE_MANUFACTURER_ID) : null;
        if (data == null || data.length < 23 || ((data[0] & 0xFF) << 8 | (data[1] & 0xFF)) != IBEACON_TYPE_CODE) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 2, 20);
        UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
        return new Beacon.Builder()
                .setId1(uuid.toString())
                .setId2(String.valueOf(buffer.getShort() & 0xFFFF))
                .setId3(String.valueOf(buffer.getShort() & 0xFFFF))
                .setManufacturer(APPLE_MANUFACTURER_ID)
                .setBeaconTypeCode(IBEACON_TYPE_CODE)
                .setTxPower(data[22])
                .setRssi(result.getRssi())
                .setBluetoothAddress(result.getDevice() != null ? result.getDevice().getAddress() : null)
                .build();
    }

    /** One scan cycle: the simulated beacons go to the range notifiers by region; monitoring reports entries and exits. */
    private void scan() {
        // Simulated beacons are taken in any build; AltBeacon uses them only when the app is
        // debuggable.
        List<Beacon> seen = beaconSimulator != null ? new ArrayList<>(beaconSimulator.getBeacons()) : new ArrayList<>();
        synchronized (scanned) {
            seen.addAll(scanned.values());
            scanned.clear();
        }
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
            // An exit is reported on the first cycle without a matching beacon, where AltBeacon
            // waits out its region exit period, ten seconds by default.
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
