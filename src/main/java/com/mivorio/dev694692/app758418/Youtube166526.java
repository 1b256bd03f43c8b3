/*
 * Sets up a video list screen on top of YouTubeActivityBase. Its overrides supply the layout, the
 * analytics title and type, the toolbar title, the adapter and a set of fixed grid and decoration
 * values. After the superclass onCreate runs, it looks up a top and a bottom refresh layout. A
 * pull on the top one calls refreshFeed(), and a pull at the bottom calls loadFeed(true, true).
 * The same two fields are read again by onRefreshStarted and onRefreshFinished to switch the
 * spinners on and off, so they are state shared between setup and the refresh callbacks.
 */
package com.mivorio.dev694692.app758418;

import android.os.Bundle;
import android.support.v4.widget.BottomSwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

import unnamed.DisplayUtils;
import unnamed.ItemBindingUtils;
import unnamed.YouTubeItemBindingUtils;
import unnamed.VideoListAdapter;

public class Youtube166526 extends YouTubeActivityBase {
    /**
     * Static, so a single binder serves every instance of this class and survives the activity
     * being recreated; getItemBindingUtils creates it on demand.
     */
    private static YouTubeItemBindingUtils bindingUtils;
    /**
     * One checker is shared by all instances, and only isParentReachable uses it.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // Asks the shared checker whether the parent for the "material" key can be reached from
        // this activity.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from the nav_videos_material string array resource, not from
        // code.
        return getResources().getStringArray(R.array.nav_videos_material);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.title_videos_material);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_xml);
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // The first call creates the binder. Every later call, from this or any other instance,
        // returns that same object.
        if (bindingUtils == null) {
            bindingUtils = new YouTubeItemBindingUtils();
        }
        return bindingUtils;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        // These layout and decoration overrides return fixed constants; nothing here changes them
        // by orientation or data.
        return 180;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        return 5;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected float getDecorationSize() {
        return 4;
    }


    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "YouTube";
    }

    /**
     * Both fields are set in onCreate and stay null when the layout lacks the matching view, which
     * is why every use checks for null.
     */
    private SwipeRefreshLayout topRefreshLayout;
    private BottomSwipeRefreshLayout bottomRefreshLayout;

    @Override
    protected final String getRefreshTitle() {
        return getString(R.string.androfire_refreshing);
    }

    @Override
    protected final void onRefreshFinished() {
        // The top spinner is cleared immediately, whichever pull started the refresh.
        if (topRefreshLayout != null) {
            topRefreshLayout.setRefreshing(false);
        }

        if (bottomRefreshLayout != null) {
            // The delayed step runs only when the bottom layout is refreshing and the list exists.
            // Otherwise the bottom indicator is left unchanged here.
            if (bottomRefreshLayout.refreshing && recyclerView != null) {
                // Hide the bottom indicator and scroll a little to reveal the newly loaded items.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // This runs about 350 ms after posting and reads both fields at that
                        // moment, not at posting time.
                        bottomRefreshLayout.setRefreshing(false);
                        // The vertical offset is 64.0f passed through DisplayUtils.dpToPx with
                        // this activity as context; the horizontal offset is 0.
                        recyclerView.smoothScrollBy(0, DisplayUtils.dpToPx(Youtube166526.this, 64.0f));
                    }
                }, 350);
            }
        }
    }

    @Override
    protected final void onRefreshStarted() {
        // Only the top spinner is switched on here; the bottom spinner is left untouched.
        if (topRefreshLayout != null) {
            topRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view lookups below run only after the superclass onCreate has returned.
        super.onCreate(savedInstanceState);


        // The toolbar title uses the same string resource as the analytics title.
        setToolbarTitle(R.string.title_videos_material);

        topRefreshLayout = findViewById(R.id.refresh_layout);
        if (topRefreshLayout != null) {
            topRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            // A top pull goes to refreshFeed(); the spinner is cleared later in
                            // onRefreshFinished.
                            refreshFeed();
                        }
                    }
            );
        }

        bottomRefreshLayout = findViewById(R.id.refresh_layout_bottom);
        if (bottomRefreshLayout != null) {
            bottomRefreshLayout.setOnBottomRefreshListener(
                    new BottomSwipeRefreshLayout.OnBottomRefreshListener() {
                        @Override
                        public final void onBottomRefresh() {
                            // A bottom pull calls loadFeed with both flags true; the delayed task
                            // in onRefreshFinished later hides its spinner.
                            loadFeed(true, true);
                        }
                    }
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The global menu is inflated before super runs, and super's return value decides whether
        // the menu is shown.
        inflater.inflate(R.menu.global, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This override and the two that follow only delegate, so all state and resume handling
        // stays with the superclass.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each call builds a new adapter tied to this activity, always with the fixed "16:9"
        // argument.
        return new VideoListAdapter(this, "16:9");
    }
}
