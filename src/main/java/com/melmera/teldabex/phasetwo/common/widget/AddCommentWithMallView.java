/*
 * Builds a review form for one purchased cart item and packs the user's input into a CommentData
 * on request. The inflated layout holds an item summary, an image grid, a text box, a
 * good/middle/low radio group and three star ratings. Callers set the item through
 * setCommodityEntity, which pushes it into the item view, and supply image paths through setImgs.
 * getCommentData reads the views and the image list at the moment it is called, so it belongs
 * after the user has finished. The radio group listener only swaps button backgrounds between
 * selected and plain drawables.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.melmera.teldabex.R;
import com.melmera.teldabex.widget.CommodityItemView;

import java.util.ArrayList;
import java.util.List;

public class AddCommentWithMallView extends FrameLayout{
    private MyGridView gridView;
    private EditText commentInput;
    private RadioGroup emojiGroup;
    private RadioButton goodButton;
    private RadioButton midButton;
    private RadioButton lowButton;
    private RatingBar descRating;
    private RatingBar serviceRating;
    private RatingBar deliveryRating;
    private RadioGroup typeGroup;
    private CommodityItemView commodityItemView;
    /**
     * Item under review; kept so getCommodityEntity can return it and commodityItemView can
     * display it.
     */
    private CartItem commodityEntity;

    /**
     * Image paths for the comment, replaced as a whole by setImgs and copied into
     * CommentData.images by getCommentData.
     */
    private List<String> imgs = new ArrayList<>();

    public AddCommentWithMallView(Context context) {
        this(context, null);
    }

    public AddCommentWithMallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddCommentWithMallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout to this view (attachToRoot is true), so initViews can find its
        // children directly with findViewById.
        inflater.inflate(R.layout.layout_phasetwo_emall_add_comment_with_mall, this, true);

        initViews();
    }

    private void initViews() {
        commodityItemView = (CommodityItemView) findViewById(R.id.civ);
        gridView = (MyGridView) findViewById(R.id.gridView);
        commentInput = (EditText) findViewById(R.id.et_comment);
        emojiGroup = (RadioGroup) findViewById(R.id.radio_group);
        goodButton = (RadioButton) findViewById(R.id.rb_good);
        midButton = (RadioButton) findViewById(R.id.rb_mid);
        lowButton = (RadioButton) findViewById(R.id.rb_low);
        descRating = (RatingBar) findViewById(R.id.rb_desc);
        serviceRating = (RatingBar) findViewById(R.id.rb_service);
        deliveryRating = (RatingBar) findViewById(R.id.rb_delivery);
        // Looked up by the same id as emojiGroup, so both fields refer to one RadioGroup: the
        // checked button that drives the emoji backgrounds is also the one read as the comment
        // type.
        typeGroup = (RadioGroup) findViewById(R.id.radio_group);

        if (commodityEntity != null) {
            commodityItemView.setProductItem(commodityEntity);
        }

        // After each check change, exactly one of the three buttons shows its selected drawable,
        // and the other two are reset to their plain ones.
        emojiGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_good:
                        goodButton.setBackgroundResource(R.drawable.ic_comment_good_select_emoji);
                        midButton.setBackgroundResource(R.drawable.ic_comment_mid_emoji);
                        lowButton.setBackgroundResource(R.drawable.ic_comment_low_emoji);
                        break;

                    case R.id.rb_mid:
                        midButton.setBackgroundResource(R.drawable.ic_comment_mid_select_emoji);
                        goodButton.setBackgroundResource(R.drawable.ic_comment_good_emoji);
                        lowButton.setBackgroundResource(R.drawable.ic_comment_low_emoji);
                        break;

                    case R.id.rb_low:
                        lowButton.setBackgroundResource(R.drawable.ic_comment_low_select_emoji);
                        goodButton.setBackgroundResource(R.drawable.ic_comment_good_emoji);
                        midButton.setBackgroundResource(R.drawable.ic_comment_mid_emoji);
                    default:
                        break;
                }
            }
        });
    }

    public CommentData getCommentData() {
        CommentData data = new CommentData();
        data.content = commentInput.getText().toString();
        // Each rating is truncated to int and floored at 1: 3.5 stars gives 3, while 0 or 0.5
        // gives 1, so every score is at least 1 even if the bar is left untouched.
        data.descScore = (int)descRating.getRating() < 1 ? 1 : (int)descRating.getRating();
        data.deliveryScore = (int)deliveryRating.getRating() < 1 ? 1 : (int)deliveryRating.getRating();
        data.serviceScore = (int)serviceRating.getRating() < 1 ? 1 : (int)serviceRating.getRating();
        // 1 = good, 0 = middle, -1 = low, -100 = nothing selected
        int type;
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.rb_good:
                type = 1;
                break;

            case R.id.rb_mid:
                type = 0;
                break;

            case R.id.rb_low:
                type = -1;
                break;

            default:
                type = -100;
                break;
        }
        // When no images were set, data.images stays null rather than becoming an empty array, and
        // the copy loop below runs zero times.
        int size = imgs.size();
        if (size > 0) {
            data.images = new String[size];
        }
        for (int i = 0; i < size; i++) {
            data.images[i] = imgs.get(i);
        }
        data.type = type;
        return data;
    }

    /**
     * Result holder whose defaults (5 for each score, type 1) are all overwritten by
     * getCommentData; the constructor is package-private.
     */
    public class CommentData {
        CommentData() {};
        public String content = "";
        public String[] images;
        public int serviceScore = 5;
        public int descScore = 5;
        public int deliveryScore = 5;
        public int type = 1;
    }

    public CartItem getCommodityEntity() {
        return commodityEntity;
    }

    public MyGridView getGridView() {
        return this.gridView;
    }

    /**
     * Stores the item and, once the views exist, shows it at once; the null check covers calls
     * made before initViews has run.
     */
    public void setCommodityEntity(CartItem entity) {
        this.commodityEntity = entity;
        if (null != commodityItemView) {
            commodityItemView.setProductItem(commodityEntity);
        }
    }

    /**
     * Copies the entries into the internal list, so later changes to the caller's list are not
     * seen; a null list makes addAll throw.
     */
    public void setImgs(List<String> list) {
        imgs.clear();
        imgs.addAll(list);
    }
}
