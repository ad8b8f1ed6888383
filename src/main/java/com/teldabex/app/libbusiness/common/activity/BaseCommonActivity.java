/*
 * Builds the single root fragment for a generic host activity from its launching intent. The
 * integer "page_type" extra is mapped to a PageType, and the other extras are parsed into NavArgs
 * by the current Navigator. The subclass hook createFragmentFromParams gets the first chance to
 * build the fragment, and the shared FragmentRouter is the fallback. Once a fragment exists, a
 * switch on the page type sets the navigation bar title or hides the bar. For several pages it
 * also copies NavArgs fields into the fragment's setters or wires the bar's right button to a
 * fragment action. BaseFragmentActivity.onCreate calls this only after navigationBar is bound, and
 * every bar call here relies on that.
 */
package com.teldabex.app.libbusiness.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.BaseFinishBaseInfoFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingCnFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseMsgDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseNotificationDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseQrCodeShareFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseResetCloudPasswordFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseViolationReportFragment;
import com.teldabex.app.libbusiness.common.fragment.BaseWalletWithdrawCashFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.test.BaseQuickTestResultFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigator.NavArgs;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.c.content.MessageApi.MessageKind;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi.AccountApi.AccountOperator;

/**
 * CommonActivity的基类
 */
public class BaseCommonActivity extends BaseFragmentActivity {

