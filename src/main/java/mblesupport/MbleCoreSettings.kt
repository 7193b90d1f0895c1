package mblesupport

import beacon.MagicBleManager

/**
 * DaggerAppComponent's MbleCoreSettings: its inputs are MagicBleManager's constructor arguments, so
 * it is that manager (BLE power following the sign-in state and Bluetooth).
 */
typealias MbleCoreSettings = MagicBleManager
