/*
 * Shows one commodity that already has a comment and lets the user add a follow-up text comment.
 * The base class hands the commodity to onMallGetCommodity, which fills the header views. The
 * submit button runs verify, then either calls mallRequestSubmitComment or puts an error on the
 * input field. The appended text comes from mallGetContentAppended, and no images are supplied
 * because mallGetImage returns null.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentAppendFragment;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.ArrayList;

/**
 * 追加评论
 *
 */
public class CommentAppendFragment extends BaseCommentAppendFragment
		implements View.OnClickListener {

	private ImageView mIvPhoto;
	private TextView mTvTitle, mTvTime, mTvStatus, mTvOldComment;
	private Button mBtnSubmit;
	private EditText mEtComment;
	

	

	/**
	 * 验证格式：评论不能为空
	 * @return not empty return true ,else return false!
	 */
	private boolean verify() {
		// Returns true only when the trimmed input has at least one character, so "   " counts as
		// empty. Any exception while reading the field falls through to false.
		try {
			if(!TextUtils.isEmpty(mEtComment.getText().toString().trim())){
				return true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_phasetwo_emall_comment_append, container, false);
		return view;
	}

	@Override
	protected void initLayout(View view) {
		mIvPhoto = (ImageView) view.findViewById(R.id.iv_photo);
		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
		mTvTime = (TextView) view.findViewById(R.id.tv_time);
		mTvStatus = (TextView) view.findViewById(R.id.tv_status);
		mTvOldComment = (TextView) view.findViewById(R.id.tv_old_comment);
		mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
		mEtComment = (EditText) view.findViewById(R.id.et_comment);

		
		// The fragment itself is the click listener, and onClick does not check the view id, so
		// any view registered here would submit.
		mBtnSubmit.setOnClickListener(this);
	}

	@Override
	protected String mallGetContentAppended() {
		return mEtComment.getText().toString().trim();
	}

	@Override
	protected ArrayList<String> mallGetImage() {
		// 没有图片
		return null;
	}

	@Override
	public void onClick(View v) {
		if(verify()){
			mallRequestSubmitComment();
		}else {
			// The error is shown on the field itself rather than as a toast, and nothing is sent.
			mEtComment.setError("评论不能为空");
		}
	}

	@Override
	protected void onMallGetCommodity(CommentEntity mCommentEntity) {
		if (mCommentEntity != null) {
			// String.valueOf turns a null title into the text "null" rather than leaving the view
			// empty.
			mTvTitle.setText(String.valueOf(mCommentEntity.title));
			ImageUtils.displayPngWidth(getActivity(),
					mCommentEntity.iconUrl, mIvPhoto);
			mTvOldComment.setText(mCommentEntity.oldComment);
			// The status text is fixed and is not read from the entity.
			mTvStatus.setText("已经评价");
			mTvTime.setText(mCommentEntity.time);
		}
	}

	
}
