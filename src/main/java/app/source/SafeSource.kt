/*
 * Wraps BaseSource reads so that onComplete runs at most once, either on the first read that hits
 * end of stream or on close if the end was never reached. After the end is seen, reads return -1
 * without calling super.read again, and once the source is closed, reads fail the closed check.
 */
package app.source

import http.ClientHolder
import stream.Buffer

class SafeSource(holder: ClientHolder) : BaseSource(holder) {
    private var eof = false
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount < 0L) {
            throw  java.lang.IllegalArgumentException("byteCount < 0: $byteCount")
        }
        check (!closed) { "closed" }
        if (eof) return -1L
        val read: Long = super.read(sink, byteCount)
        if (read == -1L) {
            eof = true
            onComplete()
            return -1L
        }
        return read
    }

    override fun close() {
        if (closed) return
        // When the end was already reached, onComplete has run in read, so close does not call it
        // a second time.
        if (!eof) onComplete()
        closed = true
    }
}
