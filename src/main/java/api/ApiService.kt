/*
 * Declares the Retrofit calls to the settings server and builds the client that runs them. create
 * gives OkHttp an interceptor that rethrows a network IOException as ApiException whenever
 * NetworkUtils still reports internet. It registers TextConverter before the Moshi converter;
 * Retrofit asks factories in the order added, so String results are read as raw text and
 * everything else is parsed by Moshi. baseUrl is read only inside create, so changing it affects
 * only services built afterwards.
 */
package api

import android.os.Handler
import android.os.Looper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import exceptions.ApiException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import photoeditor.com.makeupeditor.R
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import think.outside.the.box.AppClass
import think.outside.the.box.client.JSONObjectAdapter
import think.outside.the.box.model.ResponseRoot
import utils.NetworkUtils
import java.io.IOException
import java.lang.reflect.Type

/** The ad-settings server; its address is the string resource settings_base_url. */
interface ApiService {

    @GET("settings")
    fun getSettings(
        @Query("package") packageName: String,
        @Query("device_id") deviceId: String,
        @Query("code") secretCode: String,
        @Query("tag") videoTag: String,
        @Query("version_code") versionCode: String
    ): Call<ResponseRoot?>

    /** The promo JSON, as text, from the address the settings name. */
    @GET
    fun getPromo(@Url url: String): Call<String?>

    companion object {
        /** Plain text for String results; JSON through Moshi for the rest. */
        private object TextConverter : Converter.Factory() {
            /**
             * Returning null for any other type lets Retrofit fall through to the next factory;
             * string() reads the whole body into memory at once.
             */
            override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
                if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
        }

        /** The server's address: the string resource settings_base_url unless set here. */
        @JvmStatic
        var baseUrl: String? = null

        @JvmStatic
        fun create(): ApiService {
            val client = OkHttpClient.Builder()
                // A server that can't be reached while the device is online is an API failure,
                // not a missing connection.
                .addInterceptor { chain ->
                    try {
                        chain.proceed(chain.request())
                    } catch (e: IOException) {
                        if (NetworkUtils.isInternetAvailable()) throw ApiException("settings server unreachable", e)
                        throw e
                    }
                }
                .build()
            // Moshi tries adapters in the order added, so JSONObjectAdapter handles its type
            // before the reflective Kotlin factory sees it.
            val moshi = Moshi.Builder().add(JSONObjectAdapter).add(KotlinJsonAdapterFactory()).build()
            // Retrofit rejects a base URL whose path does not end in '/', and the relative path
            // settings is resolved against it.
            return Retrofit.Builder()
                .baseUrl(baseUrl ?: AppClass.app.getString(R.string.settings_base_url))
                .client(client)
                // results arrive on the main thread, as the no-internet dialog needs
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(TextConverter)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(ApiService::class.java)
        }
    }
}
