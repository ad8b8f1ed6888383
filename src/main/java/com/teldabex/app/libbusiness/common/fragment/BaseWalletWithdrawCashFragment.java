/*
 * Withdrawal-screen base: when data is initialised it requests the account balance and the bank
 * account info for the account type given by setUserType, and hands each result to a subclass
 * hook. A withdrawal is sent through mcRequestSubmit. Each response calls requestDone. A failure
 * to load the balance or the account info shows a toast and calls finishActivityAttached. A failed
 * withdrawal only shows a toast, so the screen stays open for another try. setUserType must be
 * called before initData, because getBankInfo receives mUserType at that moment, and
 * mcRequestSubmit will not run while it is null.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.model.ProductItem;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountOperator;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountPayType;

public abstract class BaseWalletWithdrawCashFragment extends RootFragment {
    /**
     * Account type sent with the bank-info and withdrawal requests; it is null until setUserType
     * is called.
     */
    private AccountOperator mUserType;

    @Override
    protected void initData() {
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getBalance(new ApiService.Callback1<ProductItem>() {
            @Override
            public void onSuccess(ProductItem productItem) {
                // The balance handed to the subclass is read from the originalPrice field of the
                // returned item.
                onMcGetBalance(productItem.originalPrice);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取余额失败");
                requestDone();
                finishActivityAttached();
            }
        }));
        
        sendRequest(mNetClient.getGoodsService().getMerchantApi().getBankInfo(mUserType, new ApiService.Callback3<String, String, String>() {
            
            @Override
            public void onSuccess2(String accountName, String phoneNum, String cardNum) {
                onMcGetAccountInfo(accountName, phoneNum, cardNum);
                requestDone();
            }
            
            @Override
            public void onError(String code, String message) {
                showToast("获取账户信息失败");
                requestDone();
                finishActivityAttached();
            }
        }));
    }

    protected abstract void onMcGetBalance(float balance);
    
    protected abstract void onMcGetAccountInfo(String accountName, String phoneNum, String cardNum);

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 提现请求
     */
    protected void mcRequestSubmit(float price, AccountPayType payType, String consignee, String password, String cardNum, String province,
                                   String city) {
        // Without a user type no request is sent.
        if (mUserType == null) {
            showToast("用户类型为空");
            return;
        }
        sendRequest(mNetClient.getGoodsService().getMerchantApi().withdrawCash(price, mUserType, payType, consignee, password, cardNum, province, city, new ApiService.Callback1<String>() {
            
            @Override
            public void onSuccess(String result) {
                showToast("提现成功");
                requestDone();
                finishActivityAttached();
            }
            
            @Override
            public void onError(String code, String message) {
                // A missing withdrawal password gets its own message; any other error code shows
                // the server's message after a fixed prefix.
                if ("cash_passwor_not_exist".equals(code)) {
                    showToast("您还没有设置提现密码，请设置云豆密码");
                    if (mUserType == AccountOperator.merchant) {
                        //FIXME 商家
                    } else if (mUserType == AccountOperator.operator) {
                        //FIXME 运营商
                    }
                    
                } else {
                    showToast("提现失败:" + message);
                }
                requestDone();
            }
        }));
    }
    
    public void setUserType(AccountOperator userType) {
        this.mUserType = userType;
    }
}
