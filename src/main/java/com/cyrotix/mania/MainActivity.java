/*
 * Runs the libGDX game inside a full-screen Activity. onCreate builds a RelativeLayout that holds
 * the game view plus a LinearLayout banner slot pinned to the top centre. It creates an
 * AndroidResolver, which is also exposed through the static m_resolver, hands it to the game, and
 * sets the layout as the content view. Pause, stop and destroy are passed on to the resolver.
 * Resume is passed on only while the window has focus; otherwise it waits until
 * onWindowFocusChanged reports focus.
 */
package com.cyrotix.mania;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.t4t.jellydashmania.CyroTixMania;

public class MainActivity extends AndroidApplication {

	/**
	 * Static so other code can reach the resolver without this Activity; each onCreate replaces
	 * it.
	 */
	public static AndroidResolver m_resolver = null;
    
	CyroTixMania gameInstance = null;

	  RelativeLayout mainLayout = null;
	  LinearLayout bannerAdsLayout = null;
	  /**
	   * Set when onResume runs without focus and cleared once the resolver is resumed. For
	   * example, onResume with no focus sets it true, and a later focus gain calls resume once and
	   * sets it false.
	   */
	  private boolean _callResumeLatter = false;
	  /**
	   * Starts true, so an onResume that comes before any focus event resumes the resolver at
	   * once.
	   */
	  private boolean _hasFocus = true;
	  

	  
  @Override
	public void onCreate (Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	AndroidApplicationConfiguration config = new AndroidApplicationConfiguration ();
	config.useAccelerometer = false;
	config.useCompass = false;

	mainLayout = new RelativeLayout(this);
	

  	// Android requires requestWindowFeature to be called before setContentView, which is why it
  	// comes well before that call.
  	requestWindowFeature (Window.FEATURE_NO_TITLE);
   	getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
   	getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	
    bannerAdsLayout = new LinearLayout(this);

  	// Built before the game because the CyroTixMania constructor takes the resolver.
  	m_resolver = new AndroidResolver(this,bannerAdsLayout);
  	
  	gameInstance = new CyroTixMania (m_resolver);
	  	
    View gameView = initializeForView(gameInstance, config);
    
    // The game view is added first, so the banner that setBannerAdsView adds later is drawn on top
    // of it.
    mainLayout.addView(gameView);
    
     setBannerAdsView();
    
    setContentView(mainLayout);
    
    m_resolver.showBannerAds();
      
    
  }

  private void setBannerAdsView()
  {
	  if (bannerAdsLayout != null) { 
	  
	     // Clears any old children from the banner slot before it is filled again.
	     bannerAdsLayout.removeAllViews();
	     m_resolver.showBannerAds();
		  
	     RelativeLayout.LayoutParams bnrLayoutParam = new RelativeLayout.LayoutParams(
		          RelativeLayout.LayoutParams.WRAP_CONTENT,
		          RelativeLayout.LayoutParams.WRAP_CONTENT);
		  
		  bnrLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		  bnrLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		  mainLayout.addView(bannerAdsLayout, bnrLayoutParam);

	  }
  }
  
  @Override
	public void onStart() {
		super.onStart();
	}
  
  //======================================================================
	// Activity Life Cycle
	/**
	 * Called after activity is make visible for interaction to user. 
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		if(_hasFocus)
		{
			m_resolver.resume();
			_callResumeLatter = false;
		}
		else
			_callResumeLatter = true;
	}
    
	/**
	 * Called when the window gains or loses focus; runs a postponed resume.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		_hasFocus = hasFocus;
		if(_hasFocus && _callResumeLatter)
		{
			m_resolver.resume();
			_callResumeLatter = false;
		}
		
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Called after application is gone to background.
	 */
	@Override
	public void  onPause()
	{ 
		// The resolver is paused before the superclass pause runs.
		m_resolver.pause();
		super.onPause();
	}
	
	/**
	 *  Called after application is killed/destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		m_resolver.destroy();
		super.onDestroy();
	}
	
    @Override
	protected void onStop()
	{
		m_resolver.stop();
		super.onStop();
	}
}
