/*
 * Routes many unrelated callback and factory interfaces through one class: each method casts the
 * single target field to the type that interface needs, so a target of another type fails at the
 * cast. The constructors choose target and tag. Only get and createFactory read tag; every other
 * method relies on the caller having built the adapter with a matching target. The session methods
 * treat target as a map from keys to t_2 values and are synchronized on the adapter. The animation
 * parser writes and renames cache files through a CacheStore, and the ad callbacks forward events
 * to the controller, cache or holder kept in target.
 */
package adapter

import adcache.AdCache
import adcache.LoadRequest
import adload.AdKey
import adload.LoadListener
import analytics.DeviceIds
import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import animation.CompositionFactory
import animation.CompositionResult
import bytes.BufferPool
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.appevents.t_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import config.ConfigHolder
import converter.ValueConverter
import crashshield.CrashShield
import datastore.FailureError
import datastore.FailureHandler
import datastore.StoredData
import encoding.EncodeOptions
import encoding.FileEncoder
import engine.EngineJob
import engine.JobListener
import engine.JobPool
import executor.TaskExecutor
import factory.StateFactory
import holder.ArgumentBundle
import http.ResponseData
import inject.AppComponent
import inject.InstanceFactory
import interstitial.InterstitialController
import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.LoaderSource
import loader.WrappingLoader
import logging.LogHelper
import platform.PlatformApp
import provider.ValueSource
import rewarded.CachedAd
import rewarded.RewardedAdHolder
import sessions.SessionProvider
import settings.LocalSettings
import streams.StreamLoader
import support.SupportCallback
import support.SupportListener
import text.TextHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

