/*
 * Shows the user's invitation screen with an avatar, a display name, an invite count and a toggle
 * between a QR code view and an invitation code view. When onGetInvitationCode receives the code,
 * each digit is drawn as an image and a QR code of the share link is rendered. The invite button
 * builds a share title, description and link from the shown nickname, the share setting and the
 * code, and passes them to share, which does nothing here so subclasses can supply it. A bottom
 * menu leads to other invitation screens, and a helper pair can compose a share image and upload
 * it on a background thread, returning to the main thread through mMainHandler.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.BaseQrCodeShareFragment;
import com.teldabex.app.libbusiness.common.fragment.base.GetImageFragment;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.FileUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.data.db.table.UserInfo;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.ArrayList;
import java.util.List;

public class SimpleQrCodeShareFragment extends BaseQrCodeShareFragment {
    private TextView count;
    private String logStr;
    private ImageView mIvIcon;
    /**
     * Created in onViewCreated and null before then; sendImg posts its results through it.
     */
    protected Handler mMainHandler;
    private TextView mTvNickName;
    private View mView;
    private ImageView qrCode;
    private RadioGroup radioGroup;
    /**
     * Starts on the QR code tab and is switched by the radio group listener.
     */
    private ShareType shareType = ShareType.qrCode;
    private boolean stareding = false;

    enum ShareType {
        qrCode, invitationCode
    }

    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_qr_code_share, null);
    }

    protected void initLayout(final View rootView) {
        this.mView = rootView;
        this.radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        this.mIvIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        this.mTvNickName = (TextView) rootView.findViewById(R.id.tv_nickname);
        this.count = (TextView) rootView.findViewById(R.id.count);
        // Kept because uploadBarCodeImage loads the same icon URL again to build the share image.
        this.logStr = getIcon();
        if (!TextUtils.isEmpty(this.logStr)) {
            ImageUtils.display(getActivity(), this.logStr, this.mIvIcon);
        }
        // Name priority: getName if not empty, else getNikeName if not empty, else a fixed default
        // nickname.
        String name = getName();
        if (!TextUtils.isEmpty(name)) {
            this.mTvNickName.setText(name);
        } else if (TextUtils.isEmpty(getNikeName())) {
            this.mTvNickName.setText("我是星河用户");
        } else {
            this.mTvNickName.setText(getNikeName());
        }
        // Shows the invite count after the label string and ": ", so a count of 3 appears as the
        // label followed by ": 3".
        this.count.setText(getString(R.string.wodexiaohuoban) + ": " + getInviteNumber());
        this.qrCode = (ImageView) rootView.findViewById(R.id.qrCode);
        // Switching tabs swaps which of codeView and qrCodeView is visible, relabels the invite
        // button and records the choice in shareType.
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.qrCodeBt) {
                    ((TextView) rootView.findViewById(R.id.rightNowInvitation)).setText("立即分享");
                    SimpleQrCodeShareFragment.this.shareType = ShareType.qrCode;
                    rootView.findViewById(R.id.codeView).setVisibility(View.GONE);
                    rootView.findViewById(R.id.qrCodeView).setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.invitationCodeBt) {
                    ((TextView) rootView.findViewById(R.id.rightNowInvitation)).setText("立即邀请");
                    rootView.findViewById(R.id.codeView).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.qrCodeView).setVisibility(View.GONE);
                    SimpleQrCodeShareFragment.this.shareType = ShareType.invitationCode;
                }
            }
        });
        rootView.findViewById(R.id.rightNowInvitation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleQrCodeShareFragment.this.rightNowInvitation();
            }
        });
    }

    private void rightNowInvitation() {
        // Skipped when detached, since getString below needs an attached activity.
        if (getActivity() != null) {
            String avatarUrl = null;
            // Reads a single UserInfo row through ActiveAndroid; a missing row and an empty head
            // URL both fall back to UrlConfig.defaultAvatarUrl.
            UserInfo userInfo = (UserInfo) new Select().from(UserInfo.class).executeSingle();
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.headurl)) {
                    avatarUrl = UrlConfig.defaultAvatarUrl;
                } else {
                    avatarUrl = userInfo.headurl;
                }
            } else {
                avatarUrl = UrlConfig.defaultAvatarUrl;
            }
            // The description falls back to share_setting_hint when defaultSetting is empty, and
            // the nickname is Base64 encoded with NO_WRAP so no line break enters the link; for
            // example "abc" becomes "YWJj", giving a link ending in "&tit=YWJj".
            share("我是" + this.mTvNickName.getText() + "，我为星河代言", TextUtils.isEmpty(this.defaultSetting) ? getString(R.string.share_setting_hint) : this.defaultSetting, RequestUtils.SHARE_INVITATION_CODE(this.mInvitationCode) + "&tit=" + Base64.encodeToString(this.mTvNickName.getText().toString().getBytes(), Base64.NO_WRAP), null);
        }
    }

    /**
     * Empty here; the values built by rightNowInvitation lead to a share only when a subclass
     * overrides this.
     */
    protected void share(String shareTitle, String defaultSetting, String shareUrl, String urlPort) {
    }

    protected void onGetInvitationCode(String invitationCode) {
        ((TextView) findViewById(this.mView, R.id.invitationCode)).setText(invitationCode);
        ImageView ivNum1 = (ImageView) findViewById(this.mView, R.id.ivNum1);
        ImageView ivNum2 = (ImageView) findViewById(this.mView, R.id.ivNum2);
        ImageView ivNum3 = (ImageView) findViewById(this.mView, R.id.ivNum3);
        ImageView ivNum4 = (ImageView) findViewById(this.mView, R.id.ivNum4);
        ImageView ivNum5 = (ImageView) findViewById(this.mView, R.id.ivNum5);
        ImageView ivNum6 = (ImageView) findViewById(this.mView, R.id.ivNum6);
        // Both steps share one try, so a code with a non-digit makes splitToResId throw and the QR
        // code is then not drawn either; the exception is ignored.
        try {
            splitToResId(invitationCode, ivNum1, ivNum2, ivNum3, ivNum4, ivNum5, ivNum6);
            // The QR code encodes the same invitation link that rightNowInvitation shares, drawn
            // at 340 by 340.
            com.org.lib.QrCodeUtils.showQrCode(RequestUtils.SHARE_INVITATION_CODE(invitationCode), this.qrCode, 340, 340, null, null);
        } catch (Exception e) {
        }
    }

    // Shows each digit of the code as an image; digit n uses drawable _v_blue_num(n + 1)
    private void splitToResId(String invitationCode, ImageView ivNum1, ImageView ivNum2, ImageView ivNum3, ImageView ivNum4, ImageView ivNum5, ImageView ivNum6) {
        String strInt;
        if (invitationCode != null && invitationCode.length() > 0) {
            for (int i = 0; i < invitationCode.length(); i++) {
                // Each character is parsed on its own, so a letter or "-" throws
                // NumberFormatException out of this method.
                strInt = invitationCode.substring(i, i + 1);
                int intTemp = Integer.parseInt(strInt);
                int resId = 0;
                if (intTemp == 0) {
                    resId = R.drawable._v_blue_num1;
                }
                if (intTemp == 1) {
                    resId = R.drawable._v_blue_num2;
                }
                if (intTemp == 2) {
                    resId = R.drawable._v_blue_num3;
                }
                if (intTemp == 3) {
                    resId = R.drawable._v_blue_num4;
                }
                if (intTemp == 4) {
                    resId = R.drawable._v_blue_num5;
                }
                if (intTemp == 5) {
                    resId = R.drawable._v_blue_num6;
                }
                if (intTemp == 6) {
                    resId = R.drawable._v_blue_num7;
                }
                if (intTemp == 7) {
                    resId = R.drawable._v_blue_num8;
                }
                if (intTemp == 8) {
                    resId = R.drawable._v_blue_num9;
                }
                if (intTemp == 9) {
                    resId = R.drawable._v_blue_num10;
                }
                // Only indices 0 to 5 are placed: for "204817", '2' gives _v_blue_num3 on ivNum1
                // and '7' gives _v_blue_num8 on ivNum6; a seventh character is parsed but not
                // shown, and a shorter code leaves the remaining views unchanged.
                if (i == 0) {
                    ivNum1.setImageResource(resId);
                }
                if (i == 1) {
                    ivNum2.setImageResource(resId);
                }
                if (i == 2) {
                    ivNum3.setImageResource(resId);
                }
                if (i == 3) {
                    ivNum4.setImageResource(resId);
                }
                if (i == 4) {
                    ivNum5.setImageResource(resId);
                }
                if (i == 5) {
                    ivNum6.setImageResource(resId);
                }
            }
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the main looper so runnables posted from sendImg's worker thread touch views on
        // the UI thread.
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    private void uploadBarCodeImage(final GetImageFragment.ImageUploadCallback callback) {
        try {
            // Loads the icon at logStr as a 117 by 117 bitmap; anything thrown while starting the
            // load is printed, not rethrown.
            Glide.with(getActivity()).load(this.logStr).asBitmap().into(new SimpleTarget(117, 117) {
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    onBitmapReady((Bitmap) resource, glideAnimation);
                }

                public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Combines the share background, the loaded icon and the invitation link,
                    // passing a fixed JPEG path under FileUtils.SDPATH, and hands the result to
                    // sendImg.
                    bitmap = com.org.lib.QrCodeUtils.createShareQrCode(((BitmapDrawable) SimpleQrCodeShareFragment.this.getResources().getDrawable(R.mipmap.v1_icon_share_qrcode_bg)).getBitmap(), bitmap, RequestUtils.SHARE_INVITATION_CODE(SimpleQrCodeShareFragment.this.mInvitationCode), FileUtils.SDPATH + "/tempbarcode.JPEG");
                    SimpleQrCodeShareFragment.this.sendImg(bitmap, callback);
                }

                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A load failure only shows a toast; the upload callback is not called in this
                    // case.
                    SimpleQrCodeShareFragment.this.showToast("服务器连接故障");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void sendImg(final Bitmap bitmap, final GetImageFragment.ImageUploadCallback callback) {
        try {
            // Saving and uploading run on a new thread to keep file and network work off the main
            // thread; all UI work is posted back through mMainHandler.
            new Thread() {
                public void run() {
                    try {
                        String savedPath = FileUtils.saveBitmap(bitmap, "tempbarcode");
                        final String uploadResult = FileUploader.uploadImage(SharePreference.getTokenString(SimpleQrCodeShareFragment.this.getContext()), savedPath);
                        // With a null callback the upload still runs but no result is reported.
                        if (callback != null) {
                            // The result is read as pipe-separated fields: a first field of
                            // "false" means failure and anything else is treated as success. For
                            // example "false|too large" shows the toast "too large", while
                            // "path|x" reaches onSuccess as the whole string.
                            if (uploadResult.split("\\|").length <= 0 || !"false".equals(uploadResult.split("\\|")[0])) {
                                SimpleQrCodeShareFragment.this.mMainHandler.post(new Runnable() {
                                    public void run() {
                                        SimpleQrCodeShareFragment.this.hideLoading();
                                        // An empty result passes the code "-1" to onFailure.
                                        if (TextUtils.isEmpty(uploadResult)) {
                                            callback.onFailure("-1");
                                        } else {
                                            callback.onSuccess(uploadResult);
                                        }
                                    }
                                });
                                return;
                            }
                            SimpleQrCodeShareFragment.this.mMainHandler.post(new Runnable() {
                                public void run() {
                                    SimpleQrCodeShareFragment.this.hideLoading();
                                    SimpleQrCodeShareFragment.this.showToast(uploadResult.split("\\|")[1]);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onPopUpGotoDialog() {
        BottomListDialog dialog = new BottomListDialog(getActivity());
        List<String> menuList = new ArrayList();
        // The fill-code item is left out when from equals 2, so the menu has two or three items.
        if (2 != from) {
            menuList.add(getString(R.string.fill_invitation_code));
        }
        menuList.add(getString(R.string.invitation_detail));
        menuList.add(getString(R.string.share_setting));
        dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            public void onItemSelected(int position, String text) {
                // Items are matched by text rather than position, so leaving out the first item
                // does not shift the targets.
                if (TextUtils.equals(text, SimpleQrCodeShareFragment.this.getString(R.string.fill_invitation_code))) {
                    Navigators.getNavigator().gotoFillInvitationCode(SimpleQrCodeShareFragment.this.getActivity());
                } else if (TextUtils.equals(text, SimpleQrCodeShareFragment.this.getString(R.string.invitation_detail))) {
                    Navigators.getNavigator().gotoInvitationDetail(SimpleQrCodeShareFragment.this.getActivity());
                } else if (TextUtils.equals(text, SimpleQrCodeShareFragment.this.getString(R.string.share_setting))) {
                    Navigators.getNavigator().gotoShareSetting(SimpleQrCodeShareFragment.this.getActivity());
                }
            }
        });
        dialog.setMenuList(menuList);
        dialog.show();
    }
}
