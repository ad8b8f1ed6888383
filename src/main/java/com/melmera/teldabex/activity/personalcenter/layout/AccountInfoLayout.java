/*
 * Shows a user's profile inside a scrolling view and copies the edits back. refresh(UserCustomer)
 * writes each field into the child view with the matching id, caches the birthday, identity and
 * address views, and attaches click handlers that open a date picker and a blood type dialog.
 * fillUserCustomer later reads the same ids back into a UserCustomer. The get and set helpers look
 * views up by id and skip any id that is absent or of another widget type, so a missing view gives
 * an empty string or no change rather than an error. refresh must run first, since the cached
 * views stay null until it does.
 */
package com.melmera.teldabex.activity.personalcenter.layout;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h.a.model.UserCustomer;
import com.melmera.teldabex.R;
import com.melmera.teldabex.dialog.BloodTypeDialog;

public class AccountInfoLayout extends ScrollView {

    /**
     * Kept for building the blood type dialog and the date picker that refresh sets up.
     */
    private Context context;

    public AccountInfoLayout(Context context) {
        this(context, null);
    }

    public AccountInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns the text of an EditText, or an empty string when the id is missing or names another
     * kind of widget.
     */
    private String getEditText(int id) {
        View view = findViewById(id);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * EditText extends TextView, so this also reads edit fields; an absent view gives an empty
     * string.
     */
    private String getTextView(int id) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            return textView.getText().toString();
        }
        return "";
    }

    /**
     * Gives false when the view is missing or is not a RadioButton.
     */
    private boolean isRadioButtonChecked(int id) {
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            RadioButton rb = (RadioButton) view;
            return rb.isChecked();
        }
        return false;
    }


    /**
     * A null number leaves the field unchanged; otherwise it is written in decimal, so 172 becomes
     * "172".
     */
    private void setEditText(int id, Long value) {
        if (value != null) {
            setEditText(id, value + "");
        }
    }

    /**
     * A null value keeps the current text, so refresh never blanks a field that the user object
     * has no value for.
     */
    private void setEditText(int id, String value) {
        View view = findViewById(id);
        if (value != null) {
            if (view != null && view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setText(value);
            }
        }
    }

    private void setRadioButton(int id, boolean value) {
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            RadioButton rb = (RadioButton) view;
            rb.setChecked(value);
        }
    }

    /**
     * Works like setEditText for any TextView: a null value keeps the existing text.
     */
    private void setTextView(int id, String value) {
        View view = findViewById(id);
        if (value != null) {
            if (view != null && view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setText(value);
            }
        }
    }

    /**
     * 出生日期事件
     */
    private TextView birthDay;
    /**
     * Start date for the picker opened by setBirthdayCtl. birthdayMonth is 1-based like the
     * displayed text, which is why one is subtracted when the dialog is built. Values parsed on
     * one click carry over to the next.
     */
    private int birthdayYear = 1986;
    private int birthdayMonth = 0;
    private int birthdayDay = 1;
    /**
     * Parses the shown "year-month-day" text into the three fields and opens a DatePickerDialog on
     * that date. A non-numeric part stops parsing at that point, so "1990-ab-15" updates only the
     * year and keeps the previous month and day.
     */
    private void setBirthdayCtl() {
        birthDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               //  获取生日时间
                String tmp = getTextView(R.id.tv_birthday);
                if(!TextUtils.isEmpty(tmp)){
                    String[] sp = tmp.split("-");
                    if(sp != null){
                        try{
                            if(sp.length == 3){
                                birthdayYear = Integer.parseInt(sp[0]);
                                birthdayMonth = Integer.parseInt(sp[1]);
                                birthdayDay = Integer.parseInt(sp[2]);
                            }
                        }catch (NumberFormatException e){

                        }
                    }
                }

                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are 0-based: picking July gives monthOfYear 6,
                                // which is written as "07", so the text reads like "1990-07-05".
                                String month = String.format("%02d", monthOfYear + 1);
                                String day = String.format("%02d", dayOfMonth);
                                birthDay.setText(year + "-" + month + "-" + day);

                            }

                        }, birthdayYear, birthdayMonth - 1, birthdayDay);

                dialog.show();
            }
        });
    }

    /**
     * 血型
     */
    private void setBloodTypeCtl(){
        // Opens a BloodTypeDialog on click. The name of the chosen enum constant is written to
        // tv_blood, and that string is what fillUserCustomer saves.
        View tv_blood = findViewById(R.id.tv_blood);
        tv_blood.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BloodTypeDialog dialog = new BloodTypeDialog(context);
                dialog.setListener(new BloodTypeDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(BloodTypeDialog.BloodType bloodType) {
                        setTextView(R.id.tv_blood,bloodType.name());
                    }
                });
                dialog.show();
            }
        });
    }



    /**
     * 遮蔽证件号码中间部分
     */
    private String splipString(String id){
        // Keeps the first four and last four characters of a number that is at least 18 characters
        // long and puts ten asterisks between them, so an 18-character number keeps its length.
        // Shorter or empty input gives an empty string, which hides the value entirely.
        if(!TextUtils.isEmpty(id) && id.length() >= 18){
            return id.substring(0,4) + "**********" + id.substring(id.length() - 4);
        }
        return "";
    }

    private String[] addressDef = {"广东省","深圳市","南山区"};

    private TextView address;
    private TextView tv_identity;
    /**
     * 更新地址
     */
    private void updateAddress(String[] addressAry){
        // Joins the first two entries with a comma, so the array needs at least two elements.
        address.setText(addressAry[0] + "," + addressAry[1]);
    }


    /**
     * 从UI里获取用户信息值
     */
    public void fillUserCustomer(UserCustomer userCustomer) {

        // Each read falls back to an empty string when its id is missing or of another widget
        // type, and that empty string is stored on the user object.
        userCustomer.setMobile(getEditText(R.id.et_mobile));
        userCustomer.setUserSignature(getEditText(R.id.tv_tag));
        userCustomer.setEmail(getEditText(R.id.et_email));
        userCustomer.setNickName(getEditText(R.id.et_nickname));
        userCustomer.setName(getEditText(R.id.et_name));
        userCustomer.setBirthdate(getTextView(R.id.tv_birthday));

        userCustomer.setBlood(getTextView(R.id.tv_blood));
        userCustomer.setTransHistory(getEditText(R.id.et_familly_allergy));
        userCustomer.setAllergicHistory(getEditText(R.id.et_allergy));
        userCustomer.setTransGenetic(getEditText(R.id.et_genetic_disease));
        userCustomer.setAddress(getEditText(R.id.tv_location));
        try {
            // Empty or non-numeric height text throws, and the swallowed exception leaves the
            // user's existing height untouched; weight below behaves the same way.
            userCustomer.setHeight(Long.parseLong(getEditText(R.id.et_height)));
        } catch (NumberFormatException e) {
        }
        try {
            userCustomer.setWeight(Long.parseLong(getEditText(R.id.et_weight)));
        } catch (NumberFormatException e) {
        }
        try {
            // A checked male button maps to 1. Anything else maps to 2, including neither button
            // being checked. These are the same codes that refresh reads.
            userCustomer.setSex(isRadioButtonChecked(R.id.rb_male) ? 1l : 2l);
        } catch (NumberFormatException e) {
        }

    }


    /**
     * 重载，布局加载完后的触发
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 刷新用户信息
     *
     * @param user 用户信息
     */
    public void refresh(UserCustomer user) {
        setEditText(R.id.et_nickname, user.getNickName());
        setEditText(R.id.et_name, user.getName());
        setEditText(R.id.et_mobile, user.getMobile());
        setEditText(R.id.et_email, user.getEmail());
        // A missing or zero sex is shown as male and 2 checks female. Any other code, such as 3,
        // leaves both buttons unchecked.
        Long sex = user.getSex();
        if (sex == null || sex == 0) {
            sex = 1L; /* 默认是男 */
        }
        setRadioButton(R.id.rb_male, sex == 1L);
        setRadioButton(R.id.rb_female, sex == 2L);
        setEditText(R.id.et_height, user.getHeight());
        setEditText(R.id.et_weight, user.getWeight());
        setTextView(R.id.tv_invitation_code, user.getInvitationCode());  // 邀请码
        // The birthday handlers and the identity masking below use these cached views, so they are
        // assigned before setBirthdayCtl and before the identity text is set.
        birthDay = (TextView) findViewById(R.id.tv_birthday);
        tv_identity = (TextView) findViewById(R.id.tv_identity);
        address = (EditText) findViewById(R.id.tv_location);

        setTextView(R.id.tv_birthday, user.getBirthdate());


        setTextView(R.id.tv_inviter, user.getReferee());  // 邀请人
        setTextView(R.id.location, user.getMerchant());  // 签约商家
        setTextView(R.id.tv_master_merchant, user.getReferee());

        setTextView(R.id.tv_birthday, user.getBirthdate());

        // 个人标签
        setTextView(R.id.tv_tag, user.getUserSignature());

        // 血型
        String blood = user.getBlood();
        // A null or empty blood type shows as empty, so no type is invented for fillUserCustomer to save.
        setTextView(R.id.tv_blood, blood == null ? "" : blood);

        // 过敏史
        setEditText(R.id.et_allergy, user.getAllergicHistory());

        // 家族过敏史
        setEditText(R.id.et_familly_allergy, user.getTransHistory());
        // 家族遗传病
        setEditText(R.id.et_genetic_disease, user.getTransGenetic());

        // 地址
        setEditText(R.id.tv_location, user.getAddress());

        setBirthdayCtl();
        setBloodTypeCtl();
        // Shows the masked identity number; an empty result clears the view.
        tv_identity.setText(splipString(user.getIdCard()));

        // A view keeps only one click listener, so this one replaces the listener that
        // setBirthdayCtl registered and is the one that runs. It parses into local variables that
        // start from 1986-12-08 on every click, so nothing carries over between clicks.
        birthDay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 获取生日时间
                String tmp = birthDay.getText().toString();
                int y = 1986;
                int m = 12;
                int d = 8;
                if(!TextUtils.isEmpty(tmp)){
                    String[] sp = tmp.split("-");
                    if(sp != null){
                        try{
                            if(sp.length == 3){
                                y = Integer.parseInt(sp[0]);
                                m = Integer.parseInt(sp[1]);
                                d = Integer.parseInt(sp[2]);
                            }
                        }catch (NumberFormatException e){

                        }
                    }
                }

                // A month of 12 from the text becomes 11 for the 0-based picker, which is
                // December.
                DatePickerDialog dialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String month = String.format("%02d", monthOfYear + 1);
                                String day = String.format("%02d", dayOfMonth);
                                birthDay.setText(year + "-" + month + "-" + day);

                            }

                        }, y, m - 1, d);

                dialog.show();

            }
        });
    }


}
