/*
 * Checks and requests Android runtime permissions for camera, microphone, storage, location and
 * phone calls, from an Activity or a support Fragment. On API 23 and above each method compares
 * checkSelfPermission results with PERMISSION_GRANTED; when any permission is missing, it asks for
 * the whole group at once. The user's answer arrives later in the caller's
 * onRequestPermissionsResult, carrying the request code used here. Below API 23 most methods skip
 * the check, because permissions are granted at install. Return conventions differ between
 * methods, so read each one before relying on a true, false, "0" or "1".
 */
package com.melmera.teldabex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionManager {

    /**
     * Returns true when camera and microphone are both usable. On API 23 and above, a missing one
     * triggers a request with the caller's requestCode and a false result, so the caller should
     * continue in the permission callback.
     */
    public static  boolean allowCanvan(Activity activity ,int  requestCode){
        boolean done = true;
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int recordPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            // Either permission missing is enough to ask for both; Android prompts only for the
            // ones not yet granted.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, requestCode);
                done = false;
            }
        } else {
            PackageManager pm = activity.getPackageManager();
            // Below API 23 only RECORD_AUDIO is checked, through PackageManager.checkPermission
            // with the app's own package name; the camera is not checked at all.
            done = pm.checkPermission("android.permission.RECORD_AUDIO", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        return done;
    }

    /**
     * Returns true below API 23 or when CALL_PHONE is already granted; otherwise it requests
     * CALL_PHONE with code 100 and returns false.
     */
    public static  boolean getCallPhonePermission(Activity activity){
        boolean done = false;
        if (Build.VERSION.SDK_INT >= 23) {
            int callPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

            if(callPhonePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
            }else{
                done = true;
            }
        } else {
            done = true;
        }
        return done;
    }

    /**
     * Requests all seven permissions in one dialog if any is missing on API 23 and above, using
     * code 100. Nothing is returned, so callers learn the outcome only from the permission
     * callback.
     */
    public static  void getInitPermissionAll(Activity activity){

        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int recordPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            int locationWPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            int callPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED ||
                    writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED ||
                    locationPermission != PackageManager.PERMISSION_GRANTED || locationWPermission != PackageManager.PERMISSION_GRANTED ||
                    callPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE}, 100);
            }
        }
    }

    /**
     * 读写
     * @param activity
     * @return 发起了权限申请时返回 true
     */
    public static  boolean getInitPermissionReadWrite(Activity activity){
        boolean permissionPermit = false;
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

            // Either storage permission missing triggers the request. The result is true exactly
            // when a request was sent, which is the reverse of getDynamicsVersion.
            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                permissionPermit = true;
            }
        }
        return permissionPermit;
    }

    /**
     * 低版本或已获得全部权限时返回 true，否则申请权限并返回 false
     * @param activity
     * @return
     */
    public boolean getDynamicsVersion(Activity activity) {
        // Uses the same seven permissions and code 100 as getInitPermissionAll, but as an instance
        // method, so it needs a PermissionManager object.
        boolean permissionPermit = true;
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int recordPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            int locationWPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            int callPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED ||
                    writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED ||
                    locationPermission != PackageManager.PERMISSION_GRANTED || locationWPermission != PackageManager.PERMISSION_GRANTED ||
                    callPermission != PackageManager.PERMISSION_GRANTED) {
                // A false return here means the dialog is showing, not that the user refused.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE}, 100);
                permissionPermit = false;
            }
        }
        return permissionPermit;
    }


    /**
     * Returns "1" when the camera request was just sent and "0" when no request was needed, which
     * includes every call below API 23.
     */
    public String isCameraPermission(Activity activity){
        String permissionNo = "0";
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100);
                permissionNo = "1";
            }
        }
        return permissionNo;
    }

    public String isLocalPermission(Activity activity){
        String permissionNo = "0";
        if (Build.VERSION.SDK_INT >= 23) {
            int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                // Location uses request code 200, so the callback can tell it apart from the
                // code-100 requests; only fine location is asked for.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                permissionNo = "1";
            }
        }
        return permissionNo;
    }

    public String isCameraPermission(Fragment fragment){
        String permissionNo = "0";
        if (Build.VERSION.SDK_INT >= 23) {
            // fragment.getActivity() is used as the Context, so the fragment must be attached.
            // fragment.requestPermissions routes the answer to the fragment's own
            // onRequestPermissionsResult rather than the activity's.
            int cameraPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED ) {
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                permissionNo = "1";
            }
        }
        return permissionNo;
    }

    public String isHealthPermission(Fragment fragment) {
        String permissionNo = "0";
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA);
            int recordPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.RECORD_AUDIO);
            // Asks for camera and microphone together, as allowCanvan does, but through the
            // fragment and with a "0"/"1" result.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED) {
                 fragment.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 100);
                permissionNo = "1";
            }
        }
        return permissionNo;
    }

    public String isPushPermission(Fragment fragment) {
        String permissionNo = "0";
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA);
            int readPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Covers camera plus both storage permissions; any one of them missing re-requests all
            // three.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                permissionNo = "1";
            }
        }
        return permissionNo;
    }

    public String isPushPermission(Activity activity) {
        String permissionNo = "0";
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                // Activity.requestPermissions is the framework call that exists only from API 23,
                // which the SDK check above ensures. Code 2300 keeps this result apart from the
                // fragment version's code 100.
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2300);
                permissionNo = "1";
            }
        }
        return permissionNo;
    }

    //检查麦克风权限
    public boolean isVoicePermission () {
        // Below API 23 the microphone is probed by actually starting a 22050 Hz mono 16-bit
        // recording. On API 23 and above this returns true without any check, leaving the runtime
        // permission to the other methods.
        boolean isCanVoice = false;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                final int bufSize = AudioRecord.getMinBufferSize(
                        22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                AudioRecord audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, 22050,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufSize);
                audioRecord.startRecording();
                // A recorder that stays STOPPED after startRecording could not open the
                // microphone, so it is released and false is returned.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    audioRecord.release();
                    return false;
                }
                audioRecord.release();
            }
            isCanVoice = true;
        }catch (Exception ex){}
        return isCanVoice;
    }
}
