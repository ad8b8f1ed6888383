/*
 * Shows a reply form for a question by reusing the post-publishing layout and relabelling its
 * title bar, right-hand action, post label and input hint with reply wording.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class PersonalReplyQuestionActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.textView1)
	private TextView postLabel;

	@ViewInject(R.id.editText2)
	private EditText contentEdit;

	@Override
	protected void initView() {
		// The injected fields point into this layout, so it must hold the simpleTopBar, textView1
		// and editText2 views.
		setContentView(R.layout.community_publish_tiezi_activity);
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText("回复问题");
		topBar.setRightText("回复");
		postLabel.setText("回复帖子");
		contentEdit.setHint("请输入回复内容");
	}
}
