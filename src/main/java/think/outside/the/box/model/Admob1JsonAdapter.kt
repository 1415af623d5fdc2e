/*
 * Reads and writes Admob1 as a JSON object under its @Json key names, with one shared String
 * adapter handling all nine properties. fromJson records each key it sees by clearing a bit in a
 * mask. If all nine were seen it calls the constructor directly; otherwise it calls the synthetic
 * defaults constructor through reflection, so absent properties get their null defaults. That
 * constructor is looked up on first need and cached in a volatile field.
 */
package think.outside.the.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Admob1JsonAdapter(moshi: Moshi) : JsonAdapter<Admob1>(){


	/**
	 * Each key's position is the index selectName returns and the bit cleared in fromJson, so keep
	 * the two in step when editing.
	 */
	private  val options = JsonReader.Options.of(
			"RewardedVideo1",
			"AppID",
			"AppOpen1",
			"Interstitial1",
	 		"ad_loadAdIdsType",
			"Banner1",
			"Native1",
			"NativeBanner1",
			"ad_showAdStatus")
	
	private  val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "rewardedVideo1")

	@Volatile
	private var constructorRef: Constructor<Admob1>? = null

	override fun fromJson(reader: JsonReader): Admob1? {
		var rewardedVideo1: String? = null
		var appID: String? = null
		var appOpen1: String? = null
		var interstitial1: String? = null
		var adLoadAdIdsType: String? = null
		var banner1: String? = null
		var native1 : String? = null
		var nativeBanner1 : String? = null
		var adShowAdStatus: String? = null
		// Each property read clears its bit; -512 means all nine were present.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					rewardedVideo1 = stringAdapter.fromJson(reader)
					mask = mask and -2
				}
				1 -> {
					appID = stringAdapter.fromJson(reader)
					mask = mask and -3
				}
				2 -> {
					appOpen1 = stringAdapter.fromJson(reader)
					mask = mask and  -5
				}
				3 ->{
					interstitial1 = stringAdapter.fromJson(reader)
					mask = mask and -9
				}
				4 -> {
					adLoadAdIdsType = stringAdapter.fromJson(reader)
					mask = mask and -17
				}
				5 ->{
					banner1 = stringAdapter.fromJson(reader)
					mask = mask and -33
				}
				6 -> {
					native1 = stringAdapter.fromJson(reader)
					mask = mask and -65
				}
				7 -> {
					nativeBanner1 = stringAdapter.fromJson(reader)
					mask = mask and -129
				}
				8 -> {
					adShowAdStatus = stringAdapter.fromJson(reader)
					mask = mask and -257
				}
			}
		}
		reader.endObject()
		// -512 is -1 with bits 0 to 8 cleared. If only AppID is missing, bit 1 stays set and the
		// mask is -510, so the reflective path runs and appID takes its default null.
		return if (mask == -512) {
			Admob1(rewardedVideo1,appID,appOpen1,interstitial1,adLoadAdIdsType,banner1,native1,nativeBanner1, adShowAdStatus)
		} else {
			var constructor = constructorRef
		    if(constructor == null)
		    {
			   // Nine Strings, one Int mask and the marker match the synthetic constructor for
			   // nine parameters; adding a property changes this signature and the lookup then
			   // throws.
			   constructor = Admob1::class.java.getDeclaredConstructor(
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   String::class.java,
						   Integer.TYPE,
						   DefaultConstructorMarker::class.java,
				)
			   constructorRef = constructor
			}
			// The mask is passed unchanged so the constructor replaces each parameter whose bit is
			// still set with its default, ignoring the null passed for it.
			constructor.newInstance(rewardedVideo1, appID, appOpen1,interstitial1,adLoadAdIdsType,banner1,native1,nativeBanner1,adShowAdStatus,mask,null)
		}
	}

	/**
	 * Writes all nine keys in table order; a null Admob1 throws instead of writing JSON null.
	 */
	override fun toJson(writer: JsonWriter, admob1: Admob1?) {
		if(admob1 == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("RewardedVideo1")
		stringAdapter.toJson(writer, admob1.rewardedVideo1)
		writer.name("AppID")
		stringAdapter.toJson(writer, admob1.appID)
		writer.name("AppOpen1")
		stringAdapter.toJson(writer, admob1.appOpen1)
		writer.name("Interstitial1")
		stringAdapter.toJson(writer, admob1.interstitial1)
		writer.name("ad_loadAdIdsType")
		stringAdapter.toJson(writer, admob1.adLoadAdIdsType)
		writer.name("Banner1")
		stringAdapter.toJson(writer, admob1.banner1)
		writer.name("Native1")
		stringAdapter.toJson(writer, admob1.native1)
		writer.name("NativeBanner1")
		stringAdapter.toJson(writer, admob1.nativeBanner1)
		writer.name("ad_showAdStatus")
		stringAdapter.toJson(writer, admob1.adShowAdStatus)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(${"Admob1"})"
}
