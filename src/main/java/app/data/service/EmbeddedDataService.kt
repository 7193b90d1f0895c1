package app.data.service

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import javax.inject.Inject

/**
 * Data shipped in the app's assets as embedded/<name>.json: one object, or a list of them.
 */
class EmbeddedDataService @Inject constructor(private val context: Context) {

    private val gson = Gson()

    private fun read(name: String) =
        context.assets.open("embedded/$name.json").bufferedReader().use { JsonParser.parseReader(it) }

    fun <T> getEmbeddedData(name: String, type: Class<T>): T = gson.fromJson(read(name), type)

    fun <T> getEmbeddedList(name: String, type: Class<T>): List<T> =
        read(name).asJsonArray.map { gson.fromJson(it, type) }
}
