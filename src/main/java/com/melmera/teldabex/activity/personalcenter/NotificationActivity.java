/*
 * Lists the stored notification messages of one category, chosen by the "type" extra, which also
 * picks the title. initParameter loads the rows from NotificationMsgMgr and hands them to
 * NotificationAdapter. The adapter inflates one row per message, reuses row views through
 * ViewHolder tags, and fills in the message text, the time and a fixed two-colour source label.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.db.mgr.NotificationMsgMgr;
import com.teldabex.app.libbusiness.data.db.table.NotificationMsg;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

import java.util.List;

public class NotificationActivity extends BaseActivity {
    @ViewInject(R.id.lv_notification)
    private ListView listView;
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;


    private List<NotificationMsg> messages;

    private int type;

    @Override
    protected void initParameter() {
        // A missing extra means 0. The titles are: 0 for system, 1 for mall bulletin, and anything
        // else, e.g. 2, for expert consultation.
        type = getIntent().getIntExtra("type",0);
        topBar.setCenterText(type == 0 ? getString(R.string.system_notifycation) :type == 1? getString(R.string.mall_bulletin) : getString(R.string.expert_consultation));
        try {
            // If loading throws, messages stays null. The adapter then reports 0 rows, and the
            // empty view is shown.
            messages = NotificationMsgMgr.getNotificationList(type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView.setAdapter(new NotificationAdapter(this,messages));
        listView.setEmptyView(findViewById(R.id.tv_list_empty));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.message_notification2);
    }

    /**
     * Holds one row's child views so a recycled row skips findViewById. It is stored as the row
     * view's tag.
     */
    static class ViewHolder {
        public TextView   titleView;
        public TextView   timeView;
        public TextView   contentView;
        public TextView   sourceView;
    }
    
    
   class NotificationAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        
        private List<NotificationMsg> messages;
       private SpannableStringBuilder coloredText;
       private Context context;

       /**
        * Colours the first two characters with tv_form and the rest with color15. content needs at
        * least two characters, or the first setSpan throws. For "来自系统" the spans are 0 to 2 and 2
        * to 4.
        */
       public void setColoredText(String content, TextView textView) {
           if (content.length() > 2) {
               content = content.substring(0, content.length());
           }
           coloredText = new SpannableStringBuilder(content);
           coloredText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_form)), 0, 2,
                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           coloredText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color15)), 2, content.length(),
                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           textView.setText(coloredText);
       }
        public NotificationAdapter(Context context, List<NotificationMsg> messages) {
            inflater = LayoutInflater.from(context);
            this.messages = messages;
            this.context=context;
        }
        
         @Override
        public int getCount() {
            // A null list counts as empty.
            return messages!=null?messages.size():0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row is inflated and its holder attached only when there is no view to recycle.
            // Otherwise the holder comes back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.notification_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.timeView =  (TextView) convertView.findViewById(R.id.tv_time);
                holder.sourceView =  (TextView) convertView.findViewById(R.id.tv_from_system);
               
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
    
            }
            // Only the title and time change per row. The source label is the same for every
            // message.
            holder.titleView.setText(messages.get(position).getMessage());
            holder.timeView.setText(messages.get(position).getTime());
            setColoredText("来自系统", holder.sourceView);
         
        return convertView;
        }
        
        
    } 
    
}
