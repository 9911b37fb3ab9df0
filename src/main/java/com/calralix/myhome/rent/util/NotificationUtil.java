/*
 * Gets or creates the app's notification channels and tells whether each kind of notification can
 * reach the user. Each isEnabled method except the app-wide one first calls its matching create
 * method, so checking a setting also registers that channel. It then requires app-wide
 * notifications on and that channel's importance not IMPORTANCE_NONE. Create methods look a
 * channel up by its string-resource id and build it only when missing, at high importance. The
 * bookmark-expiry channel also moves an ungrouped older channel into the bookmark group, keeping
 * it off if the user had turned it off.
 */
package com.calralix.myhome.rent.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.calralix.myhome.rent.R;

public class NotificationUtil {

    /**
     * Checks only the app-wide switch; per-channel settings are not consulted.
     */
    public static boolean isEnabledAllNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    public static boolean isEnabledNiftyNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Also registers the info channel here when it does not exist yet.
        NotificationChannel channel = createInfoNotificationChannel(context);
        return manager.areNotificationsEnabled() && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static NotificationChannel createInfoNotificationChannel(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        // The lookup by id comes first, so repeated calls return the existing channel with the
        // user's settings instead of building a new one.
        var channel = notificationManager.getNotificationChannel(context.getString(R.string.information_notification_channel_id));
        if (channel == null) {
            channel = new NotificationChannel(
                    context.getString(R.string.information_notification_channel_id),
                    context.getString(R.string.notification_ch_name_firebase),
                    NotificationManager.IMPORTANCE_HIGH
            );
            // Private lock-screen visibility is set on the info, recommend, newly-arrival and
            // attention channels when first built.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
        }
        // When just built, this is the local object, so its importance reads IMPORTANCE_HIGH.
        return channel;
    }

    public static boolean isEnabledRecommendNotification(Context context) {
        var manager = NotificationManagerCompat.from(context);
        var channel = createRecommendNotificationChannel(context);
        return manager.areNotificationsEnabled() && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static NotificationChannel createRecommendNotificationChannel(Context context) {
        var notificationManager = context.getSystemService(NotificationManager.class);

        // Same get-or-create pattern as the info channel, under the recommend id.
        var channel = notificationManager.getNotificationChannel(context.getString(R.string.recommend_notification_channel_id));
        if (channel == null) {
            channel = new NotificationChannel(
                    context.getString(R.string.recommend_notification_channel_id),
                    context.getString(R.string.notification_ch_name_recommend),
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }

    public static boolean isEnabledNewlyArrivalNotification(Context context) {
        var manager = NotificationManagerCompat.from(context);
        NotificationChannel channel = createNewlyArrivalNotificationChannel(context);
        return manager.areNotificationsEnabled() && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static NotificationChannel createNewlyArrivalNotificationChannel(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        // Same get-or-create pattern, under the newly-arrival id.
        var channel = notificationManager.getNotificationChannel(context.getString(R.string.newly_arrival_notification_channel_id));
        if (channel == null) {
            channel = new NotificationChannel(
                    context.getString(R.string.newly_arrival_notification_channel_id),
                    context.getString(R.string.notification_ch_name_newly_arrival),
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }

    public static boolean isEnabledAttentionBookmarkNotification(Context context) {
        var manager = NotificationManagerCompat.from(context);
        var attentionChannel = createBookmarkAttentionNotificationChannel(context);
        // Run only for its side effect: it makes sure the expiry channel exists and sits in the
        // bookmark group. Its importance does not affect the result.
        createBookmarkExpiredNotificationChannel(context);

        return manager.areNotificationsEnabled() && attentionChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static NotificationChannel createBookmarkAttentionNotificationChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        // Only the first creation registers the bookmark group; an existing attention channel is
        // returned without group changes.
        var attentionChannel = manager.getNotificationChannel(context.getString(R.string.bookmark_attention_notification_channel_id));
        if (attentionChannel == null) {
            attentionChannel = new NotificationChannel(
                    context.getString(R.string.bookmark_attention_notification_channel_id),
                    context.getString(R.string.notification_ch_name_bookmark_attention),
                    NotificationManager.IMPORTANCE_HIGH
            );
            attentionChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // The group is registered before the channel that names it is created.
            var channelGroup = new NotificationChannelGroup(
                    context.getString(R.string.notification_ch_category_id_bookmark),
                    context.getString(R.string.notification_ch_category_name_bookmark)
            );
            manager.createNotificationChannelGroup(channelGroup);
            attentionChannel.setGroup(context.getString(R.string.notification_ch_category_id_bookmark));
            manager.createNotificationChannel(attentionChannel);
        }
        return attentionChannel;
    }

    public static NotificationChannel createBookmarkExpiredNotificationChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        var expiredChannel = manager.getNotificationChannel(context.getString(R.string.bookmark_expiry_notification_channel_id));

        // Defaults to enabled; only an older ungrouped channel can change it.
        boolean isFavoriteEnable = true;
        // An expiry channel with no group is treated as the older form. Its enabled state is kept,
        // it is deleted, and a grouped one is built below under the same id. A grouped channel
        // skips both blocks and is returned as it is.
        if (expiredChannel != null && expiredChannel.getGroup() == null) {
            isFavoriteEnable = expiredChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            manager.deleteNotificationChannel(context.getString(R.string.bookmark_expiry_notification_channel_id));
            expiredChannel = null;
        }

        if (expiredChannel == null) {
            expiredChannel = new NotificationChannel(
                    context.getString(R.string.bookmark_expiry_notification_channel_id),
                    context.getString(R.string.notification_ch_name_favorite),
                    NotificationManager.IMPORTANCE_HIGH
            );

            var channelGroup = new NotificationChannelGroup(
                    context.getString(R.string.notification_ch_category_id_bookmark),
                    context.getString(R.string.notification_ch_category_name_bookmark)
            );
            manager.createNotificationChannelGroup(channelGroup);
            // Unlike the other channels, this one gets a description and no lock-screen visibility
            // setting.
            expiredChannel.setDescription(context.getString(R.string.notification_ch_desc_favorite));
            expiredChannel.setGroup(context.getString(R.string.notification_ch_category_id_bookmark));

            // Carries an earlier off setting over to the rebuilt channel. For example, an old
            // importance of IMPORTANCE_NONE gives isFavoriteEnable false, so the new channel
            // starts at IMPORTANCE_NONE instead of high.
            if (!isFavoriteEnable) {
                expiredChannel.setImportance(NotificationManager.IMPORTANCE_NONE);
            }

            manager.createNotificationChannel(expiredChannel);
        }
        return expiredChannel;
    }

    public static void deleteCVLocalNotificationChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Removes the channel with this fixed literal id only if it is registered; otherwise
        // nothing happens.
        if (manager.getNotificationChannel("CVNotification") != null) {
            manager.deleteNotificationChannel("CVNotification");
        }
    }
}
