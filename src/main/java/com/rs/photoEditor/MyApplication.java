package com.rs.photoEditor;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.raizlabs.android.dbflow.config.FlowManager;

import downloader.DownloadManager;

import java.io.IOException;

import think.outside.the.box.AppClass;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Sets SplashActivity as the start class, initialises the database and downloader, and fetches the
 * advertising ID in the background.
 */
public class MyApplication extends AppClass {
    public static MyApplication instance;
    public static String advertisingId = "";

    //    fetches the device's advertising ID
    private void fetchAdvertisingId() {
        try {
            // This call blocks, so it must stay off the main thread. advertisingId stays "" until
            // it returns.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
            advertisingId = (adInfo != null ? adInfo.getId() : null);

        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ex) {
            // Google Play services could not be reached; advertisingId keeps its previous value
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setClass(SplashActivity.class);
        instance = this;

//        Initialize the database
        FlowManager.init(this);

        FlowManager.init(this);

        //        initialize DownloadManager
        DownloadManager.getInstance(this).init();
        appContext = this;

//fetch the advertising ID in the background
        AsyncTask.execute(MyApplication.this::fetchAdvertisingId);
    }

    private static MyApplication appContext;

}
