/*
 * Sets up the navigation bar of a TicketActivity subclass from the launching intent's "title" and
 * "goBack" extras, which decide where back navigation leads. With no title it shows a fixed
 * resource title and asks for confirmation before going to MainActivity. With a title and goBack
 * false or absent, back goes straight to MainActivity. With goBack true it installs no back
 * listener of its own.
 */
package com.melmera.teldabex.activity.health;

import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.TicketActivity;

public class ZiceActivity extends TicketActivity {
  /**
   * Finishes this activity after starting MainActivity, so it does not stay in the back stack
   * under the main screen.
   */
  final void goToMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void initParameter() {

  }

  @Override
  protected void initView() {
    // The base setup runs before navigationBar is used below.
    super.initView();
    String title = getIntent().getStringExtra("title");
    // Both a missing extra (null) and an empty string take this branch.
    if (TextUtils.isEmpty(title)) {
      navigationBar.setCenterText(R.string.health_pinggu);
      //设置点返回发回主页面点击操作
      navigationBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {
        @Override
        public void onBackNavigate() {
          // Only the positive button leaves the screen; the negative button has no callback, so
          // the user stays.
          new MaterialDialog.Builder(ZiceActivity.this)
              .content("您确定要退出测试？")
              .positiveText("确定").positiveColorRes(R.color.them_color)
              .onPositive((dialog, which) -> goToMainActivity())
              .negativeText("取消").negativeColorRes(R.color.them_color)
              .show();
        }
      });
    } else {
      navigationBar.setCenterText(title);
      // A missing goBack extra reads as false, so back leads to MainActivity unless the caller
      // passes true.
      if (!getIntent().getBooleanExtra("goBack", false)) {
        navigationBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {
          @Override
          public void onBackNavigate() {
            //默认为返回操作,但根据个别情况，修改其获取返回回去的页面而改为返回主页面
            goToMainActivity();
          }
        });
      }
    }


  }
}
