package app.ar

/**
 * View + projection matrices (16 floats each), zero-filled by default.
 */
data class ArWorld(
    var viewMatrix: FloatArray = FloatArray(16),
    var projectionMatrix: FloatArray = FloatArray(16)
)
