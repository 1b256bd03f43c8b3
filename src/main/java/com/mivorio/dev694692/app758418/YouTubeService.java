/*
 * Refreshes one YouTube feed for each incoming intent on the IntentService worker thread, reading
 * the channel id, URL and paging flags from the intent's extras. It broadcasts FEED_STARTING
 * first. For a full refresh it also stores the current timestamp under the channel id. It then
 * checks connectivity and hands the URL to the YouTubeSync method chosen by the URL's last path
 * segment. Afterwards it can prune stale entries, and it broadcasts FEED_PROCESSED once the shared
 * active-feed counter drops back to zero. Failures are reported as toasts through a Handler that
 * onCreate sets up on the main thread, so onCreate must run before any toast can appear.
 */
package com.mivorio.dev694692.app758418;

import android.Manifest;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import unnamed.NetworkUtils;
import unnamed.TimeUtils;
import unnamed.YouTubeSync;
import unnamed.YouTubeFeedContract;

public class YouTubeService
  extends IntentService
{
  /**
   * Static, so every instance shares it: it is raised after the starting broadcast and lowered
   * after the sync, and FEED_PROCESSED is sent only when it is back at 0.
   */
  private static int activeFeedCount = 0;
  /**
   * Keys both the stored refresh date and the row filter of the stale-entry delete.
   */
  private long channelId = -1L;
  private String feedUrl = "";
  /**
   * Stays null until onCreate runs; while it is null, showToast drops its message.
   */
  private Handler handler = null;

  public YouTubeService()
  {
    super("YouTubeService");
  }

  /**
   * Toasts are posted to the main-thread handler because onHandleIntent runs on a worker thread.
   */
  private void showToast(final String message)
  {
    if (this.handler != null) {
      this.handler.post(new ToastRunnable(message, getApplicationContext()));
    }
  }

  /**
   * An intent without extras does nothing at all: it sends no broadcast and leaves the counter
   * unchanged.
   */
  @Override
  protected void onHandleIntent(Intent intent)
  {
    Bundle extras = intent.getExtras();
    this.feedUrl = "";
    if (extras != null)
    {
      // Bundle.getLong yields 0 when CHANNEL_ID is absent.
      this.channelId = extras.getLong("CHANNEL_ID");
      this.feedUrl = extras.getString("URL");
      Intent startingIntent = new Intent();
      startingIntent.setAction("com.mivorio.dev694692.app758418.intent.action.FEED_STARTING");
      startingIntent.addCategory(Intent.CATEGORY_DEFAULT);
      startingIntent.putExtra("URL", this.feedUrl);
      // The STARTING flag is true here and false in the FEED_PROCESSED broadcast, which lets
      // receivers tell the two apart.
      startingIntent.putExtra("STARTING", true);
      sendBroadcast(startingIntent);
      activeFeedCount++;
      boolean nextPage = extras.getBoolean("NEXT_PAGE", false);
      // Taken before syncing starts; a later full refresh deletes this channel's entries whose
      // last_update is below this value.
      String refreshDate = TimeUtils.getCurrentTimestamp();
      // Only full refreshes record a date, stored under the channel id as text, so channel 42 is
      // written under the key "42".
      if (!nextPage)
      {
        String channelKey = String.valueOf(this.channelId);
        SharedPreferences preferences = getSharedPreferences("com.mivorio.dev694692.app758418.YouTubeRefreshDates", Context.MODE_PRIVATE);
        if (preferences != null)
        {
          SharedPreferences.Editor editor = preferences.edit();
          if (editor != null)
          {
            editor.putString(channelKey, refreshDate);
            // commit writes synchronously, which is acceptable here because this runs on the
            // worker thread.
            editor.commit();
          }
        }
      }
      ContentResolver contentResolver = getContentResolver();
      String url = this.feedUrl;
      boolean connected;
      // When the host is not already known to be reachable, the code falls back to the system's
      // active network; without the network-state permission it treats the device as offline.
      if (!NetworkUtils.isKnownReachable("http://www.youtube.com/"))
      {
        // The permission result is cached in NetworkUtils' static flags, so it is checked only
        // once.
        if (!NetworkUtils.permissionChecked)
        {
          NetworkUtils.hasNetworkStatePermission = getApplicationContext()
            .checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
          NetworkUtils.permissionChecked = true;
        }
        NetworkInfo networkInfo;
        if (NetworkUtils.hasNetworkStatePermission && (networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE))
            .getActiveNetworkInfo()) != null)
          connected = networkInfo.isConnected();
        else
          connected = false;
      }
      else
      {
        connected = true;
      }
      boolean synced = false;
      if (connected)
      {
        YouTubeSync youTubeSync = new YouTubeSync(this);
        long syncChannelId = this.channelId;
        // A missing URL, an empty URL or a missing API client counts as a failed sync without a
        // network call; each sync method checks the URL's key itself.
        if (url != null && !url.equals("") && youTubeSync.api != null)
        {
          Uri uri = Uri.parse(url);
          if (uri != null)
          {
            // The API endpoint is picked from the last path segment of the feed URL.
            int feedType;
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null && !lastPathSegment.equals(""))
            {
              if (lastPathSegment.equals("channels"))
                feedType = 0;
              else if (lastPathSegment.equals("playlistItems"))
                feedType = 1;
              else if (lastPathSegment.equals("search"))
                feedType = 2;
              else
                feedType = -1;
            }
            else
            {
              feedType = -1;
            }
            switch (feedType)
            {
              case 0:
                synced = youTubeSync.syncChannelUploads(uri, syncChannelId, contentResolver, nextPage);
                break;
              case 1:
                synced = youTubeSync.syncPlaylist(uri, syncChannelId, contentResolver, nextPage);
                break;
              case 2:
                synced = youTubeSync.syncSearch(uri, syncChannelId, contentResolver, nextPage);
                break;
              default:
                // An unrecognised segment, or none at all, sets a status on the sync object and
                // counts as a failed sync.
                youTubeSync.setStatus(51);
                synced = false;
                break;
            }
          }
          else
          {
            synced = false;
          }
        }
        else
        {
          synced = false;
        }
        // On any failure, including URL checks that never reach a sync method, the sync object's
        // statusMessage is shown.
        if (!synced)
          showToast(youTubeSync.statusMessage);
      }
      else
      {
        showToast(getString(R.string.youtube_no_network));
      }
      // Lowered whether or not the sync succeeded, so each raise made above is balanced.
      activeFeedCount--;
      // Pruning happens only after a successful full refresh, since a next page holds only part of
      // the feed and a failed or offline one refreshed nothing.
      if ((extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false)) && (!nextPage) && synced)
      {
        // For channel 7 and refreshDate T, this removes the rows with channel_id 7 and last_update
        // earlier than T.
        contentResolver.delete(YouTubeFeedContract.EntryContract.ENTRIES_URI, "channel_id= ? AND last_update < ?", new String[] { String.valueOf(this.channelId), refreshDate });
      }
      // The processed broadcast carries this intent's URL even when other feeds ran before it.
      if (activeFeedCount == 0)
      {
        Intent processedIntent = new Intent();
        processedIntent.setAction("com.mivorio.dev694692.app758418.intent.action.FEED_PROCESSED");
        processedIntent.addCategory(Intent.CATEGORY_DEFAULT);
        processedIntent.putExtra("URL", this.feedUrl);
        processedIntent.putExtra("STARTING", false);
        sendBroadcast(processedIntent);
      }
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // A Handler created in onCreate is bound to the main thread, which is where showToast's
    // runnables then run.
    this.handler = new Handler();
  }

  /**
   * Keeps the application context, which outlives the service, because the runnable may run after
   * the IntentService has stopped.
   */
  static final class ToastRunnable
    implements Runnable
  {
    private final String message;
    private final Context context;

    public ToastRunnable(String message, Context context)
    {
      this.message = message;
      this.context = context.getApplicationContext();
    }

    @Override
    public final void run()
    {
      // The null check means a missing context skips the toast instead of throwing.
      if (this.context != null)
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
  }
}
