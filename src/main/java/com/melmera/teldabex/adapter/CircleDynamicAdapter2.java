/*
 * Binds a list of posts to full detail rows, each showing the author's avatar, gender icon, name,
 * location and time, the tagged text, an image grid, a like grid with a count and a nested comment
 * list. Replies are reported outward through the Handler given at construction. Tapping a comment
 * sends a Message whose what is the comment index, arg1 is -1 and obj is the post, and
 * CommentAdapter sends the same shape with arg1 as the reply index. After a comment or reply is
 * posted, addReply inserts it into the first post's data and refreshes the rows.
 */
package com.melmera.teldabex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h.a.model.Post;
import com.h.a.model.PostEvaluate;
import com.teldabex.app.libbusiness.common.model.LabelHolder;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.circle.CircleDynamicDetailsActivity;
import com.melmera.teldabex.activity.circle.UserCenterActivity;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.ListViewCircle;
import com.melmera.teldabex.widget.GridViewCircle;
import com.melmera.teldabex.widget.LabelTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleDynamicAdapter2 extends BaseAdapter {

	/**
	 * Caches the child views of one inflated row so recycled rows skip findViewById; likeAdapter
	 * and commentAdapter hold the adapters last bound to that row.
	 */
	public class CircleDynamicViewHolder {
		private View centerLine;
		private ImageView headLogo;
		private TextView nickName;
		private TextView location;
		private TextView sendTime;
		private LabelTextView content;
		private GridViewCircle imageGrid; // 图片视图列表
		private GridView likeGrid; // 点赞用户列表
		private ListViewCircle commentList; // 评论列表
		private LinearLayout likeContainer; // 点赞列表容器
		private LinearLayout commentContainer;
		private TextView emptyView;

		private TextView countText; // 显示点赞人数
		
		private PraiseGridAdapter likeAdapter;
		private CommentAdapter commentAdapter;
	}

	/**
	 * The context must be an Activity, because it is cast at once and any other context throws
	 * ClassCastException here.
	 */
	public CircleDynamicAdapter2(Context context, List<Post> dynamics, Handler replyHandler) {
		this.context = context;
		this.dynamics = dynamics;
		this.activity = (Activity) context;
		this.replyHandler = replyHandler; 
	}

	private Context context;
	private Handler replyHandler;
	private List<Post> dynamics;// 内容

	private Activity activity;

	/**
	 * Formats a post's add time into the same pattern that getView later passes to
	 * CommonUtils.formatDisplayTime, so the two patterns must stay identical.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Gates the avatar click listener in getView; it starts true and nothing in this class changes
	 * it.
	 */
	private boolean avatarClickable = true;

	/**
	 * Puts a 12dp gender drawable at the right end of the name text. "2" selects the girl icon,
	 * while "1", null and every other value get the boy icon. Whitespace is trimmed, so " 2 "
	 * still counts as "2".
	 */
	private void setGenderIcon(TextView txtUserName, String gender) {
		Drawable d = null;
		if(gender != null&&gender.trim().equals("1")){
			d = context.getResources().getDrawable(R.mipmap.v1_boy);
		}else if(gender != null&&gender.trim().equals("2")){
			d = context.getResources().getDrawable(R.mipmap.v1_girl);
		}else{
			d = context.getResources().getDrawable(R.mipmap.v1_boy);
		}
		
		// setCompoundDrawables draws nothing unless bounds are set, so the size is fixed here in
		// pixels converted from 12dp.
		d.setBounds(0, 0,
				CommentUtil.dip2px(context, 12),
				CommentUtil.dip2px(context, 12));
		txtUserName.setCompoundDrawables(null, null, d, null);
	}

	/**
	 * Inserts a newly posted item at the front of the first post's data, which suits a list
	 * holding a single post. With type "2", obj is a reply, and its currentIndex string names the
	 * comment it belongs to; for example "3" puts it at the head of comment 3's reply list. Any
	 * other type adds obj as a new top-level comment, creating the list if it is null. Nothing
	 * happens when there are no posts.
	 */
	public void addReply(Object obj,String type){
		if(dynamics.size() !=0){
			if("2".equals(type)){
				 PostEvaluate evaluate = (PostEvaluate)obj;
				 // Integer.parseInt throws NumberFormatException when currentIndex is not a
				 // number.
				 PostEvaluate evaluate2 = dynamics.get(0).getEvaluateList().get(Integer.parseInt(evaluate.getCurrentIndex()));
				 evaluate2.getReplyList().add(0, evaluate);
			}else{
				PostEvaluate evaluate = (PostEvaluate)obj;
				List<PostEvaluate> list= dynamics.get(0).getEvaluateList();
				if(list == null){
					list = new ArrayList<PostEvaluate>();
					dynamics.get(0).setEvaluateList(list);
				}
				list.add(0, evaluate);
			}
			// Refreshing makes getView build a new comment adapter for the row, which is how the
			// inserted item becomes visible.
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return dynamics.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Post dynamic = dynamics.get(position);
		// Stamps the row position onto the post as a string, so the post object itself carries its
		// row index.
		dynamic.setCurrentIndex(position+"");
		CircleDynamicViewHolder holder;
		if (convertView == null) {
			holder = new CircleDynamicViewHolder();
			// Inflating with a null parent drops the root layout params declared in XML.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_circle_details, null);
			holder.centerLine = convertView.findViewById(R.id.view_center_line);
			holder.headLogo = (ImageView)convertView.findViewById(R.id.headLogo);
			holder.nickName = (TextView)convertView.findViewById(R.id.nickName);
			holder.location = (TextView)convertView.findViewById(R.id.location);
			holder.sendTime = (TextView)convertView.findViewById(R.id.sendTime);
			holder.content = (LabelTextView) convertView.findViewById(R.id.content);
			holder.imageGrid = (GridViewCircle) convertView.findViewById(R.id.imgView);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_num);
			holder.commentList = (ListViewCircle) convertView.findViewById(R.id.lv_item_listView);
			holder.likeGrid =(GridView)convertView.findViewById(R.id.gv_comment_head);
			holder.likeContainer = (LinearLayout)convertView.findViewById(R.id.ll_comment_head);
			holder.commentContainer = (LinearLayout)convertView.findViewById(R.id.llComentView);
			holder.emptyView = (TextView)convertView.findViewById(R.id.tvEmpty);
			convertView.setTag(holder);
		} else {
			holder = (CircleDynamicViewHolder) convertView.getTag();
		}
		// Wraps each image path in a LabelHolder, the item type ImageGridAdapter takes; a null or
		// empty image list leaves the wrapped list empty.
		List<LabelHolder> imageList = new ArrayList<LabelHolder>();
		if(dynamic.getImages() != null && dynamic.getImages().size() > 0){
			for(String str : dynamic.getImages()){
				LabelHolder pic = new LabelHolder();
				pic.setLabel(str);
				imageList.add(pic);
			}
		}

		BitmapHelper.getInstance(context).display(holder.headLogo,dynamic.getHeadImgPath(),"", BitmapHelper.DefaultSize.SMALL);
		// A listener is set only while avatarClickable is true; it opens the user center with this
		// post's uid under the key "userId".
		if (avatarClickable) {
			holder.headLogo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, UserCenterActivity.class);
					intent.putExtra("userId", dynamic.getUid());
					context.startActivity(intent);
				}
			});
		}

		setGenderIcon(holder.nickName, dynamic.getSex()+"");
		   // Shows the like count in parentheses, so three likes give "(3)"; a null or empty list
		   // shows "(0)".
		   if(dynamic.getPraiseList() != null && dynamic.getPraiseList().size() > 0){
				holder.countText.setText("("+ dynamic.getPraiseList().size() + ")");
		   }else{
			   holder.countText.setText("(0)");
		   }

		holder.nickName.setText(dynamic.getNickname());
		// A null or empty location hides the view rather than leaving an empty gap.
		if(TextUtils.isEmpty(dynamic.getLocation())){
			holder.location.setVisibility(View.GONE);
		}else{
			holder.location.setVisibility(View.VISIBLE);
			holder.location.setText(dynamic.getLocation());
		}
		holder.location.setText(dynamic.getLocation());
		// The add time is formatted with dateFormat and handed on with the same pattern, so
		// formatDisplayTime receives a string in the layout it is told to expect.
		if (dynamic.getAddTime() != null)
			holder.sendTime.setText("发布于 " + CommonUtils.formatDisplayTime(dateFormat.format(dynamic.getAddTime()), "yyyy-MM-dd HH:mm:ss"));

		//设置cotent
		String contents = dynamic.getContent();
		holder.content.setText(contents);
		// Tapping a topic link opens the detail screen with the topic name under the key
		// "labelName".
		holder.content.setOnLinkClickListener(new LabelTextView.OnLinkClickListener() {
			@Override
			public void onTopicClick(String topicName) {
				Intent intent = new Intent(context,CircleDynamicDetailsActivity.class);
				Bundle b = new Bundle();
				b.putString("labelName", topicName);
				intent.putExtras(b);
				context.startActivity(intent);
			}
		});
		// LinkMovementMethod is needed for the clickable spans in the text to receive taps.
		holder.content.setMovementMethod(LinkMovementMethod.getInstance());

		//设置图片
		if (imageList.size() > 0) {
			// The column count follows the image count: 1 gives one column, 2 or 4 give two, and 3
			// or more than 4 keep the default three, so 5 images fill two rows of three.
			holder.imageGrid.setNumColumns(3);
			int count = imageList.size();
			if(count == 1){
				holder.imageGrid.setNumColumns(1);
			} else if(count == 2 || count == 4){
				holder.imageGrid.setNumColumns(2);
			} else if(count > 4){
				holder.imageGrid.setNumColumns(3);
			}
            ImageGridAdapter adapter = new ImageGridAdapter(activity, imageList);
			holder.imageGrid.setAdapter(adapter);
		} else {
			// An empty adapter is still set so a recycled row drops the previous post's images.
			List<LabelHolder> list = new ArrayList<LabelHolder>();;
			holder.imageGrid.setAdapter(new ImageGridAdapter(context, list));
		}
		
		
		   // With likes, the like grid and the divider line are shown; otherwise both are hidden
		   // and the grid gets an empty adapter so old avatars are cleared.
		   if(dynamic.getPraiseList() != null && dynamic.getPraiseList().size() > 0){
			   holder.likeAdapter = new PraiseGridAdapter(context, dynamic.getPraiseList());
			   holder.likeContainer.setVisibility(View.VISIBLE);//显示点赞容器
			   holder.centerLine.setVisibility(View.VISIBLE);
			   holder.likeGrid.setAdapter(holder.likeAdapter);
		   }else{
			   List<String> list = new ArrayList<String>();
			   holder.likeAdapter = new PraiseGridAdapter(context, list);
			   holder.likeContainer.setVisibility(View.GONE);//隐藏点赞容器
			   holder.centerLine.setVisibility(View.GONE);
			   holder.likeGrid.setAdapter(holder.likeAdapter);
		   }
		
		
		   // Either the comments are shown with the empty hint hidden, or the hint is shown and
		   // the comment container hidden; an adapter is set in both cases so a recycled row loses
		   // the old comments.
		   if(dynamic.getEvaluateList() != null && dynamic.getEvaluateList().size() > 0){
			   holder.commentAdapter = new CommentAdapter(context, dynamic.getEvaluateList(), replyHandler, dynamic);
			   holder.commentList.setAdapter(holder.commentAdapter);
			   holder.commentContainer.setVisibility(View.VISIBLE);
			   holder.emptyView.setVisibility(View.GONE);
		   }else{
			   List<PostEvaluate> evaluateList = new ArrayList<PostEvaluate>();
			   holder.commentList.setAdapter(new CommentAdapter(context,evaluateList, replyHandler, dynamic));
			   holder.commentContainer.setVisibility(View.GONE);
			   holder.emptyView.setVisibility(View.VISIBLE);
		   }
		 //评论
			holder.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					// The reply message is sent only after the login check reports success;
					// cancelling does nothing.
					CommonUtils.popupLoginIfTokenInvalidated(context, new CommonUtils.OnLoginDialogCancelListener() {
						@Override
						public void onCancel() {
						}
						@Override
						public void onLoggedOn() {
							// Stores the comment index on the comment itself, the same number
							// addReply reads as a reply's currentIndex.
							dynamic.getEvaluateList().get(position).setCurrentIndex(position+"");
		                    Message m = new Message();
		                    m.what = position;
		                    // An arg1 of -1 marks a reply to the comment itself, as opposed to the
		                    // reply index CommentAdapter sends.
		                    m.arg1 = -1;
		                    m.obj = dynamic;
			    			replyHandler.sendMessage(m);
						}
					});
				}
			});
		return convertView;
	}

}