    /**
     * Final, so subclasses change which fragment is built only through the
     * createFragmentFromParams and createFragmentByRouter hooks, never through the title and
     * argument setup below.
     */
    @Override
    protected final RootFragment createFragment() {

        Navigator navigator = Navigators.getNavigator();
        int position;

        Intent intent = getIntent();
        // The extra is read as a PageType ordinal: 3 picks the fourth constant. A missing extra
        // gives -1, which toPageType turns into null. Reordering the PageType constants therefore
        // changes which page every sender opens.
        position = intent.getIntExtra("page_type", -1);

        RootFragment fragment;
        // Parsed before the page type is checked so the same NavArgs can feed both the factory
        // hook and the per-page setters in the switch.
        NavArgs args = navigator.parseArgs(intent);
        PageType pageType = toPageType(position);
        // An unknown or missing page type returns null. onCreate then shows no fragment, but the
        // activity and its navigation bar still appear.
        if (pageType == null) {
            Log.e("BaseCommonActivity", "page_type error");
            fragment = null;
        } else {

            fragment = createFragmentFromParams(pageType, args);
            // The router is asked only when the subclass hook declined by returning null.
            if (fragment == null)
                fragment = createFragmentByRouter(pageType, Navigators.getNavigator());

            // Bar and argument setup runs only for a real fragment. Each instanceof check means a
            // fragment of another class still gets the title but none of the arguments.
            if (fragment != null) {
                switch (pageType) {
                    // These four pages show no navigation bar at all, so no title is set for them.
                    case welcome:
                    case login:
                    case blue_login:
                    case cn:
                        hideNavigationBar();
                        break;
                    case register:
                        setCenterTextRes(R.string.register);
                        break;
                    case reset_psd:
                        setCenterTextRes(R.string.reset_psd);
                        break;
                    case settings:
                        setCenterTextRes(R.string.settings);
                        break;
                    case about:
                        setCenterTextRes(R.string.about);
                        break;
                    case help:
                        setCenterTextRes(R.string.help);
                        break;
                    case question:
                        setCenterTextRes(R.string.question);
                        break;
                    case withdraw_cash:
                        setCenterTextRes(R.string.withdraw_cash);
                        if (fragment instanceof BaseWalletWithdrawCashFragment) {
                            BaseWalletWithdrawCashFragment f = (BaseWalletWithdrawCashFragment) fragment;
                            // The type field is used as an AccountOperator ordinal, so a type of 0
                            // selects the first constant.
                            int type = args.getType();
                            AccountOperator t = AccountOperator.values()[type];
                            f.setUserType(t);
                        }
                        break;
                    case mobile_bind:
                        setCenterTextRes(R.string.bind_mobile);
                        if (fragment instanceof BaseMobileBindingFragment) {
                            BaseMobileBindingFragment f = (BaseMobileBindingFragment) fragment;
                            // Six NavArgs fields are handed over positionally, so their order must
                            // match the setThirdParty parameters.
                            f.setThirdParty(args.getCount(), args.getText(), args.getUid(), args.getNickName(), args.getFrom(), args.getExtra());
                        }
                        break;
                    case mobile_cn_bind:
                        setCenterTextRes(R.string.cn_bind_mobile);
                        if (fragment instanceof BaseMobileBindingCnFragment) {
                            BaseMobileBindingCnFragment f = (BaseMobileBindingCnFragment) fragment;
                            // On this page the generic text field carries the value given to
                            // setPwd.
                            f.setPwd(args.getText());
                            f.setUid(args.getUid());
                        }
                        break;
                    case finish_base_info:
                        setCenterTextRes(R.string.finish_base_info);
                        if (fragment instanceof BaseFinishBaseInfoFragment) {
                            BaseFinishBaseInfoFragment f = (BaseFinishBaseInfoFragment) fragment;
                            // The nickName field packs two values as "head|nick". For example
                            // "a.png|Tom" gives headImage "a.png" and nickName "Tom". A value
                            // without '|' splits into one element, so content[1] throws; the catch
                            // keeps the whole string as headImage and nickName stays "". A null or
                            // empty value is passed through as headImage with an empty nickName.
                            String headImage = args.getNickName();
                            String nickName = "";
                            if (args.getNickName() != null && args.getNickName().length() > 0) {
                                try {
                                    String[] content = args.getNickName().split("\\|");
                                    headImage = content[0];
                                    nickName = content[1];
                                } catch (Exception e) {
                                    headImage = args.getNickName();
                                }
                            }
                            // Uid, count and text go first, followed by the two values split from
                            // the nickName field.
                            f.setData(args.getUid(), args.getCount(), args.getText(), headImage, nickName);
                        }
                        break;
                    case violation_report:
                        setCenterTextRes(R.string.violation_report);
                        if (fragment instanceof BaseViolationReportFragment) {
                            BaseViolationReportFragment f = (BaseViolationReportFragment) fragment;
                            f.setId(args.getId());
                            // On this page the count field holds a MessageKind ordinal rather than
                            // a quantity.
                            int type = args.getCount();
                            MessageKind t = MessageKind.values()[type];
                            f.setSnsType(t);
                        }
                        break;
                    case qr_code:
                        setCenterTextRes(R.string.invitation_friend);
                        // The menu icon and the listener below make the bar's right button open
                        // the share fragment's pop-up dialog.
                        setRightImage(R.drawable.icon_menu);
                        if (fragment instanceof BaseQrCodeShareFragment) {
                            final BaseQrCodeShareFragment qrCodeShareFragment = (BaseQrCodeShareFragment) fragment;
                            qrCodeShareFragment.setFrom(args.getFrom());
                            qrCodeShareFragment.setInvitationCode(args.getText());
                            qrCodeShareFragment.setName(args.getUid());
                            qrCodeShareFragment.setNikeName(args.getNickName());
                            qrCodeShareFragment.setInviteNumber(args.getCount());

                            // The anonymous listener holds the final fragment reference, so the
                            // bar button always targets the fragment created here.
                            setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    qrCodeShareFragment.onPopUpGotoDialog();
                                }
                            });
                        }
                        break;
                    case fill_invitation_code:
                        setCenterTextRes(R.string.fill_invitation_code);
                        break;
                    case invitation_detail:
                        setCenterTextRes(R.string.wodexiaohuoban);
                        break;
                    case share_setting:
                        setCenterTextRes(R.string.share_setting);
                        break;
                    case notification:
                        // The notification title comes from the text argument rather than a string
                        // resource, so the sender decides what is shown.
                        setCenterTitle(args.getText());
                        break;
                    case notification_detail:
                        setCenterTitle(getString(R.string.title_message));
                        if (fragment instanceof BaseNotificationDetailFragment) {
                            BaseNotificationDetailFragment f = (BaseNotificationDetailFragment) fragment;
                            f.setId(args.getId());
                        }
                        break;
                    case msg_detail:
                        setCenterTitle(getString(R.string.title_message_detail));
                        if (fragment instanceof BaseMsgDetailFragment) {
                            BaseMsgDetailFragment f = (BaseMsgDetailFragment) fragment;
                            f.setId(args.getId());
                        }
                        break;
                    case quick_test_entry:
                    case start_quick_test:
                        setCenterTitle(getString(R.string.quick_test));
                        break;
                    case quick_test_result:
                        setCenterTitle(getString(R.string.quick_test_result));
                        if (fragment instanceof BaseQuickTestResultFragment) {
                            final BaseQuickTestResultFragment f = (BaseQuickTestResultFragment) fragment;
                            // Four date values are read and passed in array order, so the sender
                            // must pack them in the order setDate expects.
                            Long[] dates = args.getDates();
                            f.setDate(dates[0], dates[1], dates[2], dates[3]);

                            setRightImage(R.drawable.icon_physical_examine_result_share);
                            // The right button triggers the result fragment's share action through
                            // the captured final reference.
                            setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    f.onShare();
                                }
                            });
                        }
                        break;
                    case reset_cloud_coin_psd:
                        setCenterTitle(getString(R.string.reset_cloud_psw));
                        if (fragment instanceof BaseResetCloudPasswordFragment) {
                            BaseResetCloudPasswordFragment f = (BaseResetCloudPasswordFragment) fragment;
                            // A null or empty text becomes "", so the fragment never receives null
                            // as the mobile value.
                            f.setMobile(TextUtils.isEmpty(args.getText()) ? "" : args.getText());
                        }
                        break;
                }
            }
        }
        // This can be null when the page type is invalid or neither factory produced a fragment;
        // onCreate checks for that.
        return fragment;
    }

}
