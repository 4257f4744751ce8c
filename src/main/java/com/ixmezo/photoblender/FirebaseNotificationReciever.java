package com.ixmezo.photoblender;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixmezo.photoblender.model.Post;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import th.com.blenderapril.R;

/**
 * Receives FCM messages and token refreshes. Only a message with a non-empty data map raises a
 * notification here.
 */
public class FirebaseNotificationReciever extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // A message with only a notification payload skips this branch and is just logged
            // below.
            prepareDataPayload();
            showNotification(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        sendTokenToServer(token);
    }

    private void prepareDataPayload() {

    }

    /**
     * Stores a renewed token on the signed-in user, as sign-in does. With nobody signed in nothing
     * is sent: the token goes up at the next sign-in.
     */
    private void sendTokenToServer(String token) {
        String uId = AuthUtils.getCurrentUserId();
        if (uId == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uId", uId);
            json.put("deviceToken", token);
            json.put("timestamp", System.currentTimeMillis());
            JSONObject fullRequest = new JSONObject();
            fullRequest.put("baseUrl", ServerUrls.urlCreateUpdateUser);
            fullRequest.put("queryParamsData", json);
            new JsonRequestTask(this, fullRequest, true).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "type" field picks the screen opened on tap. The intent starts as the welcome screen and
     * stays that way when a follow arrives with no signed-in user. A message without a type opens
     * the welcome screen too.
     */
    private void showNotification(Map<String, String> data) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        switch (data.get("type") == null ? "" : data.get("type")) {
            case "follow":
                String currentUser = AuthUtils.getCurrentUserId();
                if (currentUser != null) {
                    intent = new Intent(this, UserDetailActivity.class);
                    String followerId = data.get("followerId");
                    intent.putExtra("user_name", followerId);
                    // Tells the profile screen whether the follower is the signed-in user.
                    intent.putExtra("is_my_profile", followerId.equals(currentUser));
                    intent.putExtra("fromNotification", true);
                }
                break;
            case "remix":
            case "newPost":
            case "comment":
            case "like":
                try {
                    Post postObject = new Post();
                    // A parse failure is caught so the notification is still shown. In that case
                    // it opens the welcome intent set at the top, which has no extras.
                    postObject.parseMap(data);
                    intent = new Intent(this, SinglePostActivity.class);
                    intent.putExtra("postDataObject", postObject);
                    intent.putExtra("clickType", data.get("type"));
                    intent.putExtra("fromNotification", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("fromNotification", true);
        }
        // FLAG_ONE_SHOT lets this pending intent be sent only once. FLAG_UPDATE_CURRENT puts this
        // message's extras on a pending intent that an earlier notification left unsent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(data.get("message"))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing ID does not reset the importance the user chose,
            // so repeating this for every message keeps their settings.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Every notification uses ID 0, so each new one replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
