/*
 * Collects the user's profile (nickname, birthday, address, height, weight, gender) and avatar,
 * then sends it to the server. saveProfile validates the form, builds a UserCustomer and queues
 * either the first-login save request or the regular update request, picked by the "isFirstLogin"
 * intent extra. The avatar chain runs showHeadImageSourceDialog, then onActivityResult, startCrop,
 * onActivityResult again with the crop result, handleCropResult and finally uploadHeadImage, which
 * uploads on a background thread. The fields addressParts, useCircleCrop and finishOnSave are
 * written by the pickers and the save button and read later by the submit and crop methods.
 */
package com.melmera.teldabex.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.h.a.model.UserCustomer;
import com.h.a.request.CustomerSaveFirstRequest;
import com.h.a.request.CustomerSaveFirstTask;
import com.h.a.request.CustomerUpdateImgRequest;
import com.h.a.request.CustomerUpdateImgTask;
import com.h.a.request.CustomerUpdateRequest;
import com.h.a.request.CustomerUpdateTask;
import com.h.a.response.AckResponse;
import com.h.a.response.PingResponse;
import com.h.a.response.VoidResponse;
import com.jg.org.select.address.picker.AddressInitTask;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.soundcloud.android.crop.Crop;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.health.ZiceActivity;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.teldabex.app.libbusiness.common.utils.FileUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息活动
 * 包括体重、昵称、生日、地址等
 *
 */
public class PersonalBasicInfoActivity extends BaseActivity {

    /**
     * 标题条
     */
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar navigationBar;
    /**
     * 保存按钮
     */
    @ViewInject(R.id.tvSave)
    private TextView saveButton;
    /**
     * 身高输入框
     */
    @ViewInject(R.id.height)
    private EditText heightInput;
    /**
     * 体重输入框
     */
    @ViewInject(R.id.weight)
    private EditText weightInput;
    /**
     * 性别选择按钮
     */
    @ViewInject(R.id.radio_group)
    private RadioGroup genderGroup;
    /**
     * 昵称输入框
     */
    @ViewInject(R.id.nickName)
    private EditText nickNameInput;
    /**
     * 生日显示框
     */
    @ViewInject(R.id.birthday)
    private TextView birthdayView;
    /**
     * 地址显示框
     */
    @ViewInject(R.id.address)
    private TextView addressView;
    /**
     * 个人头像
     */
    @ViewInject(R.id.headLogo)
    private RoundImageView headLogoView;
    /**
     * 是否裁剪为正方形？
     */
    private Boolean useCircleCrop;
    /**
     * 摄像机请求
     */
    private final int cameraRequestCode = 234;
    /**
     * 相册请求
     */
    private final int albumRequestCode = 235;
    /**
     * 地址数组
     */
    private String[] addressParts = new String[]{"广东省", "深圳市", "南山区"};
    /**
     * 保存后是否直接结束？
     */
    private boolean finishOnSave = true;

    /**
     * 保存个人信息
     */
    private void saveProfile() {
        /**
         * 身高字符
         */
        String heightStr = heightInput.getText().toString();
        /**
         * 体重字符
         */
        String weightStr = weightInput.getText().toString();
        String birthdayStr = birthdayView.getText().toString();
        String nickNameStr = nickNameInput.getText().toString();
        String addressStr = addressView.getText().toString();
        int sex;
        // Only the male radio button maps to 1; any other checked button, or no selection at all,
        // maps to 2.
        if (genderGroup.getCheckedRadioButtonId() == R.id.radio_male) {
            sex = 1;
        } else {
            sex = 2;
        }
        // The checks run in order, and the first one that fails shows a toast and stops the save,
        // so nothing is sent or stored locally.
        if (TextUtils.isEmpty(nickNameStr)) {
            showToast("还没填完呢~~!");
        } else if (TextUtils.isEmpty(birthdayStr)) {
            showToast("还没填完呢~~!");
        } else if (TextUtils.isEmpty(addressStr)) {
            showToast("还没填完呢~~!");
        } else if (TextUtils.isEmpty(heightStr) || Integer.parseInt(heightStr) > 229 || Integer.parseInt(heightStr) < 120) {
            showToast("数据不在合理范围，少侠请重新来过!");
        } else if (TextUtils.isEmpty(weightStr) || Integer.parseInt(weightStr) > 120 || Integer.parseInt(weightStr) < 30) {
            showToast("数据不在合理范围，少侠请重新来过!");
        } else {
            UserCustomer userInfo = new UserCustomer();
            // The address view shows "province,city", so "A,B" is stored on the model as "A-B".
            // The update request never reads it, and the first-login request uses addressParts
            // instead.
            addressStr = addressStr.replace(",", "-");
            userInfo.setAddress(addressStr);
            userInfo.setWeight(Long.parseLong(weightStr));
            userInfo.setHeight(Long.parseLong(heightStr));
            userInfo.setBirthdate(birthdayStr);
            userInfo.setSex(Long.valueOf(sex));
            userInfo.setNickName(nickNameStr);
            // The same extra that picks the request here also decides whether the save button does
            // anything in initParameter.
            if (getIntent().getBooleanExtra("isFirstLogin", false)) {
                //注册之后首个保存
                submitFirstLoginInfo(userInfo);
            } else {

                submitProfileUpdate(userInfo);
            }
            // Local storage is written as soon as the request is queued, whatever the server later
            // answers.
            CommonUtils.savePersonalInfo(this, sex, heightStr, weightStr, birthdayStr, nickNameStr);
        }
    }

