// Stand-in for AltBeacon's Beacon: identifiers, signal data and the distance estimated from rssi and tx power.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Beacon {

    private static boolean hardwareEqualityEnforced;

    protected List<Identifier> mIdentifiers = new ArrayList<>();
    protected List<Long> mDataFields = new ArrayList<>();
    protected List<Long> mExtraDataFields = new ArrayList<>();
    protected int mRssi;
    protected int mTxPower;
    protected int mManufacturer;
    protected int mBeaconTypeCode;
    protected int mServiceUuid = -1;
    protected String mBluetoothAddress;
    protected String mBluetoothName;
    protected Double mDistance;

    protected Beacon() {
    }

    protected Beacon(Beacon otherBeacon) {
        mIdentifiers = new ArrayList<>(otherBeacon.mIdentifiers);
        mDataFields = new ArrayList<>(otherBeacon.mDataFields);
        mExtraDataFields = new ArrayList<>(otherBeacon.mExtraDataFields);
        mRssi = otherBeacon.mRssi;
        mTxPower = otherBeacon.mTxPower;
        mManufacturer = otherBeacon.mManufacturer;
        mBeaconTypeCode = otherBeacon.mBeaconTypeCode;
        mServiceUuid = otherBeacon.mServiceUuid;
        mBluetoothAddress = otherBeacon.mBluetoothAddress;
        mBluetoothName = otherBeacon.mBluetoothName;
        mDistance = otherBeacon.mDistance;
    }

    public static void setHardwareEqualityEnforced(boolean enforced) {
        hardwareEqualityEnforced = enforced;
    }

    public Identifier getIdentifier(int i) {
        return i < mIdentifiers.size() ? mIdentifiers.get(i) : null;
    }

    public List<Identifier> getIdentifiers() {
        return Collections.unmodifiableList(mIdentifiers);
    }

    public Identifier getId1() {
        return getIdentifier(0);
    }

    public Identifier getId2() {
        return getIdentifier(1);
    }

    public Identifier getId3() {
        return getIdentifier(2);
    }

    public List<Long> getDataFields() {
        return Collections.unmodifiableList(mDataFields);
    }

    public List<Long> getExtraDataFields() {
        return Collections.unmodifiableList(mExtraDataFields);
    }

    public int getRssi() {
        return mRssi;
    }

    public int getTxPower() {
        return mTxPower;
    }

    public int getManufacturer() {
        return mManufacturer;
    }

    public int getBeaconTypeCode() {
        return mBeaconTypeCode;
    }

    public int getServiceUuid() {
        return mServiceUuid;
    }

    public String getBluetoothAddress() {
        return mBluetoothAddress;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    /** Meters, from AltBeacon's default curve-fitted model (Nexus 5 coefficients); -1 when there is no signal. */
    public double getDistance() {
        if (mDistance == null) {
            mDistance = calculateDistance(mTxPower, mRssi);
        }
        return mDistance;
    }

    protected static Double calculateDistance(int txPower, double rssi) {
        // A zero tx power also gives -1 here; AltBeacon's curve-fitted calculator checks only for
        // a zero rssi.
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        double ratio = rssi / txPower;
        return ratio < 1.0 ? Math.pow(ratio, 10) : 0.42093 * Math.pow(ratio, 6.9476) + 0.54992;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Beacon)) {
            return false;
        }
        Beacon other = (Beacon) o;
        return mIdentifiers.equals(other.mIdentifiers) && (!hardwareEqualityEnforced
                || String.valueOf(mBluetoothAddress).equals(String.valueOf(other.mBluetoothAddress)));
    }

    @Override
    public int hashCode() {
        return mIdentifiers.hashCode() * 31 + (hardwareEqualityEnforced ? String.valueOf(mBluetoothAddress).hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mIdentifiers.size(); i++) {
            sb.append(i == 0 ? "" : " ").append("id").append(i + 1).append(": ").append(mIdentifiers.get(i));
        }
        return sb.toString();
    }

    public static class Builder {
        private final Beacon beacon = new Beacon();

        public Builder setId1(String id1) {
            return setIdentifier(0, Identifier.parse(id1));
        }

        public Builder setId2(String id2) {
            return setIdentifier(1, Identifier.parse(id2));
        }

        public Builder setId3(String id3) {
            return setIdentifier(2, Identifier.parse(id3));
        }

        private Builder setIdentifier(int index, Identifier identifier) {
            while (beacon.mIdentifiers.size() <= index) {
                beacon.mIdentifiers.add(null);
            }
            beacon.mIdentifiers.set(index, identifier);
            return this;
        }

        public Builder setIdentifiers(List<Identifier> identifiers) {
            beacon.mIdentifiers = new ArrayList<>(identifiers);
            return this;
        }

        public Builder setRssi(int rssi) {
            beacon.mRssi = rssi;
            return this;
        }

        public Builder setTxPower(int txPower) {
            beacon.mTxPower = txPower;
            return this;
        }

        public Builder setManufacturer(int manufacturer) {
            beacon.mManufacturer = manufacturer;
            return this;
        }

        public Builder setBeaconTypeCode(int beaconTypeCode) {
            beacon.mBeaconTypeCode = beaconTypeCode;
            return this;
        }

        public Builder setDataFields(List<Long> dataFields) {
            beacon.mDataFields = new ArrayList<>(dataFields);
            return this;
        }

        public Builder setExtraDataFields(List<Long> extraDataFields) {
            beacon.mExtraDataFields = new ArrayList<>(extraDataFields);
            return this;
        }

        public Builder setBluetoothAddress(String bluetoothAddress) {
            beacon.mBluetoothAddress = bluetoothAddress;
            return this;
        }

        public Beacon build() {
            return new Beacon(beacon);
        }
    }
}
