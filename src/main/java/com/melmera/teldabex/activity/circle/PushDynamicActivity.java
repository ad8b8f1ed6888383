/*
 * Screen for writing a post that combines text, up to nine photos, topic labels and an optional
 * place name, then uploads and submits it. Photos come from a picker, the system camera, or a
 * camera-then-crop flow; each path stores paths in photos and calls resetImage to redraw the grid.
 * The grid is up to three rows of four thumbnails plus an add button. Label names picked in
 * another screen are inserted into the text, kept in mAtList and in pipe-joined static strings.
 * Publishing runs sendDatatoDB, which uploads the images in the background and then queues a
 * Volley save request through pushDynamic(String).
 */
package com.melmera.teldabex.activity.circle;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.h.a.model.LabelBo;
import com.h.a.request.PostSaveParams;
import com.h.a.request.PostSaveRequest;
import com.h.a.response.EmptyAckData;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.ImageItem;
import com.melmera.teldabex.utils.ImageUtil;
import com.melmera.teldabex.utils.PhotoUtils;
import com.melmera.teldabex.widget.LabelEditText;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * Views are bound by xUtils annotations. initView must build llRootParams and photoParams before
 * initParameter draws the first add-photo button, because every row and thumbnail uses them.
 */
public class PushDynamicActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar titleBar;
    @ViewInject(R.id.etShareContent)
    LabelEditText etShareContent;
    @ViewInject(R.id.llContent)
    LinearLayout llContent;
    private ColaProgress progressDialog;
    private Uri imageUri;                                           //原图的uri
    private Uri mOutPutFileUri;
    private Uri cropImageUri;                                       //裁剪后存储图片的uri
    /**
     * Fixed file the permission-checked camera flow writes to; each capture overwrites it before
     * being cropped into fileCropUri.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");            //创建用来存储照相后的图片的文件
    /**
     * The timestamp is taken when the activity is constructed, so each screen instance crops into
     * its own file name, reused for every crop on that screen.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/"+System.currentTimeMillis()+"crop_photo.jpg");   //创建用来存储裁剪后的图片的文件

    /**
     * Request codes for gallery, camera and crop results, matched in onActivityResult; 0xa2 routes
     * the crop output back into the grid.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;           //打开相册的requestCode
    private static final int CODE_CAMERA_REQUEST = 0xa1;          //打开相机的requestCode
    private static final int CODE_RESULT_REQUEST = 0xa2;            //裁剪图片的requestCode

    /**
     * Crop output size passed to PhotoUtils.cropImageUri together with a 1:1 aspect, giving square
     * 480x480 images.
     */
    private static final int output_X = 480;                        //裁剪图片的宽
    private static final int output_Y = 480;                        //裁剪图片的高
    /**
     * Label names inserted into the text, in insertion order; the text watcher colors them and the
     * key and click listeners treat each one as a single unit.
     */
    private List<String> mAtList = new ArrayList<>();
    /**
     * Spans currently applied to the text, kept so each edit can remove them before recoloring.
     */
    private ArrayList<ForegroundColorSpan> mColorSpans = new ArrayList<>();
    /**
     * Both place names are read once at construction; later location changes do not refresh them.
     */
    private String location_name = LocationHelper.getLocationName();
    private String short_Location_name = LocationHelper.getShortLocationName();
    /**
     * Static, so these pipe-delimited label names and ids outlive this instance; setListener and
     * pushDynamic(String) reset them to empty.
     */
    private static String label_name_inner = "";
    private static String label_id_inner = "";
    /**
     * Thumbnail edge in pixels: a quarter of the screen width minus 6dp, set in initView.
     */
    int width = 0;
    // 0 仅有添加图片按钮，1 已选择图片
    int type = 0;
    @ViewInject(R.id.tvLocal)
    TextView tvLocal;

    @ViewInject(R.id.switchLabel)
    TextView switchLabel; // 开关文本显示框
    @ViewInject(R.id.switchTrigger)
    RelativeLayout switchTrigger;  // 开关控制按钮
    RelativeLayout switchWrapper;  // 开关控件

    LinearLayout rl_tolocation;

    //线性布局。
    LinearLayout.LayoutParams llRootParams;

    // 弹出相册展示用的变量
    ArrayList<String> photos = null;

    /**
     * Permission request codes matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    /**
     * Up to three grid rows; at four slots each they hold nine photos plus the add button.
     */
    LinearLayout ll1, ll2, ll3;
    List<String> imgList = new ArrayList<String>();
    List<ImageItem> imageList = new ArrayList<ImageItem>();
    /**
     * offset is the row index, so i starts at offset*4 and each thumbnail previews its position in
     * the whole photos list; a tap on the second image of row 1 previews index 5.
     */
    private void addImageToLl(LinearLayout l, List<String> imgList, int offset){

        Iterator it = imgList.iterator();
        int i = offset * 4;
        while (it.hasNext()){
            final String img = (String)it.next();
            RoundImageView iv = new RoundImageView(this);
            //iv dynamic picture border
            iv.setBorderRadius(2);
            iv.setType(1);
            final int curPosition = i ;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImg(curPosition);
                }
            });
            l.addView(iv, photoParams);
           ImageUtils.display(iv, img, new ImageUtils.SimpleProgressListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // Width-to-height ratio rounded to two decimals, e.g. a 1200x800 bitmap gives
                    // "1.5".
                    String rate = new DecimalFormat("#.##").format((double)loadedImage.getWidth() / loadedImage.getHeight());
                    ImageItem iemt = new ImageItem();
                    iemt.setRate(rate);
                    iemt.setImagePath(img);
                    imageList.add(null);
                }
            });
            i++;
        }
    }
    /**
     * addL1, addL2 and addL3 each create one row, append it to llContent and fill it with that
     * row's slice of the paths.
     */
    private void addL1(ArrayList<String> imgPath, int i){
        ll1 = new LinearLayout(this);
        llContent.addView(ll1, llRootParams);
        imgList = getCurrLineImgs(0, imgPath);
        addImageToLl(ll1, imgList, i);
    }
    private void addL2(ArrayList<String> imgPath, int i){
        ll2 =new LinearLayout(this);
        llContent.addView(ll2, llRootParams);
        imgList = getCurrLineImgs(1, imgPath);
        addImageToLl(ll2, imgList, i);
    }
    private void addL3(ArrayList<String> imgPath, int i){
        ll3 =new LinearLayout(this);
        llContent.addView(ll3, llRootParams);
        imgList = getCurrLineImgs(2,imgPath);
        addImageToLl(ll3, imgList, i);
    }
    private List<String> getCurrLineImgs(int line, ArrayList<String> imges){
        int k = line * 4;
        int n = (line +1) * 4;
        List<String> res = null;
        if(imges.size() > n)
            res = imges.subList(k, n);
        else
            res =imges.subList(k, imges.size());
        return res;

    }
    /**
     * The add button reuses the thumbnail layout params so it lines up with the photos in the same
     * row.
     */
    private void addPicBtn(LinearLayout l) {

        RoundImageView iv = new RoundImageView(this);
        //iv dynamic picture border
        iv.setBorderRadius(2);
        iv.setType(1);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_dynamic_photo));
        iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //点击添加图片时，打开图片选择器
                choisePhoto();
            }
        });

        l.addView(iv, photoParams);
    }
    LinearLayout.LayoutParams photoParams;
    /**
     * Resets the grid to a single row holding only the add button; type 0 marks that no photo is
     * selected.
     */
    private void initAddPhoto() {
        type = 0;
        ll1 = new LinearLayout(this);
        llContent.addView(ll1, llRootParams);
        addPicBtn(ll1);

    }
    // 初始化添加图片按钮
    private void initAddPhotoImageBth() {
        // Same effect as initAddPhoto; resetImage uses it when it is given no paths.
        type = 0;
        ll1 = new LinearLayout(this);
        llContent.addView(ll1, llRootParams);
        addPicBtn(ll1);
    }


    @Override
    protected void initView() {
        // The Baidu map SDK is initialized before the layout is set.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_push_dynamic);
        rl_tolocation = (LinearLayout)findViewById(R.id.rl_tolocation);
        //判定开关按钮
        switchWrapper = (RelativeLayout)findViewById(R.id.switchWrapper);

        // The launching intent chooses the first action: "1" opens the photo picker, any other
        // value opens a camera, and no value just shows the form.
        String type = getIntent().getStringExtra("type");
        if (type != null){
            if (type.equals("1")){
                choisePhoto();
            } else {
                // Below API 24 the camera can be given a plain file Uri; from 24 on, file Uris in
                // intents are rejected, so the FileProvider route after the permission check is
                // used.
                if (Build.VERSION.SDK_INT<24){
                    callSystemCanvas();
                }
                else {
                    autoObtainCameraPermission();
                }


            }
        }


        //定义线性布局
        llRootParams = new LinearLayout.LayoutParams(MyApplication.screenWidth, MyApplication.screenWidth/4);

        llRootParams.setLayoutDirection(LinearLayout.HORIZONTAL);
        width = MyApplication.screenWidth/4 - CommonUtils.dip2px(this, 6);
        photoParams = new LinearLayout.LayoutParams(
                width, width);
        photoParams.leftMargin = CommonUtils.dip2px(this,5);
        photoParams.topMargin = CommonUtils.dip2px(this,5);

    }

    @Override
    protected void initParameter() {
        titleBar.setCenterText("");
        titleBar.setRightText("发布");
        titleBar.setTvBackVisible(true);
        titleBar.setIvBackVisible(false);
        // The right title text is the publish action; it validates the text first and then starts
        // the upload task.
        titleBar.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushDynamic();
            }
        });
        tvLocal.setText(location_name);
        initAddPhoto();
        setListener();
    }


    /**
     * Drops all rows and forgets the row references so resetImage can rebuild from scratch;
     * addPicBtn checks ll2 and ll3 for null.
     */
    private void resetView() {
        llContent.removeAllViews();
        ll1 = ll2 = ll3 = null;
    }
    @Override
    protected void updateTheme(String skinType) {
        // For skin "3" the location text is gray when no place name was found and uses the normal
        // text color otherwise.
        if ("3".equals(_skinType)) {
            if (TextUtils.isEmpty(location_name)){
                tvLocal.setTextColor(getResources().getColor(R.color.color_gray_b8));
            }else {
                tvLocal.setTextColor(getResources().getColor(R.color.text));
            }


        }
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED; the camera and gallery flows refuse
     * to run without it.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Runs the upload. onPreExecute shows the progress dialog; doInBackground returns an empty
     * string on success, in which case onPostExecute leaves the dialog for the Volley callbacks to
     * close.
     */
    private class sendDatatoDB extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progressDialog = new ColaProgress(PushDynamicActivity.this, R.style.ColaProgress).show(PushDynamicActivity.this, "正在发布...", true, false, null);
        }
        @Override
        protected String doInBackground(String... path) {
            String sendMessage = "";
            try {

                // Each selected photo is decoded and rewritten through ImageUtil.WriteFileImgLoc
                // under its index j, and the rewritten paths are uploaded together.
                if (photos!=null)
                {
                    String[] photoPath = new String[photos.size()];
                    for (int j=0;j<photos.size();j++)
                    {
                        File file = new File(photos.get(j).toString());
                        Bitmap bitmap = ImageUtil.readBitMap(file);
                        photoPath[j] = ImageUtil.WriteFileImgLoc(bitmap,j);
                    }
                    if (photoPath!=null&&photoPath.length>0)
                    {
                        String resultPath = FileUploader.uploadImageCircle(MyApplication.getInstance().getToken(), true, photoPath);
                        // The uploader signals failure as "false|message"; the message is returned
                        // and shown as a toast. Any other result is passed on as the thumbnail
                        // value.
                        if (resultPath!=null) {
                            if (resultPath.split("\\|").length>0) {
                                if ("false".equals(resultPath.split("\\|")[0])) {
                                    return resultPath.split("\\|")[1];
                                }
                            }
                        }
                        pushDynamic(resultPath);
                    }
                }else {
                    // With no photos nothing is sent and the prompt asking for images is shown.
                    sendMessage = " 请为帖子添加图片!";
                }


            } catch (Exception ex) {
                sendMessage ="发布失败";
                progressDialog.dismiss();
            }
            return sendMessage;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty result means the save request was queued and its callbacks will dismiss the
            // dialog.
            if (result.length()>0){
                showToast(result);
                progressDialog.dismiss();
            }


        }
    }
    private void pushDynamic() {
        // Text is required: whitespace-only content shows a prompt and focuses the editor instead
        // of uploading.
        if (TextUtils.isEmpty(etShareContent.getText().toString().trim())) {
            showToast("请为帖子添加内容!");
            etShareContent.requestFocus();
        } else {
            new sendDatatoDB().execute("");
        }
    }
    /**
     * Builds and queues the save request. Labels are first pruned by delIndexLabel, then the
     * trailing '|' is cut off, so "a|b|" becomes "a|b" for both names and ids.
     */
    private String pushDynamic(String str){
        List list = delIndexLabel();
        PostSaveParams resParams = new PostSaveParams(MyApplication.getInstance().getToken());
        label_name_inner = "";
        label_id_inner = "";
        if (list!=null&&list.size()>0){
            if (list.get(0).toString().length() > 0) {
                label_name_inner = list.get(0).toString().substring(0, list.get(0).toString().length() - 1);
                label_id_inner = list.get(1).toString().substring(0, list.get(1).toString().length() - 1);
            }
        }
        resParams.setLabelName(label_name_inner);
        resParams.setLabelIds(label_id_inner);
        resParams.setContent(etShareContent.getText().toString());
        // The placeholder text that toLocal(false) sets means no location was chosen, so an empty
        // location is sent.
        resParams.setLocation("所在位置".equals(tvLocal.getText().toString()) ? "" : tvLocal.getText().toString() );
        resParams.setThumbnail(str);

        PostSaveRequest request = new PostSaveRequest(resParams, new Response.Listener<EmptyAckData> (){
            @Override
            public void onResponse(EmptyAckData response) {
                // On failure the server message is shown, or a re-login prompt if the message is
                // empty; each branch closes the progress dialog.
                if(!response.isSuccess()){
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        showToast(response.getMessage());
                        progressDialog.dismiss();
                    } else {
                        showToast("连接超时，请重新登录!");
                        progressDialog.dismiss();
                    }
                } else {
                    // On success, checkNeedLogin decides whether to send the user to login or to
                    // finish with RESULT_OK.
                    CommonUtils.checkNeedLogin(PushDynamicActivity.this, response, new CommonUtils.OnLoginDialogCancelListener() {
                        @Override
                        public void onCancel() {
                            CommonUtils.gotoLogin(getBaseContext());
                        }

                        @Override
                        public void onLoggedOn() {
                            progressDialog.dismiss();
                            showToast("发布成功!", 3000);
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        } , new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
                progressDialog.dismiss();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);

        // Returns the thumbnail string unchanged; the network result arrives only through the
        // listeners.
        return  str;
    }

    /**
     * 设置事件监听器
     */
    private void setListener() {
        // Clears the static label strings so labels left from an earlier screen are not submitted.
        label_id_inner = "";
        label_name_inner = "";
        etShareContent.requestFocus();
        etShareContent.setFocusable(true);
        etShareContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each change, all old spans are removed and every label in mAtList is found
                // again in order, each search starting after the previous match, and colored blue.
                // A miss sets edIndex to -1, which String.indexOf treats as 0, so the next label
                // is searched from the start.
                if(!TextUtils.isEmpty(s)){
                    String temp = s.toString();
                    Editable e = etShareContent.getText();
                    for (int i = 0; i < mColorSpans.size(); i++) {
                        e.removeSpan(mColorSpans.get(i));
                    }
                    mColorSpans.clear();
                    int edIndex = 0;//记录当前的检索到的@的位置
                    for (int i = 0; i < mAtList.size(); i++) {
                        String tempAt = mAtList.get(i);
                        int start1 = temp.indexOf(tempAt,edIndex);
                        if(start1!= -1){
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue));
                            edIndex = start1 + tempAt.length();
                            e.setSpan(span, start1, edIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mColorSpans.add(span);
                        }else{
                            edIndex = start1;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etShareContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On delete with a bare cursor inside or at the end of a label (and not at
                // position 0), the whole label is selected and dropped from mAtList; returning
                // false lets the default delete then remove the selection, so a label goes in one
                // key press.
                if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                    //获取光标开始的位置
                    int textPosition = etShareContent.getSelectionStart();
                    int lastPosition = etShareContent.getSelectionEnd();
                    // With a real selection the default delete handles it unchanged.
                    if(textPosition != lastPosition){
                        return false;
                    }
                    String text = etShareContent.getText().toString();
                    int edIndex = 0;//记录当前的检索到的@的位置
                    for (int i = 0; i < mAtList.size(); i++) {
                        String temp = mAtList.get(i);
                        int currentPosition = text.indexOf(temp,edIndex);
                        if(currentPosition != -1){
                            if(textPosition != 0 && (textPosition >= currentPosition && textPosition <= currentPosition+temp.length())){
                                etShareContent.setSelection(currentPosition, currentPosition+temp.length());
                                mAtList.remove(i);
                                return false;
                            }
                        }
                        edIndex = currentPosition + temp.length();
                    }
                }
                return false;
            }
        });
        etShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that lands inside a label moves the cursor to the label's end, so plain
                // text cannot be typed into the middle of a label.
                int currentPosition = etShareContent.getSelectionStart();//选中的开始位置
                int edIndex = 0;//记录当前的检索到的@的位置
                for (int i = 0; i < mAtList.size(); i++) {
                    String temp = mAtList.get(i);
                    int tempPosition = etShareContent.getText().toString().indexOf(temp,edIndex);
                    if(tempPosition!= -1){
                        if(currentPosition >= tempPosition && currentPosition <= tempPosition+temp.length()){
                            etShareContent.setSelection(tempPosition+temp.length());
                        }
                    }
                    edIndex = tempPosition + temp.length();
                }

            }
        });

    }
