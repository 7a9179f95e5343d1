/*
 * Base screen that builds an edge-to-edge toolbar and then hands control to subclass hooks.
 * onCreate inflates the subclass layout and lets it read arguments. If a toolbar view exists, it
 * becomes the action bar, content is drawn under a transparent status bar with a dimmed overlay,
 * and the toolbar is grown by the status bar height so its items sit below the bar. setupViews and
 * setupListeners run last, after the toolbar and back button are wired.
 */
package app.toolbar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.util.AppUtils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

public abstract class ToolbarActivity extends BaseActivity {

	public TextView titleView;
    public ImageView backButton;
    public Toolbar toolbar;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		// Receives savedInstanceState, so it is null on a first launch; it runs before any view
		// lookup.
		readArguments(savedInstanceState);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		backButton = (ImageView) findViewById(R.id.btn_back);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			// Blanks the default title so only the centred custom title view shows.
			getSupportActionBar().setTitle("");
		
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			
			// OR-ing keeps existing flags while letting the layout extend behind the status bar.
			int visibility = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			window.getDecorView().setSystemUiVisibility(visibility);
			
			
			ViewGroup decor = (ViewGroup) window.getDecorView();
			// The first child of the content frame is the subclass's root layout, and its params
			// are FrameLayout ones because that frame is a FrameLayout.
			View child = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
			int statusBarHeight = AppUtils.getStatusBarHeight(window.getContext());
			if (child != null) {
				// Pull the content up under the transparent status bar
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
				child.setFitsSystemWindows(true);
				// E.g. a 72px status bar gives a topMargin of -72, moving the layout up by exactly
				// the bar's height.
				lp.topMargin = -statusBarHeight;
				child.setLayoutParams(lp);
			}
			
			// Dimmed overlay drawn behind the status bar
			final int darkBarAlpha = (int) (0.2 * 255);
			// Looking the overlay up by id first means a repeated setup reuses one view instead of
			// stacking another.
			View overlay = decor.findViewById(R.id.translucent_view);
			if (overlay == null) {
				overlay = new View(decor.getContext());
				overlay.setId(R.id.translucent_view);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(decor.getContext()));
				decor.addView(overlay, layoutParams);
			}
			// Alpha works out to 51 of 255, a 20% black tint over the status bar area.
			int color = Color.argb(darkBarAlpha, 0, 0, 0);
			overlay.setBackgroundColor(color);
		
			
			ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
			// Height and top padding grow together: a 56px toolbar under a 72px bar becomes 128px
			// with its items pushed down 72px.
			lp.height = lp.height + AppUtils.getStatusBarHeight(this);
			int paddingLeft = toolbar.getPaddingLeft();
			int paddingTop = toolbar.getPaddingTop();
			int paddingRight = toolbar.getPaddingRight();
			int paddingBottom = toolbar.getPaddingBottom();
			toolbar.setPadding(paddingLeft, paddingTop + AppUtils.getStatusBarHeight(this), paddingRight, paddingBottom);
			// Mode 0 makes the navigation icon finish the activity directly.
			this.toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 0));
			
			// A title view supplied by a subclass before this point is kept; otherwise the default
			// layout is inflated.
			if (titleView == null) {
				titleView = (TextView)getLayoutInflater().inflate(R.layout.layout_lock_toolbar_title, null);
			}
			getSupportActionBar().setCustomView(titleView, new ActionBar.LayoutParams(Gravity.CENTER));
			if (getTitle() != null) {
				// titleView is re-pointed to the toolbar_title view inside the custom view, so
				// text goes to that view.
				titleView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
				titleView.setText(getTitle());
			}
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setElevation(0.0F);
		}
		if (backButton != null) {
			// Mode 1 routes the back button through onBackPressed rather than finishing outright.
			backButton.setOnClickListener(new ToolbarClickListener(this, 1));
		}
		setupViews();
		setupListeners();
	}
	
	public abstract int getLayoutResId();
	
	public abstract void readArguments(Bundle data);
	
	public abstract void setupViews();
	
	public abstract void setupListeners();
	
}
