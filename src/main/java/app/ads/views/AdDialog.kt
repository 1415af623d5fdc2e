/*
 * Shows a full-screen dialog for one advertised app that cannot be cancelled, next to the host
 * app's own icon and label. onCreate picks the content: the first remote advertise item when
 * custom ads are enabled and one exists, otherwise an item loaded from the app's assets, whose
 * images are read from the asset folder. Every button dismisses the dialog. In the remote case the
 * action buttons first open the store page for the item's package. In the asset case they first
 * make a dismiss tracking call.
 */
package app.ads.views

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import adhandler.AdManager
import app.ui.binding.DownloadItemBinding
import think.outside.the.box.AppClass
import think.outside.the.box.model.AdvertiseListItem

class AdDialog(
    context: Context,
    themeAppopenDialog: Int
) : Dialog(context, themeAppopenDialog) {

    /**
     * Returns the display size in pixels, which onCreate uses as the window's width and height.
     */
    private fun getScreenSize(context: Context): Point {
        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(point)
        return point
    }

    private fun getAppName(context: Context, packageName: String): String {
        // Stays empty when the package is not found, so the label view shows no text instead of
        // the lookup failing the dialog.
        var appName = ""
        try {
            val packageManager: PackageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            appName = packageManager.getApplicationLabel(applicationInfo) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return appName
    }

    lateinit var binding: DownloadItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside touches cannot close the dialog; only the click handlers set
        // below dismiss it.
        setCancelable(false)

        window?.let { w ->
            val attributes = w.attributes
            attributes?.let { lp ->
                lp.width = getScreenSize(context).x
                lp.height = getScreenSize(context).y
            }
            // The changed attributes are set back on the window so the full-screen size takes
            // effect; the transparent background lets the layout draw its own shape.
            w.setAttributes(attributes)
            w.setBackgroundDrawableResource(android.R.color.transparent)
        }

        val cm = AdManager
        val item = cm.getFirstAdvertiseItem()
        // The asset item is loaded on every creation, even when the remote item ends up being
        // shown.
        val fallBack = cm.loadAdvertiseListFromAssets()
        // Example: custom ads enabled but no first item gives false, so the asset branch runs.
        val shouldShow = cm.isCustomAdsEnabled() && (item != null)
        when (shouldShow) {
            true -> {
                binding.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                binding.titleView.setTextColor(ColorStateList.valueOf(Color.parseColor(cm.getNativeColor())))
                // Both branches show the host app's own icon and label; only the advertised item's
                // content and click actions differ.
                val appIcon = AppClass.applicationContext().packageManager.getApplicationIcon(AppClass.applicationContext().packageName)
                binding.thumbnailView.setImageDrawable(appIcon)
                binding.detailView.text = getAppName(AppClass.applicationContext(), AppClass.applicationContext().packageName)
                // Remote images load from the item's URLs; shouldShow already required a non-null
                // item to reach this branch.
                Glide.with(AppClass.applicationContext()).load(item?.appLogo).into(binding.iconView)
                Glide.with(AppClass.applicationContext()).load(item?.appBanner).into(binding.badgeView)
                binding.labelView.text = item?.appName
                binding.subtitleView.text = item?.appShortDecription
                binding.footerLayout.setOnClickListener { onCancelClick(this@AdDialog, it) }
                binding.titleView.setOnClickListener { onInstallClick(item, this@AdDialog, it) }
                binding.contentLayout.setOnClickListener { onDownloadClick(item, this@AdDialog, it) }
            }
            false -> {
                binding.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cm.getBannerColor())))
                binding.titleView.setTextColor(ColorStateList.valueOf(Color.parseColor(cm.getNativeColor())))
                val appIcon = AppClass.applicationContext().packageManager.getApplicationIcon(AppClass.applicationContext().packageName)
                binding.thumbnailView.setImageDrawable(appIcon)
                binding.detailView.text = getAppName(AppClass.applicationContext(), AppClass.applicationContext().packageName)
                // Asset file names are prefixed with the asset URI root, so an appLogo of logo.png
                // loads from the app's assets folder.
                Glide.with(AppClass.applicationContext())
                    .load("file:///android_asset/${fallBack.appLogo}")
                    .into(binding.iconView)
                Glide.with(AppClass.applicationContext())
                    .load("file:///android_asset/${fallBack.appBanner}")
                    .into(binding.badgeView)
                binding.labelView.text = fallBack.appName
                binding.subtitleView.text = fallBack.appShortDecription
                binding.footerLayout.setOnClickListener { onNoThanksClick(this@AdDialog, it) }
                binding.titleView.setOnClickListener { onDismissClick(this@AdDialog, it) }
                binding.contentLayout.setOnClickListener { onSkipClick(this@AdDialog, it) }
            }
        }
    }

    companion object {
        /**
         * The handlers live in the companion object, so the dialog is passed in, and they can
         * still call its private openStoreForPackage. Nothing opens when the item or its package
         * is null, but the dialog is dismissed either way.
         */
        private fun onInstallClick(fallBack: AdvertiseListItem?, dialog: AdDialog, it: View) {
            fallBack?.appPackageName?.let { pkg -> dialog.openStoreForPackage(pkg) }
            dialog.dismiss()
        }

        private fun onDownloadClick(fallBack: AdvertiseListItem?, dialog: AdDialog, it: View) {
            fallBack?.appPackageName?.let { pkg -> dialog.openStoreForPackage(pkg) }
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: AdDialog, it: View) {
            dialog.dismiss()
        }

        private fun onNoThanksClick(dialog: AdDialog, it: View) {
            dialog.dismiss()
        }

        private fun onDismissClick(dialog: AdDialog, it: View) {
            // Both action buttons of the asset branch record a dismiss through the helper before
            // closing, while the footer closes without it.
            QurekaAdHelper.trackDismiss()
            dialog.dismiss()
        }

        private fun onSkipClick(dialog: AdDialog, it: View) {
            QurekaAdHelper.trackDismiss()
            dialog.dismiss()
        }
    }

    private fun openStoreForPackage(packageName: String) {
        try {
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. If
            // no app handles the store scheme, the web store page opens instead.
            AppClass.applicationContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            AppClass.applicationContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
