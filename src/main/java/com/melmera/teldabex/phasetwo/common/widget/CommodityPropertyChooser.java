/*
 * Runs one shared bottom-sheet dialog for picking a commodity's properties and quantity, used by
 * one activity at a time. obtain must come first: it inflates the views for the given activity,
 * and the chained setters then write into them, with setCommodity and setProperties filling the
 * content. A single application-wide lifecycle callback drops those views when their activity is
 * destroyed. The next obtain then builds them again. commodityId and currentImageUrl outlive these
 * rebuilds, so reopening the same commodity keeps the image chosen through a property. Button
 * clicks and property picks go to the ChooserListener, and the purchased flag blocks both buy
 * buttons.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.widget.BottomDialog;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.List;

public class CommodityPropertyChooser {

    /**
     * Created eagerly, so obtain never returns null and all callers share these fields.
     */
    private static final CommodityPropertyChooser instance = new CommodityPropertyChooser();

    /**
     * The activity whose views are held. It is null after that activity is destroyed, so any later
     * obtain counts as a new activity.
     */
    private Activity activity;
    private View contentView;
    private Dialog dialog;
    private TextView selectStateText;

    private ChooserListener listener;
    private boolean zeroShop;
    private boolean purchased;
    private List<EntityGroup> propertyList;
    private List<Entity> skuList;
    private ImageView commodityPic;
    private NumChooserView numChooser;
    /**
     * The image last shown in the picture slot: either the commodity icon or the image of the most
     * recently selected property.
     */
    private String currentImageUrl;
    /**
     * Zero means no commodity has been shown yet. This drives the image choice in setCommodity.
     */
    private long commodityId;
    /**
     * Set after the first registration, so at most one lifecycle callback is ever added to the
     * application.
     */
    private boolean lifecycleRegistered;

    private CommodityPropertyChooser() {
    }

    /**
     * Call before any setter, since the setters work on the views created here. The views are
     * created again only for another activity, or after their activity was destroyed.
     */
    public static CommodityPropertyChooser obtain(Activity activity) {
        // Identity comparison, so the same activity reuses its dialog, while another activity gets
        // freshly inflated views.
        if (instance.activity != activity) {
            instance.attachActivity(activity);
        }
        return instance;
    }

    private void attachActivity(Activity activity) {
        this.activity = activity;
        // The callback is registered on the Application, so it hears about every activity. The
        // check inside keeps it acting only on the activity currently attached.
        if(!lifecycleRegistered){
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if(a == CommodityPropertyChooser.this.activity){
                        // Releases the destroyed activity and its views. listener, propertyList,
                        // commodityId and currentImageUrl are kept.
                        CommodityPropertyChooser.this.activity = null;
                        contentView = null;
                        dialog = null;
                        selectStateText = null;
                        commodityPic = null;
                        numChooser = null;
                    }
                }
            });
            lifecycleRegistered = true;
        }
        initDialog();
    }

    /**
     * Inflates a fresh content view each time; views from an earlier activity are no longer updated.
     */
    private void initDialog() {
        // Inflated with no parent, since the dialog becomes its container in setContentView.
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_commodity_property_chooser, null);
        dialog = new BottomDialog(activity);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        /** 设置显示在底部**/
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
        selectStateText = (TextView)contentView.findViewById(R.id.selectState);

        // Does nothing without a listener. When purchased is true, a one-item-limit toast is shown
        // instead of calling onGotoShopping, and the dialog stays open.
        contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    if(purchased){
                        Toast.makeText(activity, "您已购买过，限购一件！", Toast.LENGTH_SHORT).show();
                    }else{
                        listener.onGotoShopping();
                    }

                }
            }
        });

        contentView.findViewById(R.id.addToCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    if(purchased){
                        Toast.makeText(activity, "您已购买过，限购一件！", Toast.LENGTH_SHORT).show();
                    }else{
                        // The dialog closes only when addToCart returns true; otherwise it stays
                        // open for the user.
                        if(listener.addToCart()){
                            dialog.dismiss();
                        }
                    }
                }
            }
        });

        // This local variable hides the field of the same name. The field itself is set only in
        // setCommodity.
        NumChooserView numChooser = (NumChooserView)contentView.findViewById(R.id.num_chooser);
        numChooser.setOnNumChangedListener(new NumChooserView.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                if(listener != null){
                    listener.onCommodityCountChanged(num);
                }
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Binds at most four property groups to the fixed slots 1 to 4. For example, six groups fill
     * the four slots and the last two are not shown. Slots beyond the list size are left as the
     * layout sets them.
     */
    private void bindProperties(){
        if(!ListUtils.isEmptyList(propertyList)){
            int[] titleIds = {R.id.property_item_title_1, R.id.property_item_title_2, R.id.property_item_title_3, R.id.property_item_title_4};
            int[] itemIds = {R.id.property_items_1, R.id.property_items_2, R.id.property_items_3, R.id.property_items_4};
            int[] dividerIds = {R.id.divider_1, R.id.divider_2, R.id.divider_3, R.id.divider_4};
            for(int i=0; i<propertyList.size() && i<4; i++){
                TextView title = (TextView)contentView.findViewById(titleIds[i]);
                title.setVisibility(View.VISIBLE);
                title.setText(propertyList.get(i).title);
                DynamicItemView itemView = (DynamicItemView)contentView.findViewById(itemIds[i]);
                itemView.setVisibility(View.VISIBLE);
                contentView.findViewById(dividerIds[i]).setVisibility(View.VISIBLE);
                itemView.setCommodityPropertySelectListener(new DynamicItemView.PropertySelectListener() {
                    @Override
                    public void onPropertySelected(EntityGroup group, Entity entity) {
                        if(listener != null){
                            listener.onCommodityPropertySelect(group, entity);
                        }
                        // extra is treated as an image URL. An empty value or the literal text
                        // "null" keeps the current picture.
                        if(!TextUtils.isEmpty(entity.extra) && !entity.extra.equals("null")){

                            // Remembered so that a later setCommodity for the same commodity shows
                            // this image again instead of the icon.
                            currentImageUrl=entity.extra;
                            ImageUtils.display(activity, entity.extra, commodityPic);

                        }
                    }
                });
                // skuList is read by the same index as propertyList, so it needs an entry for each
                // bound group.
                itemView.setProperties(propertyList.get(i), skuList.get(i));
            }
        }
    }

    /**
     * Needs obtain to have run, because it reads contentView and the activity. It also sets the
     * commodityPic and numChooser fields used by bindProperties and setZeroShop.
     */
    public CommodityPropertyChooser setCommodity(CartItem item){
        TextView priceText = (TextView)contentView.findViewById(R.id.price);
        priceText.setText(CommodityUtils.formatPrice(item.price));
        commodityPic = (ImageView)contentView.findViewById(R.id.commodity_pic);
        numChooser = (NumChooserView)contentView.findViewById(R.id.num_chooser);
        numChooser.setZeroShop(zeroShop);
        // A negative current number takes item.position as the starting count. Otherwise the
        // earlier count is capped at the stock: a count of 5 with quantity 3 gives 3.
        int count = numChooser.getNum() < 0 ? item.position : Math.min(numChooser.getNum(), item.quantity);
        numChooser.setNum(count, item.quantity);
        ((TextView)contentView.findViewById(R.id.inventory_count)).setText(String.format(activity.getString(R.string.inventory_count_format), Integer.toString(item.quantity)));
        com.lidroid.xutils.util.LogUtils.e("---------img = " + item.iconUrl);

        // For the first commodity, or a different one, the icon is shown and remembered. For the
        // same entity id, currentImageUrl is shown, keeping any image picked through a property.
        if(commodityId == 0){
            commodityId = item.entityId;
            ImageUtils.display(activity, item.iconUrl, commodityPic);
            currentImageUrl=item.iconUrl;
        }else{
            if(commodityId == item.entityId){

                ImageUtils.display(activity, currentImageUrl, commodityPic);
            }else{
                commodityId = item.entityId;
                ImageUtils.display(activity, item.iconUrl, commodityPic);
                currentImageUrl=item.iconUrl;
            }
        }
        return this;
    }

    public CommodityPropertyChooser setListener(ChooserListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * Binds at once, so it needs obtain first, and setCommodity before it if a property image is
     * to reach the picture view.
     */
    public CommodityPropertyChooser setProperties(List<EntityGroup> properties, List<Entity> skuList){
        this.propertyList = properties;
        this.skuList = skuList;
        bindProperties();
        return this;
    }

    public void show2(){

        dialog.show();
    }

    /**
     * Stored for the next setCommodity, and forwarded straight away when a chooser view is already
     * bound.
     */
    public void setZeroShop(boolean zeroShop){
        this.zeroShop = zeroShop;
        if(numChooser != null){
            numChooser.setZeroShop(zeroShop);
        }
    }

    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * Only the colours change here. The click handlers read the purchased flag to block both
     * actions.
     */
    public void setPurchased(boolean purch){
        purchased = purch;
        if(purch){
            contentView.findViewById(R.id.ok).setBackgroundColor(activity.getResources().getColor(R.color.gray_dd));
            contentView.findViewById(R.id.addToCart).setBackgroundColor(activity.getResources().getColor(R.color.gray_dd));
        }else{
            contentView.findViewById(R.id.ok).setBackgroundColor(activity.getResources().getColor(R.color.color_yellow_ff7a));
            contentView.findViewById(R.id.addToCart).setBackgroundColor(activity.getResources().getColor(R.color.color_yellow_ff));
        }
    }

    /**
     * addToCart returns whether the dialog should close. The other three methods only receive
     * events.
     */
    public interface ChooserListener {
        public void onCommodityCountChanged(int num);
        public void onCommodityPropertySelect(EntityGroup group, Entity value);
        public boolean addToCart();
        public void onGotoShopping();
    }
}
