/*
 * Saves notification display settings (channel name, small icon, color) into the private
 * "NotyPref" preferences and subscribes the device to Firebase Cloud Messaging topics, logging
 * whether each subscription succeeded. The methods share no state, so they can be called in any
 * order.
 */
package aani.brothers.noty

import android.content.Context
import android.util.Log

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.google.firebase.messaging.FirebaseMessaging

@Keep
object Aanibrothers {
    @Keep
    @JvmStatic
    fun configureNotification(
        context: Context,
        channelName: String,
        @DrawableRes smallIcon: Int,
        @ColorInt notificationColor: Int
    ) {

        val pref = context.getSharedPreferences("NotyPref", Context.MODE_PRIVATE).edit()
        // The scope function returns the editor, so the trailing apply() queues all three writes
        // to disk asynchronously.
        pref.apply {
            putString("channelName", channelName)
            putInt("smallIcon", smallIcon)
            putInt("notificationColor", notificationColor)
        }.apply()

    }

    @Keep
    @JvmStatic
    fun subscribeNotification(context: Context) {
        // For example, package com.example.app gives the topic general_com_example_app.
        val packageName = context.packageName.replace(".", "_")
        FirebaseMessaging.getInstance().subscribeToTopic("general_$packageName").addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d("Aanibrothers", "'general' Subscribe failed")
            } else {
                Log.d("Aanibrothers", "'general' Subscribed")
            }
        }
    }

    @Keep
    fun subscribeNotification(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d("Aanibrothers", "'$topic' Subscribe failed")
            } else {
                Log.d("Aanibrothers", "'$topic' Subscribed")
            }
        }
    }
}
