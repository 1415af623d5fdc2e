/*
 * Robolectric tests of the settings request, run either against a real HTTP server on a free
 * loopback port or against a port nothing listens on. Results and recorded queries can arrive from
 * other threads, so they sit in CopyOnWriteArrayList, and the test polls the main looper until a
 * callback lands. Each test sets ApiService.baseUrl before the call, and tearDown clears it, stops
 * the server and destroys the activity.
 */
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
import org.robolectric.android.controller.ActivityController
import think.outside.the.box.AppClass
import think.outside.the.box.model.ResponseRoot
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.network.NetworkState
import app.network.NetworkStateLiveData
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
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
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Clearing the stored database and settings makes each test behave like a first launch.
        AppClass.tinyDB = null
        AdsManager.setResponseRoot(ResponseRoot())
        // The controller is kept so that tearDown can take the activity through pause, stop and
        // destroy.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        server?.stop(0)
        ApiService.baseUrl = null
        controller.pause().stop().destroy()
    }

    private fun awaitResult() {
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper so posted callbacks run, sleeping 20 ms between rounds so other
        // threads can progress. It stops after 10 seconds even without a result.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val queries = CopyOnWriteArrayList<String>()

    private fun startServer(): String {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/settings") { ex ->
                queries += ex.requestURI.query
                val body = File("stubs/server/settings.json").readBytes()
                // The content length is the exact body size, so the client reads the whole
                // settings file.
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            }
            start()
        }
        return "http://127.0.0.1:${server!!.address.port}/"
    }

    /**
     * Binds a free port and closes it at once, so a connection to it is refused.
     */
    private fun closedPort() = "http://127.0.0.1:${ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }}/"

    private fun connectivity(connected: Boolean) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        // Sets both the shadowed ConnectivityManager and the app's live network state, so every
        // connectivity check gives the same answer.
        NetworkStateLiveData.getOrCreate().value = NetworkState(connected, 0, 0, 0, 0, 0)
    }

    @Test
    fun settingsFromTheServerAreStored() {
        ApiService.baseUrl = startServer()
        ApiHandler.callApi(activity) { results += it }
        awaitResult()
        assertEquals(listOf(true), results)
        // single() also checks that exactly one request reached the server.
        assertTrue(queries.single().contains("code=13421"))
        assertEquals("1", AdManager.getAppSettings()?.adShowStatus)
        val db = AppClass.getOrCreateTinyDB()
        assertTrue(db.getString(AdPrefKeys.responseKey(), "")!!.contains("Collage Studio"))
        // Storing the response clears the first-launch flag, which reads as true when unset.
        assertFalse(db.getBoolean(AdPrefKeys.FIRST_LAUNCH, true))
    }

    @Test
    fun serverDownWhileOnlineStillLetsTheSplashGoOn() {
        ApiService.baseUrl = closedPort()
        AdsManager.loadSplashAd(activity) { results += true }
        awaitResult()
        assertEquals(listOf(true), results)
        // With no settings loaded, ads stay off and the first-launch flag stays set, yet the
        // splash callback still ran.
        assertFalse(AdManager.isAdsAllowed())
        assertTrue(AppClass.getOrCreateTinyDB().getBoolean(AdPrefKeys.FIRST_LAUNCH, true))
    }

    @Test
    fun offlineShowsNoInternetDialogAndRetriesOnceConnected() {
        connectivity(false)
        ApiService.baseUrl = closedPort()
        ApiHandler.callApi(activity) { results += it }
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("No Internet", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // No callback has arrived yet, because the flow waits offline behind the dialog.
        assertEquals(listOf<Boolean>(), results)
        ApiService.baseUrl = startServer()
        // Coming back online makes the request retry against the now running server, then answer
        // true and close the dialog.
        connectivity(true)
        awaitResult()
        assertEquals(listOf(true), results)
        assertFalse(dialog.isShowing)
    }
}
