/*
 * Walks the user through joining a remote game session: the engine is configured and checked, the
 * player enters a name and a seven-character code, the device connects and registers the code, and
 * after a handshake the game activity is launched. Control moves through the engine's delegate
 * callbacks: onResume attaches this activity and calls refresh, configure leads to didConfigure
 * and checkState, Connect leads to didConnect, register leads to didRegister, and the handshake
 * leads to didReceiveHandshakeResponse. The button handlers and these callbacks share the
 * registered flag and the playerName and code fields, and most failure paths go through showError,
 * which resets the form.
 */
package com.sylario.popota.scenes.games.popodescida.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sylario.java.remotegameinterface.engine.IRemoteGameInterfaceEngineDelegate;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceAvailability;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceConfiguration;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceEngine;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceError;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceState;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceStatus;
import com.sylario.popota.R;

public class PopoDescidaRemoteRegistrationActivity extends Activity implements
		IRemoteGameInterfaceEngineDelegate {

	public static final String LOG_TAG = "RGI";

	/**
	 * Obtained once in onCreate via getDefaultEngine with the application context; this activity
	 * is attached as its delegate only between onResume and onPause.
	 */
	private RemoteGameInterfaceEngine remoteGameInterfaceEngine;

	private ImageView progressBar;
	private ImageButton backImageButton;
	private ImageButton connectButton;
	private ImageButton startGameButton;
	private EditText playerNameEditText;
	private EditText codeEditText;
	private ScrollView inputLayout;
	private RelativeLayout startGameRelativeLayout;
	
	/**
	 * Captured from the text fields when Connect passes validation; code is sent by didConnect,
	 * and playerName is used by startGame for both the start message and the game intent.
	 */
	private String playerName;
	private String code;
	/**
	 * Set in didRegister and cleared by showError. While set, turning the device to landscape
	 * launches the game.
	 */
	boolean registered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		remoteGameInterfaceEngine = RemoteGameInterfaceEngine
				.getDefaultEngine(getApplicationContext());

		setContentView(R.layout.popodescida_remote_registration_layout);

		inputLayout = (ScrollView) findViewById(R.id.input_layout);
		playerNameEditText = (EditText) findViewById(R.id.video_wall_registration_player_name_edit_text);
		codeEditText = (EditText) findViewById(R.id.video_wall_registration_code_edit_text);
		progressBar = (ImageView) findViewById(R.id.video_wall_registration_progressbar);
		connectButton = (ImageButton) findViewById(R.id.video_wall_registration_connect_button);
		startGameButton = (ImageButton) findViewById(R.id.video_wall_registration_start_game_button);
		backImageButton = (ImageButton) findViewById(R.id.back_image_button);

		backImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setConnectButtonListeners();
		setStartGameButtonListeners();

		// Gets a click listener only in didReceiveHandshakeResponse, when auto-rotate is off;
		// showError removes it again.
		startGameRelativeLayout = (RelativeLayout) findViewById(R.id.start_game_RelativeLayout);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Turning to landscape acts as the start gesture, but only once didRegister has set the
		// flag; before that, or after showError clears it, rotation does nothing here.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (registered) {
				startGame();
				Toast.makeText(this, "A carregar...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume starts from a blank screen with only the spinner showing; refresh then
		// decides whether to configure the engine or show the form.
		hideAllControls();

		progressBar.setVisibility(View.VISIBLE);

		try {
			// Added before refresh so that callbacks from configure or checkState reach this
			// activity; an exception is only logged, which leaves the spinner showing.
			remoteGameInterfaceEngine.addDelegate(this);

			refresh();
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Error: ", ex);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();

		try {
			// Detaches so callbacks stop updating this activity's views while it is in the
			// background; a failure here is ignored.
			remoteGameInterfaceEngine.removeDelegate(this);
		} catch (Exception ex) {

		}
	}

	public void didConfigure() {
		hideAllControls();

		progressBar.setVisibility(View.VISIBLE);

		try {
			RemoteGameInterfaceConfiguration configuration = remoteGameInterfaceEngine.getConfiguration();
			RemoteGameInterfaceAvailability availability = configuration.Availability;

			// Before or after the event window, the spinner is hidden and no controls are shown,
			// so the form stays unavailable; only Rockin availability goes on to checkState, which
			// is followed by didCheckState.
			if (availability.equals(RemoteGameInterfaceAvailability.BeforeEvent)) {
				progressBar.setVisibility(View.GONE);
			} else if (availability.equals(RemoteGameInterfaceAvailability.AfterEvent)) {
				progressBar.setVisibility(View.GONE);
			} else if (availability.equals(RemoteGameInterfaceAvailability.Rockin)) {
				remoteGameInterfaceEngine.checkState(this);
			}
		} catch (Exception ex) {
			// Any failure while reading the configuration also just hides the spinner.
			progressBar.setVisibility(View.GONE);
		}
	}

	public void didCheckState() {
		hideAllControls();

		RemoteGameInterfaceState state = remoteGameInterfaceEngine.getState();
		// AllOK reveals the name and code fields with Connect; when the device is not on the
		// required ad hoc access point, the network name and password are shown in a dialog
		// instead; any other state leaves every control hidden.
		switch (state) {
		case AllOK: {
			codeEditText.setVisibility(View.VISIBLE);
			playerNameEditText.setVisibility(View.VISIBLE);
			connectButton.setVisibility(View.VISIBLE);
			break;
		}
		case AdHocInfrastrucureAndNotConnectedToCorrectAccessPoint: {
			RemoteGameInterfaceConfiguration configuration = remoteGameInterfaceEngine
					.getConfiguration();

			// Placeholders are filled by plain replacement; for example, SSID net1 and password
			// abc give "Nome da Rede:\nnet1\n\nPassword:\nabc".
			String message = "Nome da Rede:\n{WIRELESS_NETWORK}\n\nPassword:\n{WIRELESS_PASSWORD}";
			message = message.replace("{WIRELESS_NETWORK}",
					configuration.AdHocAccessPointSSID).replace(
					"{WIRELESS_PASSWORD}",
					configuration.AdHocAccessPointPassword);
			showAlertError(message);
			break;
		}
		default:
			break;
		}
	}

	public void didNotConfigure(RemoteGameInterfaceError reason) {
		showError(getString(R.string.popodescida_remote_error_try_again), "", true);
		Log.d(LOG_TAG, "Did Not Configure");
	}

	public void didConnect() {
		Log.d(LOG_TAG, "Did Connect");

		try {
			// The code validated by the Connect handler is registered as soon as the connection is
			// reported; didRegister or didNotRegister follows.
			remoteGameInterfaceEngine.register(code);
		} catch (Exception e) {
			showError(getString(R.string.popodescida_remote_connection_ended), "", true);
		}
	}

	public void didNotConnect(Exception ex) {
		showError(getString(R.string.popodescida_remote_connection_ended), "", true);
	}

	public void didDisconnect(Exception ex) {
		Log.e(LOG_TAG, "Did Disconnect");

		showError(getString(R.string.popodescida_remote_connection_ended), "", true);
	}

	public void didRegister() {
		Log.i(LOG_TAG, "Did Register");

		try {

			// Set before the handshake is sent, so from this point a turn to landscape can start
			// the game.
			registered = true;

			// The handshake runs off the UI thread; if it fails, the engine is disconnected and
			// showError is posted back to the UI thread, because it touches views.
			new Thread(new Runnable() {
				public void run() {
					try {
						remoteGameInterfaceEngine.sendHandshake();
					} catch (Exception e) {
						remoteGameInterfaceEngine.disconnect();
						runOnUiThread(new Runnable() {
							public void run() {
								showError(getString(R.string.popodescida_remote_connection_ended), "", true);
							}
						});
					}
				}
			}).start();
		} catch (Exception ex) {
			new Thread(new Runnable() {
				public void run() {
					remoteGameInterfaceEngine.disconnect();
				}
			}).start();
			showError(getString(R.string.popodescida_remote_connection_ended), "", true);
		}
	}

	public void didNotRegister(Exception ex) {
		
		// Unlike showError, this leaves the fields as the Connect handler set them; it hides the
		// spinner, re-enables Connect and disconnects the engine so the next tap connects afresh.
		progressBar.setVisibility(View.GONE);
		connectButton.setClickable(true);
		remoteGameInterfaceEngine.disconnect();
		
		// Uses the exception's message when there is one, otherwise a fallback string, and appends
		// the try-again suffix.
		showAlertError(((ex != null) ? ex.getMessage() : getString(R.string.popodesicda_remote_error_copy)) + getString(R.string.popodescida_remote_try_again_suffix));
	}

	public void didReceiveHandshakeResponse() {
		hideAllControls();

		// The whole input form is hidden, leaving only the start button.
		inputLayout.setVisibility(View.GONE);
		startGameButton.setVisibility(View.VISIBLE);
		startGameButton.setClickable(true);

		try {
			// ACCELEROMETER_ROTATION is 1 when auto-rotate is on; with any other value, turning
			// the device will not change orientation, so a toast explains the alternative and a
			// tap on the start layout starts the game.
			int orientationSetting = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
			if (orientationSetting != 1) {

				Toast toast = Toast.makeText(this,
						getString(R.string.popodescida_remote_locked_screen_start),
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				startGameRelativeLayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startGame();
							}
						});
			}
		} catch (Settings.SettingNotFoundException e) {
			// If the setting is missing, only the start button remains as a way to start.
			e.printStackTrace();
		}
	}

	/**
	 * Scores and finish results are not used on this screen.
	 */
	public void didReceiveScore(float score) {

	}

	public void didReceiveFinish(int score, int items, int penalties) {

	}

	/**
	 * Ends any registration, so neither a turn nor a tap starts the game. When back is true, the
	 * input form and Connect are restored so the user can retry.
	 */
	private void showError(String title, String message, boolean back) {
		registered = false;
		startGameRelativeLayout.setOnClickListener(null);
		hideAllControls();

		if (back) {
			inputLayout.setVisibility(View.VISIBLE);
			playerNameEditText.setVisibility(View.VISIBLE);
			codeEditText.setVisibility(View.VISIBLE);
			connectButton.setVisibility(View.VISIBLE);
			connectButton.setClickable(true);
		}

		showAlertError(title + getString(R.string.popodescida_remote_try_again_suffix));
	}

	private void refresh() {

		hideAllControls();

		// Resets the engine on every resume, then branches on its status and state. A Newborn
		// engine is configured against a fixed host and port, and didConfigure continues the flow.
		// A missing or non-AllOK state only shows the spinner. An AllOK state shows the form at
		// once and checks the state again.
		remoteGameInterfaceEngine.reset();

		hideAllControls();

		connectButton.setClickable(true);

		RemoteGameInterfaceStatus status = remoteGameInterfaceEngine.getStatus();
		RemoteGameInterfaceState state = remoteGameInterfaceEngine.getState();

		if (status.equals(RemoteGameInterfaceStatus.Newborn)) {
			Log.d(LOG_TAG, "Configuring...");

			progressBar.setVisibility(View.VISIBLE);
			remoteGameInterfaceEngine.configure(
					PopoDescidaRemoteRegistrationActivity.this,
					"rgi.game-server.example", 1935);
		} else if (state == null || !state.equals(RemoteGameInterfaceState.AllOK)) {
			Log.d(LOG_TAG, "Checking state...");

			progressBar.setVisibility(View.VISIBLE);
		} else {
			remoteGameInterfaceEngine.checkState(PopoDescidaRemoteRegistrationActivity.this);

			Log.d(LOG_TAG, "Good to go.");

			playerNameEditText.setVisibility(View.VISIBLE);
			codeEditText.setVisibility(View.VISIBLE);
			connectButton.setVisibility(View.VISIBLE);
			connectButton.setClickable(true);
		}
	}

	private void setStartGameButtonListeners() {
		startGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startGame();
			}
		});
	}

	/**
	 * The start message is sent on a worker thread while the game activity is launched and this
	 * activity finishes straight away, so the UI never waits for the server.
	 */
	private void startGame() {
		try {
			Intent intent = new Intent(this,
					PopoDescidaRemoteGameActivity.class);
			// The game activity receives the player name under the player_name key.
			intent.putExtra("player_name",
					playerName);

			new Thread(new Runnable() {
				public void run() {
					try {
						remoteGameInterfaceEngine.sendStartGame(playerName);
					} catch (Exception ex) {
						Log.e(LOG_TAG, "Error occurred: ", ex);
						runOnUiThread(new Runnable() {
							public void run() {
								showError(getString(R.string.popodescida_remote_error_try_again),
										"", true);
							}
						});
					}
				}
			}).start();

			startActivity(intent);

			finish();
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Error occurred: ", ex);
			showError(getString(R.string.popodescida_remote_error_try_again), "", true);
		}
	}

	/**
	 * Every message, including the network instructions, appears under the same incomplete-data
	 * title; OK only dismisses the dialog.
	 */
	private void showAlertError(String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(R.string.popodescida_remote_incomplete_data);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
	}
	private void setConnectButtonListeners() {
		connectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				playerName = playerNameEditText.getText().toString();
				code = codeEditText.getText().toString();

				// The name must be non-empty and the code exactly seven characters; for example,
				// "ABC1234" passes and "ABC123" shows the missing-code alert. Nothing is trimmed,
				// so spaces count.
				if (playerName.length() == 0) {
					showAlertError(getString(R.string.popodescida_remote_missing_player_name));
				} else if (code.length() != 7) {
					showAlertError(getString(R.string.popodescida_remote_missing_code));
				} else {
					hideAllControls();
					connectButton.setClickable(false);

					// Host and port are read from the engine's current configuration on the UI
					// thread and captured as finals for the background task.
					final String fHost = remoteGameInterfaceEngine
							.getConfiguration().Endpoint;
					final int fPort = remoteGameInterfaceEngine
							.getConfiguration().Port;

					// The fields stay visible, with the spinner and a disabled Connect, while the
					// connection is attempted.
					playerNameEditText.setVisibility(View.VISIBLE);
					codeEditText.setVisibility(View.VISIBLE);

					progressBar.setVisibility(View.VISIBLE);
					connectButton.setVisibility(View.VISIBLE);
					connectButton.setClickable(false);

					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// Closes the soft keyboard and moves focus off the text fields.
					imm.hideSoftInputFromWindow(playerNameEditText
							.getApplicationWindowToken(), 0);
					connectButton.requestFocus();

					// connect runs in doInBackground; an exception is kept in ex and reported in
					// onPostExecute on the UI thread, while success continues through didConnect.
					new AsyncTask<Void, Void, Void>() {

						Exception ex;

						@Override
						protected Void doInBackground(Void... params) {
							try {
								remoteGameInterfaceEngine.connect(fHost, fPort);
							} catch (Exception e) {
								ex = e;
							}
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							if (ex != null) {
								showError(
										getString(R.string.popodescida_remote_connection_ended),
										"", true);
							}
						}
					}.execute();

				}
			}
		});
	}

	/**
	 * INVISIBLE rather than GONE keeps each control's space in the layout, so the others don't
	 * shift. inputLayout is not touched here; only the handshake and showError change it.
	 */
	private void hideAllControls() {
		connectButton.setVisibility(View.INVISIBLE);
		startGameButton.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		playerNameEditText.setVisibility(View.INVISIBLE);
		codeEditText.setVisibility(View.INVISIBLE);
	}

}
