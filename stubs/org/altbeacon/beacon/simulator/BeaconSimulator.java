// Stand-in for AltBeacon's BeaconSimulator: the source of the beacons a scan cycle "sees" (set by a test; there is no radio here).
package org.altbeacon.beacon.simulator;

import org.altbeacon.beacon.Beacon;

import java.util.List;

public interface BeaconSimulator {
    List<Beacon> getBeacons();
}
