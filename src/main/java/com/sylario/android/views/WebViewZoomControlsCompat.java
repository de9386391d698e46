/*
 * A WebView subclass that shows or hides its zoom buttons according to one flag, which defaults to
 * true and is changed through setDisplayZoomControls. On API 11 and above it relies on the
 * settings' built-in zoom controls and their display flag. Below 11 it fetches the WebView's zoom
 * buttons controller by reflection at construction, and after every touch forces the controller's
 * zoom controls visible or gone to match the flag.
 */
package com.sylario.android.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Method;

public class WebViewZoomControlsCompat extends WebView {

	private ZoomButtonsController zoom_controll = null;
	boolean zoomControlsEnabled = true;

	public WebViewZoomControlsCompat(Context context) {
		super(context);
		getCompatControls();
	}

	public WebViewZoomControlsCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		getCompatControls();
	}

	public WebViewZoomControlsCompat(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		getCompatControls();
	}

	private void getCompatControls() {
		if(Build.VERSION.SDK_INT < 11){
			getControlls();
		}
	}

	/** 
	 * Sets whether the zoom controls will be displayed on the screen or not.
	 * 
	 * @param enabled A boolean value whether to enable or disable the controls
	 */
	public void setDisplayZoomControls(boolean enabled){
		 zoomControlsEnabled = enabled;
		 if(Build.VERSION.SDK_INT >= 11){
			 // Settings are written only when built-in zoom is off or the display flag differs, so
			 // repeating the same value changes nothing.
			 if(!getSettings().getBuiltInZoomControls() || getSettings().getDisplayZoomControls() != zoomControlsEnabled){
				 getSettings().setBuiltInZoomControls(true);
				 getSettings().setDisplayZoomControls(zoomControlsEnabled);
			 }
		 } else {
			 
			 // Retries the reflective lookup when the attempt made during construction left the
			 // controller null.
			 if(zoom_controll == null){
				 getControlls();
			 }
				 
			 
		 }
	}
	
	/*
	 * If the Build.VERSION is below 11 this method tries to receive the Objects, and Methods
	 */
	private  void getControlls(){
		Class<?> webview = null;
		Method method = null;
		try {
			webview =  Class.forName("android.webkit.WebView");
			method = webview.getMethod("getZoomButtonsController");
			// Any failure here is caught and printed, leaving zoom_controll null so the touch path
			// does nothing.
			zoom_controll  = (ZoomButtonsController) method.invoke(this, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		// Applied after the default touch handling
		setDisplayZoomControlsCompat(zoomControlsEnabled);
		// Reports every event as consumed, whatever the superclass returned.
		return true;
	}
	
	// show the buttons
	private void setDisplayZoomControlsCompat(boolean enabled){
		 // Visibility follows the zoomControlsEnabled field; the enabled parameter is not read.
		 if (zoom_controll != null && zoom_controll.getZoomControls() != null) {
			 if(zoomControlsEnabled){
				 if(zoom_controll.getZoomControls().getVisibility() != View.VISIBLE){
					 zoom_controll.getZoomControls().setVisibility(View.VISIBLE);
				 }
			 } else {
				 if(zoom_controll.getZoomControls().getVisibility() != View.GONE){
					 zoom_controll.getZoomControls().setVisibility(View.GONE);
				 }
			 }
		 }
	}
}
