/*
 * Binds a post's comments to rows, each with avatar, name, time and text, and below it the
 * comment's replies, built as views at bind time. Tapping a reply line checks login and then sends
 * the constructor's Handler a Message whose what is the comment index, arg1 the reply index and
 * obj the post. This matches the shape CircleDynamicAdapter2 sends, which uses an arg1 of -1 for
 * the comment itself. The comment list is held as given, so changes to it show after
 * notifyDataSetChanged.
 */
package com.melmera.teldabex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h.a.model.Post;
import com.h.a.model.PostEvaluate;
import com.teldabex.app.libbusiness.common.widget.RoundImageView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * comments is stored as given; it must not be null because getCount reads its size.
	 */
	public CommentAdapter(Context context, List<PostEvaluate> comments,Handler replyHandler,Post dynamic) {
		this.context = context;
		this.comments = comments;
		this.inflater = LayoutInflater.from(context);
		this.replyHandler = replyHandler;
		this.dynamic = dynamic;
	}

	private Context context;
	private LayoutInflater inflater;
	private List<PostEvaluate> comments; // 内容
	private Handler replyHandler;
	private Post dynamic;
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses the holder from the view tag, then rebuilds the reply area from scratch on every
	 * bind.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_comment_item, null);
			holder = new CommentViewHolder();
			holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment_text);
			holder.replyContainer = (LinearLayout) convertView.findViewById(R.id.ll_rely);
			holder.replyWrapper = (LinearLayout) convertView.findViewById(R.id.ll_rely_p);
			holder.sendTime = (TextView)convertView.findViewById(R.id.sendTime);
			holder.nickName = (TextView)convertView.findViewById(R.id.nickName);
			holder.headLogo = (RoundImageView)convertView.findViewById(R.id.headLogo);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		BitmapHelper.getInstance(context).display(holder.headLogo,comments.get(position).getHeadImgPath(),"", BitmapHelper.DefaultSize.SMALL);
		holder.nickName.setText(comments.get(position).getFromUserName());
		holder.sendTime.setText(comments.get(position).getAddtiemFormat());
		
		holder.commentText.setText(comments.get(position).getContent());
		// Recycled rows still hold the reply views of their last comment, so the container is
		// emptied in both branches before anything is added.
		if(comments.get(position).getReplyList() !=null&&comments.get(position).getReplyList().size()>0){
			 holder.replyContainer.removeAllViews();
			 holder.replyContainer.setVisibility(View.VISIBLE);
			 holder.replyWrapper.setVisibility(View.VISIBLE);
			 // Each reply adds three views in order: the sender-to-receiver header, its time and
			 // its content.
			 for(int j =0;j<comments.get(position).getReplyList().size();j++){
				 // count and reply are final copies, so each click listener captures its own
				 // reply's index rather than the loop variable.
				 final int count = j;
				 final PostEvaluate reply = comments.get(position).getReplyList().get(j);
				 ImageView headLogo = new ImageView(context);
				 TextView replyText = new TextView(context);
				 TextView sendTime1 = new TextView(context);
				 TextView content = new TextView(context);
				 // Margins are raw pixels: the header and time get 20 left and 5 top, and the
				 // content gets 20 left and 10 bottom.
				 LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				 textParams.setMargins(20, 5, 0, 0);

				 LinearLayout.LayoutParams textParamsM = new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				 textParamsM.setMargins(20, 0, 0, 10);
				 
				 replyText.setLayoutParams(textParams);
		         sendTime1.setLayoutParams(textParams);
				 content.setLayoutParams(textParamsM);
				 // The header is the sender name, " 回复 ", then the receiver name; for sender "Amy"
				 // the marker starts at index 4 and ends at 6.
				 String strText =  reply.getFromUserName() + " 回复 " +reply.getToUserName();
				 int startFlag = strText.indexOf("回复");//获取标记位置
				 int endFlag = startFlag + "回复".length(); //获取标记结束位置
				 replyText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CommonUtils.popupLoginIfTokenInvalidated(context, new CommonUtils.OnLoginDialogCancelListener() {
							@Override
							public void onCancel() {
							}
							@Override
							public void onLoggedOn() {
			                    // what is the comment row and arg1 the reply index j, so the
			                    // receiver can tell which reply was tapped.
			                    Message m = new Message();
			                    m.what = position;
			                    m.arg1 = count;
			                    m.obj = dynamic;
				    			replyHandler.sendMessage(m);
							}
						});
					}
				 });

                SpannableStringBuilder style = new SpannableStringBuilder(strText);
                // The marker takes the my_person_tv color and everything before it, the sender
                // name and its trailing space, takes blue; the receiver name keeps the default
                // color.
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.my_person_tv)),startFlag,endFlag,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),0,startFlag,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                replyText.setText(style);
                headLogo.setImageResource(R.drawable.v2_comment);
                sendTime1.setTextColor(context.getResources().getColor(R.color.my_person_tv));
                sendTime1.setTextSize(10);
                sendTime1.setText(reply.getAddtiemFormat());

                content.setText(reply.getContent());
                holder.replyContainer.addView(replyText);
                holder.replyContainer.addView(sendTime1);
                holder.replyContainer.addView(content);
			 }
		}else{
			 // With no replies, the wrapper and container are hidden as well as emptied.
			 holder.replyContainer.removeAllViews();
			 holder.replyWrapper.setVisibility(View.GONE);
			 holder.replyContainer.setVisibility(View.GONE);
		}
		return convertView;
			
	}

	/**
	 * Holds the fixed child views of a comment row; replyContainer receives the generated reply
	 * views and replyWrapper is the outer layout shown or hidden along with it.
	 */
	public class CommentViewHolder {
		private TextView commentText;
		private TextView nickName;
		private TextView sendTime;
		private LinearLayout replyContainer; 
		private LinearLayout replyWrapper; 
		private RoundImageView headLogo; // 头像


	}

}
