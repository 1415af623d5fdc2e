package adhandler

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import ads.AdsManager
import api.ApiService
import app.util.AdPrefKeys
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import think.outside.the.box.AppClass
import think.outside.the.box.model.ResponseRoot
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** The settings request of the splash, against a stand-in server on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppClass::class)
class SettingsRequestTest {
    private var server: HttpServer? = null
    private val results = CopyOnWriteArrayList<Boolean>()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AppClass.tinyDB = null
        AdsManager.setResponseRoot(ResponseRoot())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server?.stop(0)
        ApiService.baseUrl = null
    }

    private fun awaitResult() {
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun settingsFromTheServerAreStored() {
        val queries = CopyOnWriteArrayList<String>()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/settings") { ex ->
                queries += ex.requestURI.query
                val body = File("stubs/server/settings.json").readBytes()
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
            start()
        }
        ApiService.baseUrl = "http://127.0.0.1:${server!!.address.port}/"
        ApiHandler.callApi(activity) { results += it }
        awaitResult()
        assertEquals(listOf(true), results)
        assertTrue(queries.single().contains("code=13421"))
        assertEquals("1", AdManager.getAppSettings()?.adShowStatus)
        val db = AppClass.getOrCreateTinyDB()
        assertTrue(db.getString(AdPrefKeys.responseKey(), "")!!.contains("Collage Studio"))
        assertFalse(db.getBoolean(AdPrefKeys.FIRST_LAUNCH, true))
    }

    @Test
    fun serverDownWhileOnlineEndsInFailure() {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        ApiService.baseUrl = "http://127.0.0.1:$port/"
        ApiHandler.callApi(activity) { results += it }
        awaitResult()
        assertEquals(listOf(false), results)
        assertFalse(AdManager.isAdsAllowed())
        assertTrue(AppClass.getOrCreateTinyDB().getBoolean(AdPrefKeys.FIRST_LAUNCH, true))
    }
}
