package model

/**
 * Where an asset is looked up: its folder, file name and extension. An item without a name
 * names no file.
 */
class AssetSpec(val folder: String, fileName: String?, val extension: String) {
    val fileName: String = fileName.orEmpty()
}