    /**
     * 处理裁剪结果
     *
     * @param resultCode 结果代码
     * @param result     结果
     */
    private void handleCropResult(int resultCode, Intent result) {
        // Result codes other than RESULT_OK and Crop.RESULT_ERROR, such as a cancelled crop, fall
        // through and do nothing.
        if (resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(result);
            try {
                /**
                 * 裁剪后的文件
                 */
                File f = new File(new URI(uri.toString()));
                /**
                 * 位图选项
                 */
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight
                // and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                // Images up to 1000 pixels wide decode at full size. Wider images are sampled by
                // width / 500, truncated: 1200 gives 2.4 and so 2, while 2600 gives 5.
                options.inSampleSize = options.outWidth > 1000 ? (int) (options.outWidth / 500f) : 1;
                // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared
                // with ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                // The flag must be cleared, or the second decode would again return only the
                // bounds and no bitmap.
                options.inJustDecodeBounds = false;
                /**
                 * 位图
                 */
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                // A failed decode yields null, which uploadHeadImage ignores without showing any
                // message.
                uploadHeadImage(bitmap);
            } catch (URISyntaxException e) {
                // A malformed crop URI is only logged, so the user gets neither an upload nor a
                // toast.
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            /**
             * 错误原因
             */
            Throwable cause = Crop.getError(result);
            /**
             * 信息
             */
            String msg = cause.getMessage();
            // Falls back to a generic failure toast when the crop error carries no message.
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(PersonalBasicInfoActivity.this, "操作失败!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PersonalBasicInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传图像
     *
     * @param bitmap 位图
     */
    private void uploadHeadImage(final Bitmap bitmap) {
        // A null bitmap shows no dialog and starts no thread.
        if (bitmap != null) {
            /**
             * 进行加载dialog
             */
            final ProgressDialog progressDialog = ProgressDialog.show(this, null, "正在更新头像", true, true);
            // The progress dialog is cancelable and is closed when the upload or the avatar
            // update request ends.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Saving the file and uploading it are blocking calls, so they run on this
                        // thread, and every UI change below goes through runOnUiThread.
                        final String filePath = FileUtils.saveBitmap(bitmap, "header_img_ori");
                        final String token = SharePreference.getTokenString(PersonalBasicInfoActivity.this);
                        // The upload result is read three ways: null means silent failure, a
                        // "false|message" string means rejection, and anything else is taken as
                        // the new image URL.
                        final String url = FileUploader.uploadImage(token, filePath);
                        if (url != null) {
                            // For example, "false|too large" splits into ["false", "too large"],
                            // and the second part is shown as the toast.
                            if (url.split("\\|").length > 0 && "false".equals(url.split("\\|")[0])) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        PersonalBasicInfoActivity.this.showToast(url.split("\\|")[1]);
                                    }
                                });
                            } else {
                                //本地保存一份头像URL
                                UserInfoCenter.getInstance(PersonalBasicInfoActivity.this).setHeadUrl(url);
                                // The URL has already been stored locally before this request is
                                // queued, and the avatar view below is refreshed without waiting
                                // for the server's answer.
                                CustomerUpdateImgRequest customerUpdateImgRequest = new CustomerUpdateImgRequest(MyApplication.getInstance().getToken());
                                customerUpdateImgRequest.setHeadImgPath(url);
                                CustomerUpdateImgTask customerUpdateImgTask = new CustomerUpdateImgTask(customerUpdateImgRequest, new Listener<PingResponse>() {
                                    @Override
                                    public void onResponse(PingResponse jsonResponse) {
                                        // The login check runs before the success check, on every
                                        // response.
                                        CommonUtils.checkIsNeedLogin(PersonalBasicInfoActivity.this, jsonResponse);
                                        if (!jsonResponse.isSuccess()) {
                                            showToast("更新头像失败");
                                        }
                                        // The dialog closes whether or not the update succeeded.
                                        progressDialog.dismiss();
                                    }
                                }, new ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        progressDialog.dismiss();
                                        showToast("更新头像失败");
                                    }
                                });
                                // The request is queued from the background thread, and its
                                // listeners then call dismiss and showToast directly.
                                MyApplication.getInstance().addToRequestQueue(customerUpdateImgTask);
                                //更新本地显示
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the URL back from UserInfoCenter, which was set
                                        // just above, rather than capturing the local variable.
                                        String headImgUrl = UserInfoCenter.getInstance(PersonalBasicInfoActivity.this).getHeadUrl();
                                        BitmapHelper.getInstance(PersonalBasicInfoActivity.this).display(headLogoView, headImgUrl, "", BitmapHelper.DefaultSize.SMALL);
                                    }
                                });
                            }
                        } else {
                            // A null upload result only closes the dialog; no toast is shown.
                            dismissOnUiThread(progressDialog);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while saving or uploading closes the dialog with no message
                        // to the user.
                        dismissOnUiThread(progressDialog);
                    }
                }
            }.start();
        }
    }

    /**
     * Lets the upload thread close the progress dialog by posting the dismiss to the UI thread.
     */
    private void dismissOnUiThread(final ProgressDialog dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开始裁剪
     *
     * @param sourceUri URI源
     */
    private void startCrop(Uri sourceUri) {
        /**
         * 输出路径
         */
        Uri outputPath = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // useCircleCrop is a Boolean that may still be null; Boolean.TRUE.equals treats null as
        // false. The avatar click passes true, so that path always crops to a square.
        if (Boolean.TRUE.equals(useCircleCrop)) {
            Crop.of(sourceUri, outputPath).asSquare()
                    .start(PersonalBasicInfoActivity.this);
        } else {
            Crop.of(sourceUri, outputPath).start(PersonalBasicInfoActivity.this);
        }
    }

    /**
     * 提交第一次登录信息
     *
     * @param userInfo 用户信息
     */
    private void submitFirstLoginInfo(final UserCustomer userInfo) {
        // The first-login request takes the city from addressParts[1] and the district from
        // addressParts[2], not from the address text. Those slots are filled by initParameter,
        // applyAddressText or the address picker.
        CustomerSaveFirstRequest customerSaveFirstRequest = new CustomerSaveFirstRequest(MyApplication.getInstance().getToken());
        customerSaveFirstRequest.setPaddress(addressParts[1]);
        customerSaveFirstRequest.setAddress(addressParts[2]);
        Long height = userInfo.getHeight();
        // saveProfile always sets height and weight, and the validated ranges fit easily in an
        // int.
        if (height != null) {
            customerSaveFirstRequest.setHeight(height.intValue());
        }
        Long weight = userInfo.getWeight();
        if (weight != null) {
            customerSaveFirstRequest.setWeight(weight.intValue());
        }
        customerSaveFirstRequest.setSex(userInfo.getSex().intValue());
        customerSaveFirstRequest.setBirthDate(userInfo.getBirthdate());
        customerSaveFirstRequest.setNickname(userInfo.getNickName());
        CustomerSaveFirstTask customerSaveFirstTask = null;
        // finishOnSave stays true unless the first-login save button in initParameter clears it.
        // When true, a loading dialog and toasts are shown and the screen closes. When false, the
        // user goes straight to the questionnaire screen.
        if (finishOnSave) {
            showLoading(this, "正在保存个人信息");
            customerSaveFirstTask = new CustomerSaveFirstTask(customerSaveFirstRequest, new Listener<VoidResponse>() {
                @Override
                public void onResponse(VoidResponse voidResponse) {
                    hideLoading();
                    CommonUtils.checkIsNeedLogin(PersonalBasicInfoActivity.this, voidResponse);
                    if (voidResponse.isSuccess()) {
                        UserInfoCenter.getInstance(PersonalBasicInfoActivity.this).setNickname(userInfo.getNickName());
                        showToast("保存成功");
                    } else {
                        showToast(voidResponse.getMessage());
                    }
                    // The screen closes on a valid token even when the save failed, after the
                    // failure toast has been shown.
                    if (TokenChecker.checkToken(PersonalBasicInfoActivity.this)) {
                        PersonalBasicInfoActivity.this.finish();
                    }
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideLoading();
                    showToast("请求失败");
                }
            });
        } else {
            customerSaveFirstTask = new CustomerSaveFirstTask(customerSaveFirstRequest, new Listener<VoidResponse>() {
                @Override
                public void onResponse(VoidResponse voidResponse) {
                    CommonUtils.checkIsNeedLogin(PersonalBasicInfoActivity.this, voidResponse);
                    if (voidResponse.isSuccess()) {
                        UserInfoCenter.getInstance(PersonalBasicInfoActivity.this).setNickname(userInfo.getNickName());
                    }
                    // Builds the questionnaire URL by replacing the "用户ID" placeholder with the
                    // account user id, then opens ZiceActivity and closes this screen.
                    if (TokenChecker.checkToken(PersonalBasicInfoActivity.this)) {
                        /**
                         * 问卷地址
                         */
                        String url = UrlConfig.questionnaireUrl.replace("用户ID", "" + MyApplication.getInstance()
                                .getAccountUserId());
                        /**
                         * 意图
                         */
                        Intent toZiceIntent = new Intent(PersonalBasicInfoActivity.this, ZiceActivity.class);
                        toZiceIntent.putExtra("url", url);
                        startActivity(toZiceIntent);
                        finish();
                    }
                    // The toast is shown after finish has been called, so it appears over the next
                    // screen.
                    showToast(voidResponse.isSuccess() ? "保存成功" : voidResponse.getMessage());
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // This branch showed no loading dialog, so there is nothing to hide on error.
                    showToast("服务器故障！");
                }
            });
        }
        // Both branches reach this single enqueue.
        MyApplication.getInstance().addToRequestQueue(customerSaveFirstTask);
    }

    /**
     * 应用地址文本
     *
     * @param result 结果
     */
    private void applyAddressText(String result) {
        // Only a string with exactly three comma-separated parts is applied. For example, "A,B,C"
        // fills all three slots and shows "A,B"; empty or differently shaped input is ignored.
        if (!TextUtils.isEmpty(result)) {
            /**
             * 拆分
             */
            String[] addressParts = TextUtils.split(result, ",");
            if (addressParts.length == 3) {
                // The local array shadows the field, so "this." is needed to write to the shared
                // address state.
                this.addressParts[0] = addressParts[0];
                this.addressParts[1] = addressParts[1];
                this.addressParts[2] = addressParts[2];
                displayAddress(this.addressParts);
            }
        }
    }

    /**
     * 显示头图像源对话框
     */
    private void showHeadImageSourceDialog(boolean useCircleCrop) {
        // Stored for startCrop, which only runs after the camera or gallery activity returns.
        this.useCircleCrop = useCircleCrop;
        com.teldabex.app.libbusiness.common.widget.BottomListDialog bottomListDialog = new com.teldabex.app.libbusiness.common.widget.BottomListDialog(PersonalBasicInfoActivity.this);

        /**
         * 列表
         */
        List<String> menuList = new ArrayList<>();
        menuList.add("拍照");
        menuList.add("从相册选择");
        bottomListDialog.setOnItemSelectedListener(new com.teldabex.app.libbusiness.common.widget.BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                /**
                 * 照相机意图
                 */
                Intent cameraIntent;
                // Position 0 asks the camera to write to the temp file, which onActivityResult
                // reads back. Position 1 opens the gallery, whose result carries the image URI.
                if (position == 0) {
                    cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra("orientation", 0);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraTempFile()));
                    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
                    startActivityForResult(cameraIntent, cameraRequestCode);
                } else if (position == 1) {
                    cameraIntent = new Intent(Intent.ACTION_PICK);
                    cameraIntent.setType("image/*");
                    startActivityForResult(cameraIntent, albumRequestCode);
                }
            }
        });
        bottomListDialog.setMenuList(menuList);
        bottomListDialog.show();
    }

    /**
     * 显示地址
     *
     * @param addressParts 地址
     */
    private void displayAddress(String[] addressParts) {
        // Only the province and city are shown; the district stays in the array for the
        // first-login request.
        addressView.setText(addressParts[0] + "," + addressParts[1]);
    }

    /**
     * 获取相机临时文件
     *
     * @return 文件
     */
    private File getCameraTempFile() {
        /**
         * 目录
         */
        File dir = getExternalCacheDir();
        // The fixed name means each capture overwrites the previous one, and onActivityResult
        // rebuilds this same path to find the photo.
        return new File(dir, "headtemp.jpg");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any pending toast once the screen is no longer visible.
        dismissToast();
    }

    /**
     * 提交个人资料更新
     *
     * @param userInfo 用户信息
     */
    private void submitProfileUpdate(final UserCustomer userInfo) {
        // Unlike the first-login request, this one sends no address.
        CustomerUpdateRequest customerUpdateRequest = new CustomerUpdateRequest(MyApplication.getInstance().getToken());
        // Unlike the first-login request, this one sends no address.
        Long height = userInfo.getHeight();
        if (height != null) {
            customerUpdateRequest.setHeight(height.intValue());
        }
        Long weight = userInfo.getWeight();
        if (weight != null) {
            customerUpdateRequest.setWeight(weight.intValue());
        }
        customerUpdateRequest.setSex(userInfo.getSex().intValue());
        customerUpdateRequest.setBirthDate(userInfo.getBirthdate());
        customerUpdateRequest.setNickname(userInfo.getNickName());
        showLoading(this, "正在保存个人信息");
        CustomerUpdateTask customerUpdateTask = new CustomerUpdateTask(customerUpdateRequest, new Listener<AckResponse>() {
            @Override
            public void onResponse(AckResponse ackResponse) {
                hideLoading();
                CommonUtils.checkIsNeedLogin(PersonalBasicInfoActivity.this, ackResponse);
                if (ackResponse.isSuccess()) {
                    UserInfoCenter.getInstance(PersonalBasicInfoActivity.this).setNickname(userInfo.getNickName());
                    showToast("保存成功");
                } else {
                    showToast(ackResponse.getMessage());
                }
                // With a valid token the user is sent to the questionnaire screen even when the
                // update failed.
                if (TokenChecker.checkToken(PersonalBasicInfoActivity.this)) {
                    /**
                     * 问卷地址
                     */
                    String url = UrlConfig.questionnaireUrl.replace("用户ID", "" + MyApplication.getInstance()
                            .getAccountUserId());
                    /**
                     * 意图
                     */
                    Intent toZiceIntent = new Intent(PersonalBasicInfoActivity.this, ZiceActivity.class);
                    toZiceIntent.putExtra("url", url);
                    startActivity(toZiceIntent);
                    finish();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoading();
                showToast("请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(customerUpdateTask);
    }

    /**
     * 初始化从传递参数
     */
    @Override
    protected void initParameter() {
        // Hides the back icon and offers a "skip" action on the right, which just closes the
        // screen.
        navigationBar.setCenterText("完善个人资料");
        navigationBar.setIvBackVisible(false);
        navigationBar.setRightText("跳过");
        headLogoView.setType(0);
        //接收传递值
        String address = getIntent().getStringExtra("address");
        // When an address extra with at least two comma-separated parts arrives, the province and
        // city are seeded and the district is cleared. AddressInitTask is then run, and its
        // single-string result goes through applyAddressText, which needs all three parts.
        if (!TextUtils.isEmpty(address)) {
            String[] split = TextUtils.split(address, ",");
            if (split != null && split.length > 1) {
                this.addressParts[0] = split[0];
                this.addressParts[1] = split[1];
                this.addressParts[2] = "";
                AddressInitTask addressInitTask = new AddressInitTask(this);
                addressInitTask.setSelectAddress(new AddressInitTask.SelectAddress() {
                    @Override
                    public void selected(String arr) {
                        applyAddressText(arr);
                    }

                    @Override
                    public void selected(String... address) {
                    }
                });
                addressInitTask.execute(this.addressParts[0], this.addressParts[1], "");
            }
            // In this branch the button only saves when "isFirstLogin" is also true, and it first
            // clears finishOnSave so the save leads to the questionnaire. Without that extra, a
            // click does nothing.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getBooleanExtra("isFirstLogin", false)) {
                        finishOnSave = false;
                        saveProfile();
                    }
                }
            });
        } else {
            // Without an address extra every click saves, and finishOnSave keeps its default of
            // true.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveProfile();
                }
            });
        }
        //给topbar右上角加监听事件
        navigationBar.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳过，直接结束界面
                finish();
            }
        });
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // The layout must contain every id named in the ViewInject and OnClick annotations above.
        setContentView(R.layout.activity_completion_personal_info);
    }

    /**
     * 在活动上结果
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 图像uri
         */
        Uri imageUri = null;
        // This method handles two stages of the avatar chain. Camera and gallery results become
        // imageUri and start a crop, and the crop later returns here under Crop.REQUEST_CROP.
        switch (requestCode) {
            case Crop.REQUEST_CROP:
                handleCropResult(resultCode, data);
                break;
            case cameraRequestCode:
                if (resultCode == RESULT_OK) {
                    // The camera result carries no image data, because the photo was written to
                    // the temp file passed as EXTRA_OUTPUT.
                    imageUri = Uri.fromFile(getCameraTempFile());
                }
                break;
            case albumRequestCode:
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                }
                break;
        }
        // A cancelled pick or an unknown request code leaves imageUri null, so no crop starts.
        if (imageUri != null) {
            startCrop(imageUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上点击
     *
     * @param v 被点击的view
     */
    @OnClick({R.id.headLogo, R.id.birthday, R.id.address})
    public void onClick(View v) {
        /**
         * 年
         */
        int year = 1986;
        /**
         * 月
         */
        int month = 12;
        /**
         * 天
         */
        int day = 8;
        // The picker opens on 1986-12-08 unless the field already holds a date that parses.
        switch (v.getId()) {
            case R.id.headLogo:
                showHeadImageSourceDialog(true);
                break;
            case R.id.birthday:
                /**
                 * 生日字符串
                 */
                String birth = birthdayView.getText().toString();
                if (!TextUtils.isEmpty(birth)) {
                    /**
                     * 分割
                     */
                    String[] split = birth.split("-");
                    if (split != null) {
                        try {
                            // A three-part date is parsed field by field, so a failure keeps the
                            // fields parsed so far. For example, "1990-xx-05" gives year 1990 with
                            // the default month 12 and day 8. The month is then passed to the
                            // dialog minus one, because the picker counts months from zero.
                            if (split.length == 3) {
                                year = Integer.parseInt(split[0]);
                                month = Integer.parseInt(split[1]);
                                day = Integer.parseInt(split[2]);
                            }
                        } catch (NumberFormatException e) {

                        }
                    }
                }
                /**
                 * 日期dialog
                 */
                DatePickerDialog datePickerDialog = new DatePickerDialog(PersonalBasicInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        /**
                         * 真实月
                         */
                        String realMonth = String.format("%02d", ((monthOfYear + 1)));
                        /**
                         * 真实的一天
                         */
                        String readlDay = String.format("%02d", ((dayOfMonth)));
                        // The picker's month is zero-based and gets one added, and both parts are
                        // zero-padded. Choosing 5 March 1990 gives monthOfYear 2, so the text is
                        // "1990-03-05", which the parser above can read back.
                        birthdayView.setText(year + "-" + realMonth + "-" + readlDay);
                    }
                }, year, month - 1, day);
                datePickerDialog.show();
                break;
            case R.id.address:
                /**
                 * 地址初始化任务
                 */
                AddressInitTask addressInitTask = new AddressInitTask(this);
                // Opens the picker at the saved province and city when a province is known,
                // otherwise with no preset.
                addressInitTask.setHideCounty(true);
                if (!TextUtils.isEmpty(addressParts[0])) {
                    addressInitTask.execute(this.addressParts[0], this.addressParts[1], "");
                } else {
                    addressInitTask.execute();
                }
                addressInitTask.showDialog();
                addressInitTask.setSelectAddress(new AddressInitTask.SelectAddress() {
                    @Override
                    public void selected(String arr) {
                    }

                    @Override
                    public void selected(String... address) {
                        // Only a three-value selection is stored. All three slots are updated, but
                        // only the first two are displayed.
                        if (address.length == 3) {
                            addressParts[0] = address[0];
                            addressParts[1] = address[1];
                            addressParts[2] = address[2];
                            displayAddress(addressParts);
                        }
                    }
                });
                break;
        }
    }
}
