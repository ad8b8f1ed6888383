/*
 * Shows the personal_material_dialog_activity layout only; initParameter sets nothing up, and no
 * view is bound.
 */
package com.melmera.teldabex.activity.personalcenter;

import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class PersonalBloodTypeDialogActivity extends BaseActivity {

    @Override
    protected void initParameter() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.personal_material_dialog_activity);

    }

}
