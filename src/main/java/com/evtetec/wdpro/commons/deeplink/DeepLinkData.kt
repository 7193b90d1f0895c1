package com.evtetec.wdpro.commons.deeplink

import android.net.Uri
import android.os.Bundle

/**
 * Wrapper class containing the needed data to perform deep link.
 */
data class DeepLinkData(val uri: Uri, val bundle: Bundle?)
