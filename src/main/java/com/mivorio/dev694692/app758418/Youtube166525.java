/*
 * Shows the "safety home" video list as a grid under the "material" navigation parent. onCreate
 * sets the toolbar title and connects the top pull-to-refresh to refreshFeed and the bottom pull
 * to loadFeed. The base class's refresh callbacks turn the spinners on and off here and, after a
 * bottom load, scroll the list. The remaining overrides supply fixed grid, decoration and toolbar
 * settings, the shared item binder and a 16:9 VideoListAdapter.
 */
package com.mivorio.dev694692.app758418;

import android.os.Bundle;
import android.support.v4.widget.BottomSwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import unnamed.DisplayUtils;
import unnamed.ItemBindingUtils;
import unnamed.YouTubeItemBindingUtils;
import unnamed.VideoListAdapter;

public class Youtube166525 extends YouTubeActivityBase
{
  /**
   * Static, so all instances of this screen share one checker, which is always queried with the
   * "material" key.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
  /**
   * Static and created lazily by getItemBindingUtils, so every instance of this screen reuses the
   * same binder.
   */
  private static YouTubeItemBindingUtils itemBindingUtils;
  private SwipeRefreshLayout swipeRefreshLayout;
  private BottomSwipeRefreshLayout bottomSwipeRefreshLayout;

  @Override
  protected boolean isParentReachable()
  {
    return parentChecker.isParentReachable(this, "material");
  }

  @Override
  public String[] getParentClassNamesArray()
  {
    // The parent class names come from the nav_videos_material resource array.
    return getResources().getStringArray(R.array.nav_videos_material);
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    // Uses the same string resource that onCreate gives to setToolbarTitle.
    return getString(R.string.title_videos_safety_home);
  }

  @Override
  protected void setContentView()
  {
    setContentView(R.layout.activity_video_xml);
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "YouTube";
  }

  @Override
  public ItemBindingUtils getItemBindingUtils()
  {
    // The first call creates the binder and later calls return that same object.
    if (itemBindingUtils == null)
      itemBindingUtils = new YouTubeItemBindingUtils();
    return itemBindingUtils;
  }

  @Override
  protected final String getRefreshTitle()
  {
    return getString(R.string.refreshing_videos_safety_home);
  }

  @Override
  protected final void onRefreshFinished()
  {
    // Both layouts come from findViewById in onCreate, so either one may be null if the layout
    // lacks it.
    if (this.swipeRefreshLayout != null)
      this.swipeRefreshLayout.setRefreshing(false);
    // After a bottom refresh, scroll a little so the newly loaded items come into view.
    if ((this.bottomSwipeRefreshLayout != null) && (this.bottomSwipeRefreshLayout.refreshing) && (this.recyclerView != null))
      this.recyclerView.postDelayed(new Runnable()
      {
        @Override
        public final void run()
        {
          Youtube166525.this.bottomSwipeRefreshLayout.setRefreshing(false);
          Youtube166525.this.recyclerView.smoothScrollBy(0, DisplayUtils.dpToPx(Youtube166525.this, 64.0F));
        }
      }
      , 350L);
  }

  @Override
  protected final void onRefreshStarted()
  {
    // Only the top spinner is switched on here; the bottom one is left unchanged.
    if (this.swipeRefreshLayout != null)
      this.swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setToolbarTitle(R.string.title_videos_safety_home);
    this.swipeRefreshLayout = findViewById(R.id.refresh_layout);
    if (this.swipeRefreshLayout != null)
      this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
      {
        @Override
        public final void onRefresh()
        {
          // Pulling down at the top reloads the feed through refreshFeed.
          Youtube166525.this.refreshFeed();
        }
      });
    this.bottomSwipeRefreshLayout = findViewById(R.id.refresh_layout_bottom);
    if (this.bottomSwipeRefreshLayout != null)
      this.bottomSwipeRefreshLayout.setOnBottomRefreshListener(new BottomSwipeRefreshLayout.OnBottomRefreshListener()
      {
        @Override
        public final void onBottomRefresh()
        {
          // Pulling up at the bottom calls loadFeed with both flags set to true instead of calling
          // refreshFeed.
          Youtube166525.this.loadFeed(true, true);
        }
      });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The global menu is inflated first, and the superclass's return value then decides whether
    // the menu is shown.
    getMenuInflater().inflate(R.menu.global, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  protected float getDecorationSize()
  {
    return 4.0F;
  }

  @Override
  protected int getDecorationType()
  {
    return 1;
  }

  /**
   * The grid hooks return fixed values: at least 4 spans, at most 4 in portrait and 5 in
   * landscape, 4 columns and a minimum span size of 180.
   */
  @Override
  protected int getLayoutMinSpans()
  {
    return 4;
  }

  @Override
  protected int getLayoutMaxSpansPortrait()
  {
    return 4;
  }

  @Override
  protected int getLayoutMaxSpansLandscape()
  {
    return 5;
  }

  @Override
  protected int getLayoutColumns()
  {
    return 4;
  }

  @Override
  protected boolean getLayoutMatchNaturalSpanSize()
  {
    return true;
  }

  @Override
  protected float getLayoutMinSpanSize()
  {
    return 180.0F;
  }

  @Override
  protected float getLayoutMaxSpanSize()
  {
    return 0.0F;
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  protected int getLayoutStyle()
  {
    return 0;
  }

  @Override
  protected boolean isDetailActivity()
  {
    return false;
  }

  /**
   * These lifecycle overrides only call their superclass, so saving, restoring and resuming behave
   * exactly as in the base chain.
   */
  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
  }

  @Override
  protected void onRestoreInstanceState(Bundle bundle)
  {
    super.onRestoreInstanceState(bundle);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected RecyclerView.Adapter createAdapter()
  {
    // A new adapter is built on each call, always with the aspect string "16:9".
    return new VideoListAdapter(this, "16:9");
  }
}
