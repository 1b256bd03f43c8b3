/*
 * Lists the stored videos of one channel and keeps the list in step with a background feed sync.
 * onCreate reads the channel id and feed URL from the activity's manifest meta-data, sets up a
 * grid whose column count follows the screen width, and fills it from the feed provider; it starts
 * a full refresh when nothing is stored yet. A receiver listens for the sync's starting and
 * processed broadcasts for this screen's URL, shows the refresh title as the toolbar subtitle
 * while a sync runs, and requeries the rows each time. The Up button goes to the first reachable
 * parent screen.
 */
package com.mivorio.dev694692.app758418;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import unnamed.CursorItemAdapter;
import unnamed.DividerItemDecoration;
import unnamed.ItemBindingUtils;
import unnamed.YouTubeFeedContract;

/**
 * A screen that lists the videos of one feed. Its feed URL and channel id are the meta-data
 * feed.url and feed.channel_id of its activity in the manifest.
 */
public abstract class YouTubeActivityBase extends MivorioActivity
{
  /**
   * Actions of the sync broadcasts this screen listens for; the receiver expects each to carry the
   * feed's URL in the URL extra.
   */
  private static final String ACTION_STARTING = "com.mivorio.dev694692.app758418.intent.action.FEED_STARTING";
  private static final String ACTION_PROCESSED = "com.mivorio.dev694692.app758418.intent.action.FEED_PROCESSED";

  protected RecyclerView recyclerView;
  private CursorItemAdapter adapter;
  /**
   * Both are set from manifest meta-data in onCreate; the id filters the provider query, and both
   * go to the service with each load.
   */
  private long channelId;
  private String feedUrl;

