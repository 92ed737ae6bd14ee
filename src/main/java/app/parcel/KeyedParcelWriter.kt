/*
 * Writes keyed records into a Parcel and scans them back by key. Each record starts with an int
 * size slot and an int key. writeKey notes where each header starts in offsets, and when the next
 * key begins it goes back to fill in the previous record's size. seekKey hops from header to
 * header using those sizes, moving position toward end. createChild opens a nested writer on the
 * same parcel and caches.
 */
package app.parcel

import android.os.Parcel
import android.util.SparseIntArray

import app.collection.CacheMap

class KeyedParcelWriter(
    val parcel: Parcel,
    val start: Int,
    val end: Int,
    val indent: String,
    readCache: CacheMap,
    writeCache: CacheMap,
    parcelizerCache: CacheMap
) : ParcelWriter(readCache, writeCache, parcelizerCache) {

    val offsets = SparseIntArray()
    var currentKey = -1
    var key = -1
    var position = start

    constructor(parcel: Parcel) : this(
        parcel,
        parcel.dataPosition(),
        parcel.dataSize(),
        "",
        CacheMap(0),
        CacheMap(0),
        CacheMap(0)
    )

    override fun createChild(): KeyedParcelWriter {
        return KeyedParcelWriter(
            parcel,
            parcel.dataPosition(),
            if (position == start) end else position,
            indent + "  ",
            readCache,
            writeCache,
            parcelizerCache
        )
    }

    override fun seekKey(target: Int): Boolean {
        // The loop stops when the target is found, when the region runs out, or when the last key
        // read sorts after the target as text. For example, key 12 stops a search for 11.
        while (position < end && key != target) {
            // Keys are compared as decimal strings.
            if (key.toString().compareTo(target.toString()) > 0) {
                return false
            }
            parcel.setDataPosition(position)
            val size = parcel.readInt()
            key = parcel.readInt()
            position += size
        }
        return key == target
    }

    override fun writeKey(newKey: Int) {
        // Write the size of the previous value.
        if (currentKey >= 0) {
            val offset = offsets[currentKey]
            val pos = parcel.dataPosition()
            parcel.setDataPosition(offset)
            // The size covers the header plus the value: a header at 100 with data now at 140
            // stores 40, which seekKey adds to position to reach the next header.
            parcel.writeInt(pos - offset)
            parcel.setDataPosition(pos)
        }
        // Write the key.
        currentKey = newKey
        offsets.put(newKey, parcel.dataPosition())
        parcel.writeInt(0)
        parcel.writeInt(newKey)
    }
}
