/*
 * Shared LiveData of NetworkState: getOrCreate builds one on its first call and returns that same
 * object afterwards.
 */
package app.network

import androidx.lifecycle.MutableLiveData

class NetworkStateLiveData : MutableLiveData<NetworkState>() {
    companion object {
        var instance:NetworkStateLiveData ?=null
        fun getOrCreate():NetworkStateLiveData = instance ?: NetworkStateLiveData().also { instance = it }
    }
}
