/*
 * Builds the parameters of a Facebook feed post for a game scene and posts a FacebookRunnable
 * carrying them to the activity's UI thread. When the caller passes no bundle, a fresh one is
 * filled by the configure method for that scene type. Each configure method writes the same five
 * keys from string resources and returns the bundle it was given. The caller's listener is wrapped
 * in a FacebookShareListener, which shows the status toasts and forwards each callback.
 */
package com.sylario.popota.managers.shareManager;

import android.app.Activity;
import android.os.Bundle;

import com.sylario.popota.R;
import com.sylario.popota.scenes.base.SceneType;
import com.facebook.android.Facebook;

/**
 * Shares the games on Facebook.
 * 
 * 
 */
public class FacebookShare {
	
	
	/**
	 * Adds two things to the SDK dialog callbacks: a hook that may replace the share parameters
	 * just before the dialog opens, and a callback for when no network is available.
	 */
	public interface FacebookShareDialogListener extends Facebook.DialogListener {
		/** Method called before opening Share dialog */
		public abstract Bundle beforeShare(Bundle params);
		
		public abstract void onConnectivityError();
	}
	
	
	
	/**
	 * A caller-supplied bundle is used unchanged and sceneType is then ignored. Otherwise
	 * sceneType must be non-null, since equals is called on it. A scene type with no branch below,
	 * such as APPCORE, leaves an empty bundle. The listener may be null, because the wrapper
	 * checks it before every forward.
	 */
	public static void share(SceneType sceneType, final Activity activity, Bundle bundle, FacebookShareDialogListener listener) {
		
		if (bundle == null) {
			
			bundle = new Bundle();
			
			if (sceneType.equals(SceneType.MAIN_MENU)) {
				bundle = configureBundleForIntroMenu(bundle, activity);
			} else if (sceneType.equals(SceneType.POPOESTILISTA)) {
				bundle = configureBundleForPopoEstilista(bundle, activity);
			} else if (sceneType.equals(SceneType.POPODESCIDA)) {
				bundle = configureBundleForPopoDescida(bundle, activity);
			} else if (sceneType.equals(SceneType.POPOBELEZA)) {
				bundle = configureBundleForPopoBelezaGeneral(bundle, activity);
			} else if (sceneType.equals(SceneType.POPOPUZZLE)) {
				bundle = configureBundleForPopoPuzzle(bundle, activity);
			} else if (sceneType.equals(SceneType.POPOPARAZZI)) {
				bundle = configureBundleForPopoParazzi(bundle, activity);
			}
		}
		
		// Connectivity is checked inside the runnable, so an offline device ends in
		// onConnectivityError rather than failing here.
		Runnable runnable = new FacebookRunnable(activity, bundle, new FacebookShareListener(activity, listener));
		// The dialog is built with the activity as context and must be shown from the UI thread.
		// runOnUiThread runs the runnable at once if already on that thread, and queues it
		// otherwise.
		activity.runOnUiThread(runnable);
	}
	
	
	/**
	 * Main menu share: picture, link, name, description and message become the feed dialog
	 * parameters that FacebookRunnable passes on.
	 */
	private static Bundle configureBundleForIntroMenu(Bundle bundle, final Activity activity) {
		bundle.putString("picture", activity.getString(R.string.facebook_share_image));
		bundle.putString("link", activity.getString(R.string.facebook_share_intro_menu_link));
		bundle.putString("name", activity.getString(R.string.facebook_share_intro_menu_name));
		bundle.putString("description", activity.getString(R.string.facebook_share_popoparazzi_inicio_message));
		bundle.putString("message", activity.getString(R.string.facebook_share_popoparazzi_inicio_message));
		return bundle;
	}
	
	/**
	 * Same five keys for the POPOPARAZZI scene, each read from its own string resource.
	 */
	private static Bundle configureBundleForPopoParazzi(Bundle bundle, final Activity activity) {
		bundle.putString("picture", activity.getString(R.string.facebook_share_popoparazzi_image));
		bundle.putString("link", activity.getString(R.string.facebook_share_popoparazzi_link));
		bundle.putString("name", activity.getString(R.string.facebook_share_popoparazzi_inicio_name));
		bundle.putString("description", activity.getString(R.string.share_facebook_popoparazzi_inicio_description));
		bundle.putString("message", activity.getString(R.string.facebook_share_popoparazzi_inicio_message));
		return bundle;
	}
	
	/**
	 * Same keys for POPOPUZZLE; description and message come from one shared resource.
	 */
	private static Bundle configureBundleForPopoPuzzle(Bundle bundle, final Activity activity){
		bundle.putString("picture", activity.getString(R.string.facebook_share_popopuzzle_image));
		bundle.putString("link", activity.getString(R.string.facebook_share_popopuzzle_link));
		bundle.putString("name", activity.getString(R.string.facebook_share_popopuzzle_inicio_name));
		bundle.putString("description", activity.getString(R.string.facebook_share_popopuzzle_inicio_message));
		bundle.putString("message", activity.getString(R.string.facebook_share_popopuzzle_inicio_message));
		return bundle;
	}
	
	/**
	 * Same keys for POPOBELEZA; description and message share one resource.
	 */
	private static Bundle configureBundleForPopoBelezaGeneral(Bundle bundle, final Activity activity){
		bundle.putString("picture", activity.getString(R.string.facebook_share_popobeleza_image));
		bundle.putString("link", activity.getString(R.string.faceboook_share_popobeleza_link));
		bundle.putString("name", activity.getString(R.string.facebook_share_popobeleza_inicio_name));
		bundle.putString("description", activity.getString(R.string.facebook_share_popobeleza_inicio_message));
		bundle.putString("message", activity.getString(R.string.facebook_share_popobeleza_inicio_message));
		return bundle;
	}
	
	/**
	 * Same keys for POPOESTILISTA; description and message share one resource.
	 */
	private static Bundle configureBundleForPopoEstilista(Bundle bundle, final Activity activity) {
		bundle.putString("picture", activity.getString(R.string.facebook_share_estilista_image));
		bundle.putString("link", activity.getString(R.string.facebook_share_estilista_link));
		bundle.putString("name", activity.getString(R.string.facebook_share_estilista_name));
		bundle.putString("description", activity.getString(R.string.facebook_share_estilista_message));
		bundle.putString("message", activity.getString(R.string.facebook_share_estilista_message));
		return bundle;
	}
	
	/**
	 * Same keys for POPODESCIDA; description and message share one resource.
	 */
	private static Bundle configureBundleForPopoDescida(Bundle bundle, final Activity activity) {
		bundle.putString("picture", activity.getString(R.string.facebook_share_descida_image));
		bundle.putString("link", activity.getString(R.string.facebook_share_descida_general_link));
		bundle.putString("name", activity.getString(R.string.facebook_share_descida_general_name));
		bundle.putString("description", activity.getString(R.string.facebook_share_descida_general_message));
		bundle.putString("message", activity.getString(R.string.facebook_share_descida_general_message));
		return bundle;
	}
}