  private final BroadcastReceiver feedReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      // Broadcasts about other feeds are ignored, so a screen reacts only to syncs of its own URL.
      if (!feedUrl.equals(intent.getStringExtra("URL")))
        return;
      // Any action other than starting counts as finished; the filter admits only the two actions.
      boolean starting = ACTION_STARTING.equals(intent.getAction());
      if (starting)
        onRefreshStarted();
      else
        onRefreshFinished();
      if (getSupportActionBar() != null)
        getSupportActionBar().setSubtitle(starting ? getRefreshTitle() : null);
      // Requeries on both events, so the list shows whatever the provider holds when a sync starts
      // and again when it ends.
      loadRows();
    }
  };

  protected abstract boolean isParentReachable();

  protected abstract String getActivityTitleForAnalytics();

  protected abstract String getActivityTypeForAnalytics();

  protected abstract void setContentView();

  public abstract ItemBindingUtils getItemBindingUtils();

  /** The text the screen shows while its feed refreshes. */
  protected abstract String getRefreshTitle();

  protected abstract void onRefreshStarted();

  protected abstract void onRefreshFinished();

  protected abstract boolean getHandleCustomWindowColor();

  protected abstract float getDecorationSize();

  protected abstract int getDecorationType();

  protected abstract int getLayoutMinSpans();

  protected abstract int getLayoutMaxSpansPortrait();

  protected abstract int getLayoutMaxSpansLandscape();

  protected abstract int getLayoutColumns();

  protected abstract boolean getLayoutMatchNaturalSpanSize();

  protected abstract float getLayoutMinSpanSize();

  protected abstract float getLayoutMaxSpanSize();

  protected abstract boolean isToolbarEnabled();

  protected abstract int getLayoutStyle();

  protected abstract boolean isDetailActivity();

  protected abstract RecyclerView.Adapter createAdapter();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView();
    try
    {
      // The meta-data comes from this activity's own manifest entry, so each subclass can name a
      // different feed; getInt gives 0 when feed.channel_id is absent.
      Bundle settings = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
      channelId = settings.getInt("feed.channel_id");
      feedUrl = settings.getString("feed.url");
    }
    catch (PackageManager.NameNotFoundException e)
    {
      // Creation stops with an unchecked exception if the activity cannot find its own manifest
      // entry.
      throw new IllegalStateException(e);
    }

    if (isToolbarEnabled())
    {
      // Up is shown only when the subclass says a parent can be reached; pressing it is handled in
      // onOptionsItemSelected.
      setSupportActionBar(findViewById(R.id.toolbar));
      getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
    }

    recyclerView = findViewById(R.id.recycler_view);
    // The column count is fixed at creation from the current width and orientation; see
    // getSpanCount.
    recyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
    recyclerView.addItemDecoration(new DividerItemDecoration(this));
    // The subclass's adapter must be a CursorItemAdapter or the cast throws; its binder is set
    // before the adapter is attached, so the first bind has one.
    adapter = (CursorItemAdapter) createAdapter();
    adapter.bindingUtils = getItemBindingUtils();
    recyclerView.setAdapter(adapter);

    IntentFilter filter = new IntentFilter(ACTION_STARTING);
    filter.addAction(ACTION_PROCESSED);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    // From API 33 a runtime receiver must state whether other apps may send to it;
    // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
    if (Build.VERSION.SDK_INT >= 33)
      registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    else
      registerReceiver(feedReceiver, filter);

    // Stored rows show first; a sync starts right away only when this channel has no stored rows.
    loadRows();
    if (adapter.getItemCount() == 0)
      refreshFeed();
  }

  @Override
  protected void onDestroy()
  {
    // Undoes the registration made in onCreate; changeCursor(null) closes the last cursor and
    // empties the list.
    unregisterReceiver(feedReceiver);
    adapter.changeCursor(null);
    super.onDestroy();
  }

  /**
   * Columns that fit the screen's width at the min span size, at least the min spans and at most
   * the orientation's max.
   */
  private int getSpanCount()
  {
    // Example: 411 dp wide in portrait, min span size 180, min spans 1, portrait max 3: fit is 2,
    // min(3, 2) is 2, max(1, 2) gives 2 columns. The min spans win even over a smaller max.
    Configuration configuration = getResources().getConfiguration();
    int max = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? getLayoutMaxSpansLandscape() : getLayoutMaxSpansPortrait();
    int fit = (int) (configuration.screenWidthDp / getLayoutMinSpanSize());
    return Math.max(getLayoutMinSpans(), Math.min(max, fit));
  }

  private void loadRows()
  {
    // Only this channel's rows, newest pubdate first by the column's text order; changeCursor
    // closes the cursor this one replaces.
    adapter.changeCursor(getContentResolver().query(YouTubeFeedContract.EntryContract.ENTRIES_URI, null,
        "channel_id = ?", new String[] { String.valueOf(channelId) }, "pubdate DESC"));
  }

  protected void setToolbarTitle(int titleId)
  {
    setTitle(titleId);
  }

  /** Reloads the whole feed, removing the videos no longer in it. */
  public void refreshFeed()
  {
    // A full reload: not the next page, and the service is asked to drop stored videos missing
    // from the result.
    loadFeed(false, true);
  }

  public void loadFeed(boolean nextPage, boolean removeItemsNotInFeed)
  {
    // The service gets the feed's id and URL and both flags as extras; the list changes only when
    // the receiver requeries.
    startService(new Intent(this, YouTubeService.class).putExtra("CHANNEL_ID", channelId).putExtra("URL", feedUrl)
        .putExtra("NEXT_PAGE", nextPage).putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeItemsNotInFeed));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      // The same lookup that isParentReachable uses: the first listed class, other than this one,
      // that is an activity of the app.
      String parent = new ParentChecker().findParent(this);
      if (parent != null)
      {
        // CLEAR_TOP with SINGLE_TOP returns to an existing parent instance in the task and drops
        // the screens above it, rather than stacking a new copy; this screen then finishes.
        startActivity(new Intent().setClassName(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
      }
      // Home is consumed even when no parent is found, so it then does nothing.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
