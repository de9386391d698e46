/*
 * Turns the phone into a controller for a remote game through RemoteGameInterfaceEngine. While the
 * controls panel shows, every accelerometer reading is remapped to the screen's rotation, scaled
 * to units of g and sent along with the held state of the A and B buttons. When the engine reports
 * a finish, sensing stops and the results panel shows score, collectibles and penalizations; from
 * there the player can start again, share, or go back to registration. Engine delegation and
 * sensor listening follow onResume and onPause, and a disconnect stops sensing and closes the
 * activity after a dialog.
 */
package com.sylario.popota.scenes.games.popodescida.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylario.java.remotegameinterface.engine.IRemoteGameInterfaceEngineDelegate;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceEngine;
import com.sylario.java.remotegameinterface.engine.RemoteGameInterfaceError;
import com.sylario.popota.R;

public class PopoDescidaRemoteGameActivity extends Activity implements IRemoteGameInterfaceEngineDelegate, SensorEventListener {

    public static final String LOG_TAG = "PopoDescida.R";
    public static final String PLAYER_NAME_EXTRA = "player_name";

    private RemoteGameInterfaceEngine remoteGameInterfaceEngine;
    private String playerName;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Written by the touch listeners on the UI thread and read by the threads that onSensorChanged
     * starts, so each send carries the state at the time that thread runs.
     */
    private boolean aButtonPressed = false;
    private boolean bButtonPressed = false;
    private ImageButton aButton;
    private ImageButton bButton;
    private ViewGroup controlsPanel;
    private ViewGroup resultsPanel;
    private ImageButton playAgainImageButton;
    private ImageButton shareImageButton;
    private ImageButton backImageButton;
    private TextView pointsTextView;
    private TextView penalizationsTextView;
    private TextView collectiblesTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteGameInterfaceEngine = RemoteGameInterfaceEngine.getDefaultEngine(getApplicationContext());
        setContentView(R.layout.popodescida_remote_game_layout);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        aButton = (ImageButton) findViewById(R.id.aButton);
        bButton = (ImageButton) findViewById(R.id.bButton);

        controlsPanel = (ViewGroup) findViewById(R.id.controls_panel);
        resultsPanel = (ViewGroup) findViewById(R.id.results_panel);

        collectiblesTextView = (TextView) findViewById(R.id.collectibles_text_view);
        penalizationsTextView = (TextView) findViewById(R.id.penalizations_text_view);
        pointsTextView = (TextView) findViewById(R.id.points_text_view);

        backImageButton = (ImageButton) findViewById(R.id.back_image_button);
        playAgainImageButton = (ImageButton) findViewById(R.id.play_again_button);
        shareImageButton = (ImageButton) findViewById(R.id.share_button);

        // The starting intent must carry extras; without them getExtras() returns null and
        // onCreate throws.
        playerName = getIntent().getExtras().getString(PLAYER_NAME_EXTRA);

        aButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean handled = false;
                if(view.equals(aButton)){
                    // Down and move mark the button held; up and every other action, cancel
                    // included, release it, so it counts as held only while a finger stays on it.
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            aButton.setSelected(true);
                            handled = true;
                            aButtonPressed = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        default:
                            aButton.setSelected(false);
                            handled = true;
                            aButtonPressed = false;
                            break;
                    }
                }
                return handled;
            }
        });

        bButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean handled = false;
                if(view.equals(bButton)){
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            bButton.setSelected(true);
                            handled = true;
                            bButtonPressed = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        default:
                            bButton.setSelected(false);
                            handled = true;
                            bButtonPressed = false;
                            break;
                    }
                }
                return handled;
            }
        });

        playAgainImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes didReceiveFinish: the controls come back and the accelerometer listener,
                // removed when results arrived, is registered again before the start request goes
                // out on a worker thread. A failed send disconnects the engine.
                resultsPanel.setVisibility(View.GONE);
                controlsPanel.setVisibility(View.VISIBLE);
                sensorManager.registerListener(PopoDescidaRemoteGameActivity.this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            remoteGameInterfaceEngine.sendStartGame(playerName);
                        } catch (Exception ex){
                            Log.e(LOG_TAG, "Error occurred while sending control data: ", ex);
                            remoteGameInterfaceEngine.disconnect();
                        }
                    }
                })).start();
            }
        });

        shareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            remoteGameInterfaceEngine.sendShare(playerName);
                        } catch (Exception ex){
                            Log.e(LOG_TAG, "Error occurred while sending control data: ", ex);
                            remoteGameInterfaceEngine.disconnect();
                        }
                    }
                })).start();
                // Hidden after one send so this button shares at most once; nothing in this
                // activity makes it visible again.
                shareImageButton.setVisibility(View.GONE);
            }
        });

        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sensing stops at once, while removing the delegate and disconnecting run on a
                // worker thread as the registration screen is started and this activity finishes.
                sensorManager.unregisterListener(PopoDescidaRemoteGameActivity.this);
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        remoteGameInterfaceEngine.removeDelegate(PopoDescidaRemoteGameActivity.this);
                        remoteGameInterfaceEngine.disconnect();
                    }
                })).start();
                startActivity(new Intent(PopoDescidaRemoteGameActivity.this, PopoDescidaRemoteRegistrationActivity.class));
                finish();
            }
        });

        // The activity opens on the controls; results appear only after didReceiveFinish.
        resultsPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: the activity is a delegate and sensor listener only while in the
        // foreground.
        remoteGameInterfaceEngine.addDelegate(this);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteGameInterfaceEngine.removeDelegate(this);
        sensorManager.unregisterListener(this);
    }

    /**
     * Engine callbacks with no work on this screen are left empty; only didReceiveFinish and
     * didDisconnect change the UI.
     */
    @Override
    public void didConfigure() {

    }

    @Override
    public void didNotConfigure(RemoteGameInterfaceError reason) {

    }

    @Override
    public void didConnect() {

    }

    @Override
    public void didCheckState() {

    }

    @Override
    public void didNotConnect(Exception error) {

    }

    @Override
    public void didReceiveFinish(int score, int collectibles, int penalizations) {
        // Unregistering stops control data for the finished round until the play-again button
        // registers the listener again.
        sensorManager.unregisterListener(this);
        resultsPanel.setVisibility(View.VISIBLE);
        controlsPanel.setVisibility(View.GONE);
        pointsTextView.setText(String.valueOf(score));
        penalizationsTextView.setText(String.valueOf(penalizations));
        collectiblesTextView.setText(String.valueOf(collectibles));
    }

    @Override
    public void didRegister() {

    }

    @Override
    public void didNotRegister(Exception error) {

    }

    @Override
    public void didReceiveHandshakeResponse() {

    }

    @Override
    public void didReceiveScore(float score) {

    }

    /**
     * Remaps raw accelerometer x and y to the screen's axes for a rotation index from 0 to 3, as
     * returned by Display.getRotation(); any other index throws ArrayIndexOutOfBoundsException.
     * eventValues needs at least three entries, and z is copied unchanged.
     */
    public static float[] adjustAccelOrientation ( int displayRotation, float[] eventValues){
        float [] adjustedValues = new float[3];
        // Each row gives the sign for output 0, the sign for output 1, the input index for output
        // 0 and the input index for output 1. For rotation 90 the row is {-1, -1, 1, 0}, so output
        // 0 is −values[1] and output 1 is −values[0].
        final int[][] axisSwap = {
                { 1,  -1,  0,  1     },     // ROTATION_0
                { -1,  -1,  1,  0     },     // ROTATION_90
                { -1,   1,  0,  1     },     // ROTATION_180
                { 1,   1,  1,  0 }  // ROTATION_270
        };
        int[] as = axisSwap[displayRotation];
        adjustedValues[0] = (float) as[0] * eventValues[  as[2] ];
        adjustedValues[1] =  (float) as[1] * eventValues[  as[3] ];
        adjustedValues[2] =  eventValues[2];
        return adjustedValues;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] remappedValues = adjustAccelOrientation(getWindowManager().getDefaultDisplay().getRotation(), sensorEvent.values);
            // Outputs 0 and 1 become y and x, with y negated, and all three are divided by
            // standard gravity so 1.0 means one g. At rotation 0 a reading of (2, 4.9, 8.5) remaps
            // to (2, −4.9, 8.5) and is sent as x ≈ −0.50, y ≈ −0.20, z ≈ 0.87.
            final float y = -remappedValues[0]/SensorManager.GRAVITY_EARTH;
            final float x = remappedValues[1]/SensorManager.GRAVITY_EARTH;
            final float z = remappedValues[2]/SensorManager.GRAVITY_EARTH;
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        remoteGameInterfaceEngine.sendControlData(x, y, z, aButtonPressed, bButtonPressed);
                    } catch (Exception ex){
                        Log.e(LOG_TAG, "Error occurred while sending control data: ", ex);
                    }
                }
            })).start();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Left empty so the system back key does nothing; the activity is left through the back image
     * button or the disconnect dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void didDisconnect(Exception error) {
        // Sensing stops first so no control data is sent while the dialog is up; the dialog's OK
        // button dismisses it and finishes the activity.
        sensorManager.unregisterListener(this);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.popodesicda_remote_error_copy));
        dialogBuilder.setMessage(getString(R.string.popodescida_remote_connection_ended));
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
