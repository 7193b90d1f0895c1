package com.evtetec.play.ui.extensions

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.evtetec.play.ui.gamescreen.model.dto.CameraAverageColorResponse
import com.evtetec.play.ui.gamescreen.model.dto.CameraPayload
import java.io.ByteArrayOutputStream

/**
 * The centred square of a picture, as a Base64 JPEG for the game.
 */
fun croppedBitmap(bitmap: Bitmap): String {
    val side = minOf(bitmap.width, bitmap.height)
    val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
    val out = ByteArrayOutputStream()
    square.compress(Bitmap.CompressFormat.JPEG, 80, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/**
 * The average colour of a frame within the region (the whole frame without one), clipped to it.
 */
fun croppedBitmap(bitmap: Bitmap, region: CameraPayload.CameraRegion?): CameraAverageColorResponse {
    val left = (region?.x ?: 0).coerceIn(0, bitmap.width - 1)
    val top = (region?.y ?: 0).coerceIn(0, bitmap.height - 1)
    val right = minOf(bitmap.width, region?.let { left + it.size } ?: bitmap.width)
    val bottom = minOf(bitmap.height, region?.let { top + it.size } ?: bitmap.height)
    var r = 0L; var g = 0L; var b = 0L
    for (x in left until right) for (y in top until bottom) {
        val pixel = bitmap.getPixel(x, y)
        r += Color.red(pixel); g += Color.green(pixel); b += Color.blue(pixel)
    }
    val count = maxOf(1, (right - left) * (bottom - top))
    return CameraAverageColorResponse((r / count).toInt(), (g / count).toInt(), (b / count).toInt())
}
