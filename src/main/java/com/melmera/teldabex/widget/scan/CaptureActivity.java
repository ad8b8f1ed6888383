/*
 * Opens the default camera onto a preview surface and runs each preview frame through a ZXing
 * reader until one decodes. Preview starts only when the surface exists, camera permission is
 * granted and no camera is open; surfaceCreated, the permission result and onResume each try it,
 * so whichever comes last succeeds. The first decoded text sets handled, releases the camera and
 * goes to handleResult, after which the activity finishes. onPause and surfaceDestroyed release
 * the camera when the screen pauses or the surface goes away.
 */
package com.melmera.teldabex.widget.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.personalcenter.ScanPersonActivity;
import com.teldabex.app.libbusiness.common.config.UrlConfig;

/**
 * 扫一扫：相机预览，逐帧识别二维码/条形码。识别出网址时打开扫码页面（可下单），其他内容以提示显示。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 301;

    /**
     * One reader serves every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set on the first successful decode. It stops further frame processing and keeps onResume
     * from reopening the camera.
     */
    private boolean handled = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void initParameter() {
        SurfaceView preview = (SurfaceView) findViewById(R.id.sv_capture_preview);
        preview.getHolder().addCallback(this);
        // The surface callback is registered whether or not permission is already held, so preview
        // can start once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty result array counts as a refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPreview();
            } else {
                Toast.makeText(this, R.string.capture_no_camera, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        stopPreview();
    }

    /**
     * Guards against opening twice and against opening before the surface or the permission
     * exists.
     */
    private void startPreview() {
        if (camera != null || holder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none; that case joins the failure path below.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // Turns the on-screen preview 90 degrees for portrait; the frame data given to
            // onPreviewFrame is not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases whatever was opened before the failure, then tells the user and closes.
            stopPreview();
            Toast.makeText(this, R.string.capture_no_camera, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void stopPreview() {
        if (camera != null) {
            // The callback is removed first, so no frame is delivered for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames still queued after a success are dropped.
        if (handled || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            handled = true;
            stopPreview();
            handleResult(text);
        }
    }

    /**
     * Decodes one NV21 preview frame; null when the frame holds no readable code.
     */
    String decode(byte[] yuv, int width, int height) {
        try {
            // The whole frame is the scan area, and only its luminance plane is read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Clears the reader state so the next frame starts fresh, whether or not this one
            // decoded.
            reader.reset();
        }
    }

    /**
     * A web address opens in the scan page, ScanPersonActivity (extras "result", the address, and
     * "type", "teldabex" for a page of the app's own shop), where an order can be placed; any other
     * text is shown to the user.
     */
    void handleResult(String text) {
        String trimmed = text.trim();
        if (isWebAddress(trimmed)) {
            Intent intent = new Intent(this, ScanPersonActivity.class);
            // Addresses that begin with the shop base address are marked as the app's own; others
            // get an empty type.
            intent.putExtra("type", trimmed.startsWith(UrlConfig.shopBase) ? "teldabex" : "");
            intent.putExtra("result", trimmed);
            startActivity(intent);
        } else {
            Toast.makeText(this, trimmed, Toast.LENGTH_LONG).show();
        }
        // Both branches end the scan screen.
        finish();
    }

    static boolean isWebAddress(String text) {
        String lower = text.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful scan the camera stays closed even when the activity comes back.
        if (!handled) {
            startPreview();
        }
    }
}
