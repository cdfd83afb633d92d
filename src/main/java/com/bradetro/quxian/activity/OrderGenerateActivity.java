/*
 * Confirms the purchase of one media file. It shows the file's title, size, click count, an icon
 * chosen by file type and the price, and it lets the user pick a coupon on another screen. Buying
 * requests an order id and then opens the payment screen. initData renders the file and calls
 * freshPrice; tapping the coupon view starts CouponActivity for a result, and onActivityResult
 * stores the chosen coupon and calls freshPrice again. selectCoupon is the state shared by the
 * price display and buy, which sends it with the order request.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.Coupon;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.Order;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

public class OrderGenerateActivity extends BaseActivity<MediaBean> {

    /**
     * Request code for the coupon screen; onActivityResult checks for it.
     */
    public static final int SELECT_COUPON = 800;
    public static final int REQUEST_PAY = 801;
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    ImageView mIcon;
    TextView mName;
    TextView mInfo;
    TextView mBuy;
    TextView mPrice;
    TextView mCoupon;
    /**
     * Null until a coupon comes back from the coupon screen. While it is null, the price is shown
     * without a discount and buy sends flag 0.
     */
    private Coupon selectCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_generate;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.buy));

        mName.setText(mData.getTitle());
        // Size is formatted by FileUtils.getFormatSize, and the click count uses %d, so
        // getClickNum must return an integral type.
        mInfo.setText(String.format("文件大小%s  点击量%d", FileUtils.getFormatSize(mData.getFileSize()), mData.getClickNum()));
        int fileType = mData.getFileType();
        // Type 1 loads the file URL itself as the image and type 3 loads a snapshot URL. Type 4
        // picks a drawable by document kind, and any other type leaves the icon as the layout set
        // it.
        if (fileType == 1) {
            Glide.with(mActivity).load(mData.getFileUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
        } else if (fileType == 3) {
            Glide.with(mActivity).load(mData.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
        }else if (fileType == 4){
            // Document kinds 1 to 5 map to the word, ppt, txt, pdf and excel icons; any other
            // value gets the generic file icon.
            switch (mData.getWenkuType()){
                case 1:
                    mIcon.setImageResource(R.drawable.word);
                    break;
                case 2:
                    mIcon.setImageResource(R.drawable.ppt);
                    break;
                case 3:
                    mIcon.setImageResource(R.drawable.txt);
                    break;
                case 4:
                    mIcon.setImageResource(R.drawable.pdf);
                    break;
                case 5:
                    mIcon.setImageResource(R.drawable.excel);
                    break;
                default:
                    mIcon.setImageResource(R.drawable.other_file);
                    break;
            }
        }
        // The first price shown has no discount, because selectCoupon is still null at this point.
        freshPrice();
    }


    private void freshPrice() {
        if (selectCoupon != null) {
            // Shows the price, the discount and the computed difference; for example, a price of
            // 10 with a coupon of 3 shows 7 as the result.
            mPrice.setText(String.format("%s-%s=%s元", mData.getPrice(),selectCoupon.getCoupon(),mData.getPrice() - selectCoupon.getCoupon()));
            mCoupon.setText(String.format("优惠%s", selectCoupon.getCoupon()));
        }else {
            // With no coupon, only the price is shown and the coupon label shows the unused-coupon
            // string.
            mPrice.setText(String.format("%s元",mData.getPrice()));
            mCoupon.setText(getString(R.string.unuser));
        }
    }

    /**
     * One handler serves both the buy view and the coupon view; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy:
                buy();
                break;
            case R.id.coupon:
                Intent intent = new Intent(mActivity, CouponActivity.class);
                // Sends the current file to the coupon screen under the key data.
                intent.putExtra("data", mData);
                startActivityForResult(intent, SELECT_COUPON);
                break;
        }
    }

    private void buy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // Flag 1 plus dataId sends the chosen coupon's id; flag 0 orders without a coupon.
        if (selectCoupon != null){
            params.put("flag","1");
            params.put("dataId",selectCoupon.getCouponId()+"");
        }else {
            params.put("flag","0");
        }
        params.put("fileId",mData.getFileId()+"");
        HttpUtls hu = HttpUtls.getInstance(mActivity);
        hu.post("https://quxian.example:8081/quxian/frontAPI/getOrderId", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.w(response);
                NetBean<Order> orderNetBean = new Gson().fromJson(response, new TypeToken<NetBean<Order>>() {}.getType());
                // The payment screen opens only when an order came back; the cast requires Order
                // to be Serializable.
                if (orderNetBean.getInfo() != null){
                    startActivityWithData((Serializable) orderNetBean.getInfo(),PayActivity.class);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Request errors are passed to MyApplication.show with the exception message.
                MyApplication.show(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result code sent back when a coupon was chosen
        if (requestCode == SELECT_COUPON && resultCode == 200) {
            // The returned coupon replaces any earlier choice, and the price and coupon label are
            // redrawn.
            selectCoupon = (Coupon) data.getSerializableExtra("coupon");
            freshPrice();
        }
    }
}
