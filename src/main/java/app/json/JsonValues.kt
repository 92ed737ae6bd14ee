/*
 * Reads floats, points and colours from a streaming JsonReader. A point may be an [x, y] array, an
 * object with "x" and "y" keys, or two bare numbers, and both coordinates are multiplied by scale.
 * parsePoints reads a list of pairs through parsePoint. Elements after the ones needed are
 * skipped, and unsupported tokens throw IllegalArgumentException.
 */
package app.json

import android.graphics.Color
import android.graphics.PointF
import jsonreader.JsonReader
import jsonreader.ReaderOptions
import tokens.JsonTokenType

object JsonValues {
    val XY_OPTIONS = ReaderOptions.of("x", "y")

    fun parseFloat(reader: JsonReader): Float {
        when (val token = reader.peek()) {
            JsonTokenType.DOUBLE -> return reader.nextDouble().toFloat()
            // An array yields its first number and the rest is discarded, so [0.5, 9] gives 0.5.
            JsonTokenType.BEGIN_ARRAY -> {
                reader.beginArray()
                val i = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                reader.endArray()
                return i
            }
            else -> throw IllegalArgumentException("Unknown value for token of type $token")
        }
    }

    fun parsePoint(reader: JsonReader, scale: Float): PointF {
        return when (val token = reader.peek()) {
            JsonTokenType.BEGIN_ARRAY -> {
                reader.beginArray()
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                while (reader.peek() != JsonTokenType.END_ARRAY) {
                    reader.skipValue()
                }
                reader.endArray()
                PointF(x * scale, y * scale)
            }
            // Keys may appear in any order, and a missing key leaves that coordinate at 0. For
            // example, {"y": 2} with scale 3 gives (0, 6).
            JsonTokenType.BEGIN_OBJECT -> {
                var x = 0.0f
                var y = 0.0f
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(XY_OPTIONS)) {
                        0 -> x = parseFloat(reader)
                        1 -> y = parseFloat(reader)
                        else -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                PointF(x * scale, y * scale)
            }
            // Bare numbers mean the caller has already entered the array. The rest of it is
            // skipped, but its END_ARRAY is left for the caller to consume.
            JsonTokenType.DOUBLE -> {
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                PointF(x * scale, y * scale)
            }
            else -> throw IllegalArgumentException("Unknown point starts with $token")
        }
    }

    fun parseColor(reader: JsonReader): Int {
        reader.beginArray()
        // Components are fractions scaled to 0–255 and truncated, so [1, 0.5, 0] gives 255, 127, 0
        // with full alpha.
        val r = (reader.nextDouble() * 255.0).toInt()
        val g = (reader.nextDouble() * 255.0).toInt()
        val b = (reader.nextDouble() * 255.0).toInt()
        while (reader.hasNext()) {
            reader.skipValue()
        }
        reader.endArray()
        return Color.argb(255, r, g, b)
    }

    fun parsePoints(reader: JsonReader, scale: Float): ArrayList<PointF> {
        val points = ArrayList<PointF>()
        reader.beginArray()
        // Each inner array is entered here, so parsePoint sees bare numbers. For example, [[1, 2],
        // [3, 4]] with scale 2 gives (2, 4) and (6, 8).
        while (reader.peek() == JsonTokenType.BEGIN_ARRAY) {
            reader.beginArray()
            points.add(parsePoint(reader, scale))
            reader.endArray()
        }
        reader.endArray()
        return points
    }
}