//添加标签后删除的子字符串数据
    private List delIndexLabel(){
        // Keeps only labels whose name still appears in the trimmed text, blanking a name and the
        // id at the same index, then rebuilds both strings with a trailing '|'. Returns them as
        // [names, ids] and also stores them back into the static fields.
        List list = new ArrayList();
        String[] str_labelName = label_name_inner.split("\\|");
        String[] str_labelId = label_id_inner.split("\\|");
        //判定输入中发话题后，输入框内删除该行话的子串
        for (int i = 0;i<str_labelName.length;i++){
            if (etShareContent.getText().toString().trim().indexOf(str_labelName[i])<0){
                str_labelName[i] = "";
                str_labelId[i] = "";
            }
        }
        //删除后重新组合字符串
        label_id_inner = "";
        for(String m:str_labelId){
            if (m.trim().length()>0){
                label_id_inner = label_id_inner + m + "|";
            }
        }
        label_name_inner = "";
        for(String n:str_labelName){
            if (n.trim().length()>0){
                label_name_inner = label_name_inner+n + "|";
            }
        }
        list.add(0,label_name_inner);
        list.add(1,label_id_inner);
        return list;
    }

    /**
     * 发布帖子_加标签
     */
    public void tag_to(View view){
        //判定选择话题后跳转到话题类界面
        Intent intent = new Intent(this,PushDynamicLabelActivity.class);
        // The label screen returns its choice as JSON under request code 1500.
        startActivityForResult(intent, 1500);
    }
    /**
     * 判定点击事件，进入选择位置界面
     */
    public void local_click(View view){
                Intent intent = new Intent(this,PushDynamicLocationActivity.class);
                // The location screen returns a place name under request code 1300.
                startActivityForResult(intent,1300);

    }

    // 权限申请
    private void autoObtainCameraPermission() {
        // Both camera and read-storage permission are needed. When they are granted the capture
        // goes straight to fileUri; otherwise both are requested and the result continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the file is shared through FileProvider; the authority string
                    // has to match the provider declared for the app.
                    imageUri = FileProvider.getUriForFile(this, "com.melmera.teldabex.fileprovider", fileUri);
                }
                //通过照相获得的照片重新保存到imageUri所指的路径
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                showToast("设备没有SD卡！");
            }
        } else {
            // The rationale check is true only after an earlier refusal, so the toast appears just
            // on repeat requests.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            //再次申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    // 权限申请
    private void autoObtainStoragePermission() {
        // Opens the gallery directly when read access is already granted; otherwise the grant
        // result opens it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //再次申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

   // 选择图片类型
    private void choisePhoto() {
        // The picker limit of 9 matches the grid, and the current selection is preselected; its
        // result comes back as 233.
        PhotoPicker.builder().setPhotoCount(9).setSelected(photos).setShowCamera(true).setShowGif(false).setPreviewEnabled(false)
                .start(this, 233);
    }

    /**
     * 调用系统相机功能
     */
    private void callSystemCanvas() {
        // The photo is saved as a millisecond-timestamp .jpg under teldabex_circle in external
        // storage, and the file Uri is kept for request code 100.
        mOutPutFileUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照结果保存至/teldabex_circle/目录下
        String savePath = Environment.getExternalStorageDirectory().toString() + "/teldabex_circle";//结果存储路径：SD卡目录
        File saveFile = new File(savePath);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        mOutPutFileUri = Uri.fromFile(new File(saveFile, System.currentTimeMillis()+".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        startActivityForResult(intent, 100);
    }

    public void change_switch(View view) {
        isLocalChange();
    }

    /**
     * The switch state lives in the trigger view's tag, "open_yes" or "open_no"; each tap colors
     * the track and label, slides the trigger 12dp over 300ms and shows or hides the location.
     */
    private void isLocalChange() {
        //对位置开关按钮进行判定
        GradientDrawable s = (GradientDrawable) switchWrapper.getBackground();
        String present_state = switchTrigger.getTag().toString();
        float plus_x = CommonUtils.dip2px(PushDynamicActivity.this, 12);

        //如果定位开关已打开，则将其关闭
        if ("open_yes".equals(present_state)) {
            s.setColor(getResources().getColor(R.color.gray));
            switchLabel.setTextColor(getResources().getColor(R.color.gray));
            //平移动画
            switchTrigger.setTag("open_no");
            switchLabel.setText("关");
            ObjectAnimator animator = ObjectAnimator.ofFloat(switchTrigger,
                    "translationX", 0, -plus_x);
            animator.setDuration(300);
            animator.start();
            toLocal(false);
        } else {
            s.setColor(getResources().getColor(R.color._v_blue_topbar_bg));
            switchLabel.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg));

            //平移动画
            switchTrigger.setTag("open_yes");
            switchLabel.setText("开");
            ObjectAnimator animator = ObjectAnimator.ofFloat(switchTrigger,
                    "translationX", -plus_x, 0);
            animator.setDuration(300);
            animator.start();
            toLocal(true);
        }
    }

    /**
     * Turning off shows the placeholder; turning on restores the detected place name only if the
     * placeholder is showing, so a place picked by the user is kept.
     */
    private void toLocal(boolean flag) {
        if (!flag) {
            tvLocal.setText("所在位置");
        } else {
            if (tvLocal == null || "所在位置".equals(tvLocal.getText().toString().trim())) {
                tvLocal.setText(location_name);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        etShareContent.setFocusable(true);
        // resultCode below 0 means RESULT_OK (-1); the captured image is cropped square into
        // fileCropUri.
        if (requestCode == CODE_CAMERA_REQUEST && resultCode < 0) {
            cropImageUri = Uri.fromFile(fileCropUri);
            PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (hasSdcard()) {
                cropImageUri = Uri.fromFile(fileCropUri);
                // The gallery's content Uri is turned into a file path, then wrapped with
                // FileProvider on API 24+ before it is handed to the crop screen.
                Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                if (Build.VERSION.SDK_INT >= 24) {
                    newUri = FileProvider.getUriForFile(this, "com.melmera.teldabex.fileprovider", new File(newUri.getPath()));
                }
                PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
            } else {
                showToast("设备没有SD卡！");
            }

        } else if (requestCode == CODE_RESULT_REQUEST) {
            mOutPutFileUri = cropImageUri;
            if (mOutPutFileUri != null) {
                String newFilePath = mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2);
                File file = new File(newFilePath);
                if (!file.exists()) {
                    finish();
                } else {
                    if (photos != null) {
                        photos.clear();
                    }
                    // A crop result replaces the whole selection with the single cropped image.
                    photos = new ArrayList<String>();
                    String newpath = mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2);
                    photos.add(newpath);
                    resetImage(photos);
                }
            } else {
                finish();
            }

        } else if (requestCode == 1300) {
            if (data != null) {
                try {
                    toLocal(true);

                    // local_city "1" shows the name alone; any other value prefixes the short city
                    // name, as in "City.Place". Any exception here is swallowed and leaves the
                    // text unchanged.
                    String name = data.getStringExtra("local_name");
                    String flag = data.getStringExtra("local_city");
                    if (flag.equals("1")) {
                        tvLocal.setText(name);
                    } else {
                        tvLocal.setText(short_Location_name + "." + name);
                    }
                } catch (Exception e) {
                }

            }
        } else if (requestCode == 1500) {//activity跳转
            if (data != null) {
                String labjson = data.getStringExtra("labjson");
                if (labjson != null && labjson.trim().length() > 0) {
                    // Only labels with a positive id are accepted; the name is recorded in all
                    // three label stores and inserted at the cursor, or at position 0 when there
                    // is no selection.
                    LabelBo labelBo = new Gson().fromJson(labjson, LabelBo.class);
                    if (labelBo != null && labelBo.getId() > 0) {
                        mAtList.add(labelBo.getLabelName());
                        label_id_inner += labelBo.getId() + "|";
                        label_name_inner += labelBo.getLabelName() +"|";

                        if (etShareContent.getSelectionStart() == -1) {
                            etShareContent.getText().insert(0, labelBo.getLabelName());
                        } else {
                            etShareContent.getText().insert(etShareContent.getSelectionStart(), labelBo.getLabelName());
                        }

                        etShareContent.requestFocus();
                    } else {
                        showToast("标签服务器繁忙，请重试.");
                    }


                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                if (photos == null || photos.size() <= 0) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }

                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos.size() == 0) {
                    finish();
                } else {
                    for (String url : photos) {
                        Log.i("imgUrl", url);
                    }
                    resetImage(photos);
                }

            } else {
                finish();
            }

        } else if (requestCode == 100) {// 调用相机相关
            // System camera result from callSystemCanvas, handled like the crop result using the
            // same path stripping.
            if (mOutPutFileUri != null) {
                String newFilePath = mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2);
                File file = new File(newFilePath);
                if (!file.exists()) {
                    finish();
                } else {
                    if (photos != null) {
                        photos.clear();
                    }
                    photos = new ArrayList<String>();
                    String newpath = mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2);
                    photos.add(newpath);
                    resetImage(photos);

                }
            } else {
                finish();
            }

        } else {
            // Any other result, including a cancelled picker, closes the screen if no photo has
            // been chosen yet.
            if (photos == null || photos.size() <= 0) {
                finish();
            }

        }
    }

    /**
     * 更换图片
     */
    private void resetImage(ArrayList<String> imgPaths) {
        resetView();
        if (null != imgPaths && imgPaths.size() > 0) {
            //剩下最后一个按钮的行
            type = 1;
            // loc is the number of photo rows and n is the row that holds the add button. 5 photos
            // give loc 2 and n 2 (button after the fifth image); 4 give loc 1 and n 2, so a new
            // row is made for the button; 9 give loc 3 and no button.
            int loc = imgPaths.size();
            int n;
            if (loc % 4 != 0) {
                n = loc / 4 + 1;
                loc = n;
            } else {
                loc = loc / 4;
                n = loc + 1;
            }
            if (loc == 1) {
                addL1(imgPaths, 0);
            } else if (loc == 2) {
                addL1(imgPaths, 0);
                addL2(imgPaths, 1);
            } else if (loc == 3) {
                addL1(imgPaths, 0);
                addL2(imgPaths, 1);
                addL3(imgPaths, 2);
            }
            // The button is added only below nine photos; its row is created if the photo rows did
            // not already create it.
            if (imgPaths.size() > 0 && imgPaths.size() < 9) {

                if (n == 1) {
                    addPicBtn(ll1);

                } else if (n == 2) {
                    if (ll2 == null) {
                        ll2 = new LinearLayout(this);
                        llContent.addView(ll2, llRootParams);
                    }
                    addPicBtn(ll2);

                } else if (n == 3) {
                    if (ll3 == null) {
                        ll3 = new LinearLayout(this);

                        llContent.addView(ll3, llRootParams);
                    }
                    addPicBtn(ll3);

                }

            }
        } else {
            initAddPhotoImageBth();
        }
    }

    private void previewImg(int pos) {
        // Preview starts at the tapped index and reports back under the picker's request code 233.
        PhotoPreview.builder().setPhotos(photos).setCurrentItem(pos).start(PushDynamicActivity.this, 233);
    }


    /**
     * 对上传图片进行缩放，再重新存盘。
     */
    public static String toChangePicSize(String path, int position) throws IOException {
        //读取原始图片
        File file = new File(path);
        // Decodes the file, scales it to 400x400 with ImageUtil.zoomBitmap and writes it under the
        // given position index, returning the new path.
        Bitmap bitmap = ImageUtil.readBitMap(file);
        //进行缩放
        Bitmap newBitmap = ImageUtil.zoomBitmap(bitmap, 400, 400);
        //重写存盘；
        String newpath = ImageUtil.WriteFileImgLoc(newBitmap, position);
        return newpath;
    }

    /**
     * Builds an ImageItem with the given ratio and, when it decodes, the bitmap at cropImageUri;
     * otherwise the bitmap is left unset.
     */
    private ImageItem showImages(String scale) {
        ImageItem item = new ImageItem();
        item.setRate(scale);
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, PushDynamicActivity.this);
        if (bitmap != null) {
            item.setBitmap(bitmap);
        }
        return item;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A camera grant repeats the capture path of
        // autoObtainCameraPermission, and a storage grant opens the gallery.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE://摄像头权限申请
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENINED = -1
                {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.melmera.teldabex.fileprovider", fileUri);
                        }
                        //通过照相获得的照片重新保存到imageUri所指的路径
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE://SDCard存取申请
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
