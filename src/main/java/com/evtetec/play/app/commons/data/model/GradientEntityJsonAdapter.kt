/*
 * Converts GradientEntity to and from JSON with Moshi, reading "colors" through a list-of-strings
 * adapter and "angle" through an Int adapter. fromJson records which of the two properties
 * appeared in a bit mask. When both appeared, it calls the constructor directly; otherwise it
 * invokes the synthetic defaults constructor reflectively, so the data class defaults fill in the
 * absent ones. That constructor is looked up once and then cached. toJson always writes both
 * names.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GradientEntityJsonAdapter(moshi: Moshi) : JsonAdapter<GradientEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("colors", "angle")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "colors")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "angle")

  /**
   * Marked volatile so a constructor cached by one thread is seen by others, and a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GradientEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GradientEntity)"

  override fun fromJson(reader: JsonReader): GradientEntity {
    var colors: List<String>? = null
    var angle: Int = 0
    // Bit 0 stands for colors and bit 1 for angle, and each bit is cleared once its property is
    // read. For example, input with only "angle" gives -1 and ~2 = -3.
    var mask0 = -1
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          colors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors",
              "colors", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          angle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("angle", "angle",
              reader)
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    // -4 is -1 with both bits cleared, so this branch runs only when both properties were read.
    return if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      GradientEntity(
          colors = colors as List<String>,
          angle = angle
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GradientEntity> = this.constructorRef ?:
          GradientEntity::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in the mask tell the constructor which arguments to replace with defaults.
      // With colors absent, bit 0 stays set and the null colors becomes emptyList(). The trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          colors,
          angle,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GradientEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colors")
    listOfStringAdapter.toJson(writer, value.colors)
    writer.name("angle")
    intAdapter.toJson(writer, value.angle)
    writer.endObject()
  }
}