open class MultiAdapter :
    StateFactory,
    PAGInterstitialAdInteractionListener,
    LoaderFactory,
    FileEncoder,
    LoadListener,
    InstanceFactory,
    OnUserEarnedRewardListener,
    FailureHandler,
    ValueConverter,
    SupportCallback,
    SupportListener
{
    // Holds the object the active interface works on; every method casts it, so a wrong type
    // surfaces only when that method runs.
    var target : Any? = null
    // Chooses the branch in get (14) and createFactory (5, 6, anything else); no other member
    // reads it.
    val tag: Int
    constructor(target : Any?,tag:Int){
        this.target = target
        this.tag = tag
    }
    // Copies the store's mappings into a fresh HashMap wrapped read-only, so later changes to the
    // store don't show through; mappings must be a HashMap or the cast throws.
    constructor(store : CacheStore):this(Collections.unmodifiableMap(HashMap(store.mappings as HashMap<Any?, Any?>)),21)

    // Builds a default target for the tag. For example, 22 gives an empty HashMap ready for the
    // session methods, 8 gives the ConfigHolder that createFactory's default branch needs, 16
    // leaves target null, and an unlisted tag such as 5 gets the LoaderSource that the
    // WrappingLoader branch casts.
    constructor(tag : Int) : this(when (tag){
        8 ->
            ConfigHolder(5)
        10 ->
            LinkedHashSet<Any?>()
        16 ->
            null
        22 ->
            HashMap<Any?,Any?>()
        26 ->
            ConcurrentHashMap<Any?,Any?>()
        else ->
            LoaderSource(7)
    },tag)

    constructor(textView : TextView?) : this(TextHelper(textView),25)

    constructor(workDatabase : WorkDatabase):this(workDatabase as Any,20)

    // The observer is not kept; only the store becomes target, with tag 0.
    constructor(store : CacheStore?, observer : com.google.android.gms.measurement.internal.s_2?) : this(store,0)

    // invokeProducer later calls this function with the failure error.
    constructor(produceNewData : Function1<*, *>)  : this(produceNewData,18)
    // Unpacks the bundle's seven slots in order: four TaskExecutors, two JobListeners and a
    // JobPool; a slot of any other type fails at its cast.
    override fun createState(): Any{
        val args = target as ArgumentBundle
        return EngineJob(
            args.first as TaskExecutor,
            args.second as TaskExecutor,
            args.third as TaskExecutor,
            args.fourth as TaskExecutor,
            args.fifth as JobListener,
            args.sixth as JobListener,
            args.seventh as JobPool
        )
    }
    // Adds every stored event to its key's session, creating sessions as needed; events under a
    // key for which getOrCreateSession yields null are dropped.
    @Synchronized
    fun addPersistedEvents(events: com.facebook.appevents.PersistedEvents) {
        val crashing = CrashShield.isObjectCrashing(events)
        var items: Set<*>? = null
        // If the events object is flagged as crashing, or entrySet throws (the error goes to
        // CrashShield), items stays null and the elvis below returns without touching any session.
        if (!crashing) {
            try {
                items = events.entrySet()
            } catch (th: Throwable) {
                CrashShield.handleThrowable(events, th)
            }
        }
        for (entry in (items ?: return) as Set<Map.Entry<*, *>>) {
            val session = this.getOrCreateSession(entry.key as com.facebook.appevents.b_2?)
            if (session != null) {
                val eventList = entry.value as List<com.facebook.appevents.AppEvent>
                for (event in eventList) session.a(event)
            }
        }
    }
    // Picks the archive format from the content type or the URL path and parses the stream into a
    // CompositionResult. When fileExtension is non-null, it caches the bytes under the URL first
    // and finalises that cache file after a successful parse.
    @Throws(IOException::class)
    fun parseAnimation(
        context: Context,
        url: String?,
        inputStream: InputStream,
        contentType: String?,
        fileExtension: String?
    ): CompositionResult {
        val cache = target as CacheStore
        // A missing content type is treated as JSON, so the format then depends only on the URL
        // suffix.
        val mimeType = contentType ?: "application/json"
        val result: CompositionResult
        val type: CacheFormat
        // The query is cut at the first '?' before the suffix test: for 'anim.lottie?v=2' the
        // split gives 'anim.lottie', which selects ZIP. url is dereferenced with !! whenever the
        // MIME check alone does not match, so it must be non-null in that case.
        if (mimeType.contains("application/zip") || mimeType.contains(
                "application/x-zip"
            ) || mimeType.contains("application/x-zip-compressed") || url!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].endsWith(
                ".lottie"
            )
        ) {
            LogHelper.debug()
            type = CacheFormat.ZIP
            // With fileExtension set, the stream is first copied to a temp cache file and parsed
            // from there with url as the cache key; otherwise it is parsed straight from the
            // stream with no key.
            result = if (fileExtension != null) {
                val cacheFile = cache.writeTempCacheFile(url, inputStream, type)
                CompositionFactory.fromZipStream(
                    context,
                    ZipInputStream(FileInputStream(cacheFile)),
                    url
                )
            } else {
                CompositionFactory.fromZipStream(
                    context,
                    ZipInputStream(inputStream),
                    null
                )
            }
        } else if (mimeType.contains("application/gzip") || mimeType.contains(
                "application/x-gzip"
            ) || url!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].endsWith(".tgs")
        ) {
            LogHelper.debug()
            type = CacheFormat.GZIP
            result = if (fileExtension != null) {
                val cacheFile = cache.writeTempCacheFile(url, inputStream, type)
                CompositionFactory.fromJsonStream(
                    GZIPInputStream(FileInputStream(cacheFile)),
                    url
                )
            } else {
                CompositionFactory.fromJsonStream(
                    GZIPInputStream(inputStream),
                    null
                )
            }
        } else {
            LogHelper.debug()
            type = CacheFormat.JSON
            result = if (fileExtension != null) {
                val cacheFile = cache.writeTempCacheFile(url, inputStream, type)
                CompositionFactory.fromJsonStream(
                    FileInputStream(cacheFile.absolutePath),
                    url
                )
            } else {
                CompositionFactory.fromJsonStream(
                    inputStream,
                    null
                )
            }
        }
        // Only a parse that produced a value promotes the temp file: every '.temp' in the full
        // path is removed and the file is renamed. A failed rename only logs a warning, and the
        // parsed result is still returned.
        if (fileExtension != null && result.value != null) {
            val fileName = CacheStore.filenameForUrl(url, type, true)
            val file = File(
                cache.parentDir(),
                fileName
            )
            val src = file.absolutePath
            val dest: String = src.replace(".temp", "")
            val newFile = File(dest)
            val renamed: Boolean = file.renameTo(newFile)
            newFile.toString()
            LogHelper.debug()
            if (!renamed) {
                LogHelper.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + "."
                )
            }
        }
        return result
    }
    // A null from the wrapped converter becomes Optional.empty() rather than null.
    override fun convert(value: Any?): Any {
        return Optional.ofNullable((target as ValueConverter).convert(value as ResponseData?))
    }
    // Copies the InputStream in data to file through a pooled buffer of 64 * 1024 = 65536 bytes.
    // It returns true only when every chunk was written and the stream was closed without an
    // IOException.
    override fun encodeToFile(
        data: Any?,
        file: File?,
        options: EncodeOptions?
    ): Boolean {
        val data = data as InputStream
        var os: OutputStream? = null
        var ret = false
        val byteArrayPool = (target as BufferPool)
        val buffer = byteArrayPool.obtain(ByteArray::class.java, 64 * 1024) as ByteArray?
        try {
            os = FileOutputStream(file)
            while (true) {
                val src = data.read(buffer)
                // -1 marks the end of the stream; any other count is how many leading bytes of
                // buffer to write.
                if(src==-1) break
                os.write(buffer, 0, src)
            }
            os.close()
            ret = true
        } catch (e: IOException) {
            // Failures are logged only when the StreamEncoder tag allows DEBUG, and the method
            // then returns false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Runs on success and on failure: closing again after a successful close has no
            // effect, and the buffer always goes back to the pool.
            try {
                os?.close()
            } catch (e: IOException) {
            }
            byteArrayPool.release(buffer)
        }
        return ret
    }
    // Plain lookup with no creation; returns null for an unknown key.
    @Synchronized
    fun getSessionForKey(accessTokenAppIdPair: com.facebook.appevents.b_2): t_2? {
        return  (target as HashMap<com.facebook.appevents.b_2,t_2>)[accessTokenAppIdPair]
    }
    // Sums the size of each map value's c collection, locking each value while reading it. A value
    // flagged as crashing, or one whose read throws, counts as 0. For example, sizes 2, 0 and 5
    // give 7.
    @Synchronized
    fun getEventCount(): Int {
        var result = 0
        for (session in (target as HashMap<com.facebook.appevents.b_2, t_2>).values) {
            val size = synchronized(session) {
                if (CrashShield.isObjectCrashing(session)) {
                    0
                } else {
                    try {
                        session.c.size
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(session, th)
                        0
                    }
                }
            }
            result += size
        }
        return result
    }
    // Tag 14 builds a session provider from the app component's app; every other tag reads
    // StoredData from a ValueSource and wraps it, possibly null, in LocalSettings.
    override fun get(): Any? {
        return when(tag) {
            14-> {
                val app =
                    (target as AppComponent).firebaseApp as PlatformApp
                SessionProvider.provide(app)
            }
            else -> {
                val data = (target as ValueSource).get() as StoredData?
                LocalSettings(data)
            }
        }
    }
    override fun invokeProducer(error: FailureError?): Any? {
        return (target as Function1<FailureError?, Any?>).invoke(error)
    }
    // Returns the key's value, creating one from the context's attribution identifiers and the
    // anonymous device ID when it is absent. If the identifiers are null, nothing is stored and
    // null is returned, so a later call tries again. A null key is accepted because HashMap allows
    // it.
    @Synchronized
    fun getOrCreateSession(accessTokenAppIdPair: com.facebook.appevents.b_2?): t_2? {
        var result = (target as HashMap<com.facebook.appevents.b_2?, t_2>)[accessTokenAppIdPair]
        if (result == null) {
            val applicationContext = com.facebook.s_2.a()
            val attributionIdentifiers: com.facebook.internal.AttributionIdentifiers? =
                com.facebook.internal.g_2.b(applicationContext)
            if (attributionIdentifiers != null) {
                val anonymousAppDeviceGUID: String =
                    DeviceIds.getAnonymousId(applicationContext)
                result = t_2(attributionIdentifiers, anonymousAppDeviceGUID)
            }
        }
        if (result == null) {
            return null
        }
        (target as HashMap<com.facebook.appevents.b_2?, t_2>)[accessTokenAppIdPair] = result
        return result
    }
    // Returns the map's live key view, not a copy: removing a key from it removes that entry, and
    // the lock is released as soon as the view is returned.
    @Synchronized
    fun getKeys(): MutableSet<com.facebook.appevents.b_2> {
        val keys = (target as HashMap<com.facebook.appevents.b_2, t_2>).keys
        return keys
    }
    // Tag 5 wraps the target LoaderSource, which MultiAdapter(5) creates. Tag 6 needs a Context
    // target, which only the primary constructor can pass with that tag. Any other tag expects a
    // ConfigHolder, as MultiAdapter(8) creates.
    override fun createFactory(registry: LoaderRegistry?): Loader {
        return when(tag){
            5 -> WrappingLoader(target as LoaderSource, 1)
            6 -> ContextLoader(
                (target as Context),
                0
            )
            else -> { StreamLoader(target as ConfigHolder) }
        }
    }
    // Each interstitial callback forwards to the controller's adCallback and does nothing when
    // none is set.
    override fun onAdClicked() {
        (target as InterstitialController).adCallback?.reportAdClicked()
    }
    override fun onAdDismissed() {
        (target as InterstitialController).adCallback?.onAdClosed()
    }
    // Reports opened and then the impression, in that order, and only when a callback is set.
    override fun onAdShowed() {
        val adShow = (target as InterstitialController)
        val callback = adShow.adCallback
        if (callback != null) {
            callback.onAdOpened()
            adShow.adCallback!!.reportAdImpression()
        }
    }
    // Stores the loaded ad in the cache's ads under the request key's id, so later lookups by that
    // id find it.
    override fun onAdLoaded() {
        val request = target as LoadRequest
        (request.cache as AdCache).ads.put(
            (request.key as AdKey).id,
            request.ad as CachedAd
        )
    }
    // The reward item is not passed on; the holder's callback is only told that a reward was
    // earned.
    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdHolder).callback.onUserEarnedReward()
    }
}
