/*
 * Rewrites a notification's arguments before the original notify call runs. Game package names in
 * the arguments are replaced, and the tag, channel id and group get a "<gamePackage>#" prefix.
 * Icons are adjusted, the content PendingIntent's token is cleared, and the small icon id is set
 * to the host application's. If no Notification is among the arguments, the call goes through
 * after only the package and tag changes.
 */
package com.vellenor

import android.app.Notification
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import androidx.core.graphics.drawable.toBitmap
import java.lang.reflect.Method

object NotificationFixHook : ProxyHandlerBase<Any?>(4), HookHandler<Any?, Method, Array<Any?>?, TriFunction<Any?, Method, Array<Any?>?, Any?>, Any?> {

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?, original: TriFunction<Any?, Method, Array<Any?>?, Any?>): Any? {
        ArgumentSanitizer.replaceAllGamePackages(args)

        if (args != null && args.size > 2) {
            val tag = args[2]
            if (tag is String) {
                // For example, the tag "score" for game package a.b becomes "a.b#score", so tags
                // from different games do not clash.
                args[2] = PhantomSdk.phantomRuntime.gamePackageName + "#" + tag
            }
        }

        val notificationIndex = ArgumentSanitizer.indexOfInstance(args, Notification::class.java, 0, 0, 6)

        if (notificationIndex == -1) {
            return original.apply(proxy, method, args)
        }

        val notification = args!![notificationIndex] as Notification

        val fixerCallback = RemoteViewFixerHolder.fixerCallback
        // A notification with a custom contentView is dropped: null is returned and the original
        // is never called, unless a fixer callback exists and reports it handled. Notifications
        // without a contentView always continue.
        if ((fixerCallback == null || !fixerCallback.onHandle(notification)) && notification.contentView != null) {
            return null
        }

        // Channel ids exist only from O onward. The prefixed id is written through a reflected
        // field, and if that field is missing the id stays unchanged.
        if (AndroidVersionChecker.INSTANCE.isAtLeastO() && !TextUtils.isEmpty(notification.getChannelId())) {
            val channelId = PhantomSdk.phantomRuntime.gamePackageName + "#" + notification.getChannelId()
            val channelField = NotificationReflector.INSTANCE.getChannelIdField()
            channelField?.set(notification, channelId)
        }

        if (!TextUtils.isEmpty(notification.getGroup())) {
            val group = PhantomSdk.phantomRuntime.gamePackageName + "#" + notification.getGroup()
            val groupField = NotificationReflector.INSTANCE.getGroupKeyField()
            groupField?.set(notification, group)
        }

        // From M onward, icons are Icon objects and go to fixIconDrawable. Before M, the branch
        // below runs only for a custom content view with a nonzero icon whose layout is not a
        // system notification layout.
        if (AndroidVersionChecker.INSTANCE.isAtLeastM()) {
            ArgumentSanitizer.fixIconDrawable(notification.getSmallIcon())
            val largeIcon = notification.getLargeIcon()
            if (largeIcon != null) {
                ArgumentSanitizer.fixIconDrawable(largeIcon)
            }
        } else if (notification.contentView != null &&
            notification.icon != 0 && !SystemNotificationLayouts.layoutIds().contains(notification.contentView.getLayoutId())) {

            val gameApp = PhantomSdk.phantomRuntime.gameApplication
            if (gameApp != null) {
                val resources = gameApp.getResources()
                if (resources != null) {
                    // The icon id is looked up in the game application's resources and drawn at
                    // iconLevel. If rendering throws, no bitmap is made and the rest of this block
                    // is skipped.
                    val drawable = resources.getDrawable(notification.icon)
                    drawable.setLevel(notification.iconLevel)

                    val bitmap = try {
                        drawable.toBitmap(config = Bitmap.Config.ARGB_4444)
                    } catch (ignored: Throwable) {
                        null
                    }

                    if (bitmap != null) {
                        val iconRef = ResourceIdRef.INSTANCE.getIconRef()
                        val iconId = iconRef?.get()
                        // The bitmap goes into the view whose id ResourceIdRef supplies; a null id
                        // throws here.
                        notification.contentView.setImageViewBitmap(iconId!!, bitmap)

                        if (notification.largeIcon == null) {
                            // On builds whose display string starts with EMUI, or whose
                            // ro.build.version.emui property contains EmotionUI, a missing large
                            // icon is filled with the same bitmap.
                            val display = Build.DISPLAY
                            val isEmui = display.uppercase().startsWith("EMUI", false)
                            val shouldFallback = if (isEmui) {
                                true
                            } else {
                                val emuiProp = SystemPropertiesRefs.propertyGetter()?.invoke("ro.build.version.emui")
                                emuiProp != null && emuiProp.contains("EmotionUI", false)
                            }

                            if (shouldFallback) {
                                notification.largeIcon = bitmap
                            }
                        }
                    }
                }
            }
        }

        val contentIntent = notification.contentIntent
        if (contentIntent != null) {
            ArgumentSanitizer.clearPendingIntentToken(contentIntent)
        }

        notification.icon = PhantomSdk.hostRuntime.hostApplication.applicationInfo.icon
        return original.apply(proxy, method, args)
    }
}
