/*
 * Registers the app's screen fragments with the shared FragmentRouter so they can be routed to.
 * All of the work is one static method that hands the router one class literal at a time, with no
 * branching and no state kept here. The classes come from four places: the shared library's common
 * fragments, the app's fragment package, the phasetwo subpackages for the mall, merchants,
 * integral shop and quick test, and this package itself. Calls are grouped by feature, and blank
 * lines separate the groups.
 */
package com.melmera.teldabex.phasetwo;

import com.teldabex.app.libbusiness.common.fragment.FillInvitationCodeFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter;
import com.teldabex.app.libbusiness.common.fragment.ShareSettingFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BasePaymentFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseServiceHelpFragment;
import com.teldabex.app.libbusiness.common.fragment.simple.SimpleViolationReportFragment;
import com.melmera.teldabex.fragment.FinishBaseInfoFragment;
import com.melmera.teldabex.fragment.IntegrateFragment;
import com.melmera.teldabex.fragment.InvitationDetailFragment;
import com.melmera.teldabex.fragment.MobileBindingCnFragment;
import com.melmera.teldabex.fragment.MobileBindingFragment;
import com.melmera.teldabex.fragment.MsgDetailFragment;
import com.melmera.teldabex.fragment.MyPersonalFragment;
import com.melmera.teldabex.fragment.NewYungoubizhuangquFragment;
import com.melmera.teldabex.fragment.NotificationDetailFragment;
import com.melmera.teldabex.fragment.NotificationFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.AddReportFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.AddressEditorFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.AddressSelectFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.AddressSetFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.CategoryFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.EmallIndexFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.CommentAppendFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.CommentFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.CommentsListFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.CommodityDetailFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ConfirmOrderFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ConsultFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ConsultsListFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ExpressInfoFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.FilterFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MallCategoryFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MallCommoditiesListFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyCommentsListFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyCouldCzDetailsFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyCouldCzFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyCouldTxDetailsFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyCouldTxFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyCouldTxPasswordFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyFavoriteGoodsFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyFavoriteShopsFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.MyReportsList;
import com.melmera.teldabex.phasetwo.emall.fragment.MyTradeOrderFormFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.PaymentOrderFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.QuestionFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReportDetailFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReportItemEditFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReportItemListFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReportResultFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReturnApplicationFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReturnDeliveryFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ReturnListFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.SavedReportFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.SearchFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.SearchReportItemFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ServiceFavorableFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ShoppingCartFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormDetailFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.TradeOrderFormJXZQDetailFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.UpdateIdentityFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopCommodityDetailFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopExchangeResultFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopIndexFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopNote;
import com.melmera.teldabex.phasetwo.integralshop.IShopOrderFormFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopShoppingCartFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopTradeOrderDetailFragment;
import com.melmera.teldabex.phasetwo.integralshop.IShopTradeOrderListFragment;
import com.melmera.teldabex.phasetwo.merchants.ChooseCityFragment;
import com.melmera.teldabex.phasetwo.merchants.EnvPicFragment;
import com.melmera.teldabex.phasetwo.merchants.FavoriteMerchantsFragment;
import com.melmera.teldabex.phasetwo.merchants.FavoriteServiceListFragment;
import com.melmera.teldabex.phasetwo.merchants.MerchantCommentFragment;
import com.melmera.teldabex.phasetwo.merchants.MerchantCommentsListFragment;
import com.melmera.teldabex.phasetwo.merchants.MerchantConfirmOrderFragment;
import com.melmera.teldabex.phasetwo.merchants.MerchantDetailFragment;
import com.melmera.teldabex.phasetwo.merchants.MerchantsListFragment;
import com.melmera.teldabex.phasetwo.merchants.OfflineOrderDetailFragment;
import com.melmera.teldabex.phasetwo.merchants.OfflineOrdersFragment;
import com.melmera.teldabex.phasetwo.merchants.OnlineOrderDetailFragment;
import com.melmera.teldabex.phasetwo.merchants.OnlineOrderDetailSerFragment;
import com.melmera.teldabex.phasetwo.merchants.OnlineOrdersFragment;
import com.melmera.teldabex.phasetwo.merchants.PreferentiaPaymentFragment;
import com.melmera.teldabex.phasetwo.merchants.PromotionServiceListFragment;
import com.melmera.teldabex.phasetwo.merchants.ServiceDetailFragment;
import com.melmera.teldabex.phasetwo.physical.common.fragment.QuickTestEntryFragment;
import com.melmera.teldabex.phasetwo.physical.common.fragment.QuickTestResultFragment;
import com.melmera.teldabex.phasetwo.physical.common.fragment.StartQuickTestFragment;

/**
 * Holds no fields and is never instantiated by the code shown, so its only role is to host the
 * registration method.
 */
public class FragmentRegistry {
    /**
     * Must run before any code asks the router for one of these fragments, because nothing else in
     * this class adds them. It passes only class literals, so this method creates no fragment
     * objects itself. It calls getInstance afresh on every line rather than keeping the router in
     * a local, so each line can be moved or deleted on its own. The method does nothing between
     * calls, so reordering lines changes only the order in which the router receives them.
     */
    public static void registerFragments() {
        // The sign-in group starts here: the login variants, register and reset password. None of
        // these five classes is imported, so under Java's name rules they resolve to classes in
        // this same package. That package also holds the show-code listeners that call into
        // RegisterFragment and ResetPasswordFragment.
        FragmentRouter.getInstance().registerFragment(LoginFragment.class);
        FragmentRouter.getInstance().registerFragment(LoginBlueFragment.class);
        FragmentRouter.getInstance().registerFragment(LoginBlueMainFragment.class);
        FragmentRouter.getInstance().registerFragment(LoginCnFragment.class);
        FragmentRouter.getInstance().registerFragment(RegisterFragment.class);
        FragmentRouter.getInstance().registerFragment(ResetPasswordFragment.class);
        // These two come from the app's own fragment package, not from phasetwo. Use the odd class
        // name exactly as imported.
        FragmentRouter.getInstance().registerFragment(MyPersonalFragment.class);
        FragmentRouter.getInstance().registerFragment(NewYungoubizhuangquFragment.class);
        // The mall group starts here: its index, categories, commodity lists and details, cart,
        // consultations, addresses and filter. All of these come from the phasetwo emall fragment
        // package.
        FragmentRouter.getInstance().registerFragment(EmallIndexFragment.class);
        FragmentRouter.getInstance().registerFragment(CategoryFragment.class);
        FragmentRouter.getInstance().registerFragment(MallCommoditiesListFragment.class);
        FragmentRouter.getInstance().registerFragment(CommodityDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(ShoppingCartFragment.class);
        FragmentRouter.getInstance().registerFragment(ConsultFragment.class);
        FragmentRouter.getInstance().registerFragment(ConsultsListFragment.class);
        FragmentRouter.getInstance().registerFragment(AddressSelectFragment.class);
        FragmentRouter.getInstance().registerFragment(AddressEditorFragment.class);
        FragmentRouter.getInstance().registerFragment(AddressSetFragment.class);
        FragmentRouter.getInstance().registerFragment(FilterFragment.class);
        // BasePaymentFragment is imported from the shared library's service module, not the app.
        // It is registered in the middle of the mall's order flow.
        FragmentRouter.getInstance().registerFragment(BasePaymentFragment.class);
        FragmentRouter.getInstance().registerFragment(MyTradeOrderFormFragment.class);
        FragmentRouter.getInstance().registerFragment(ConfirmOrderFragment.class);
        // A blank line follows this call, but the next block still draws on the same emall
        // package.
        FragmentRouter.getInstance().registerFragment(PaymentOrderFragment.class);

        // These cover search, favorite shops and goods, order detail views, comments, returns and
        // express tracking, all from the emall package.
        FragmentRouter.getInstance().registerFragment(SearchFragment.class);
        FragmentRouter.getInstance().registerFragment(MyFavoriteShopsFragment.class);
        FragmentRouter.getInstance().registerFragment(MyFavoriteGoodsFragment.class);
        FragmentRouter.getInstance().registerFragment(TradeOrderFormDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(TradeOrderFormJXZQDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(CommentFragment.class);
        FragmentRouter.getInstance().registerFragment(CommentsListFragment.class);
        FragmentRouter.getInstance().registerFragment(CommentAppendFragment.class);
        FragmentRouter.getInstance().registerFragment(ReturnApplicationFragment.class);
        FragmentRouter.getInstance().registerFragment(ReturnListFragment.class);
        FragmentRouter.getInstance().registerFragment(ReturnDeliveryFragment.class);
        FragmentRouter.getInstance().registerFragment(MyCommentsListFragment.class);
        FragmentRouter.getInstance().registerFragment(MallCategoryFragment.class);
        FragmentRouter.getInstance().registerFragment(ExpressInfoFragment.class);
        // The merchants group runs from here to the favorites calls. Every class in it is imported
        // from the phasetwo merchants package. PreferentiaPaymentFragment is spelled as the class
        // is declared.
        FragmentRouter.getInstance().registerFragment(MerchantDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(MerchantsListFragment.class);
        FragmentRouter.getInstance().registerFragment(OfflineOrdersFragment.class);
        FragmentRouter.getInstance().registerFragment(OfflineOrderDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(OnlineOrderDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(OnlineOrderDetailSerFragment.class);
        FragmentRouter.getInstance().registerFragment(OnlineOrdersFragment.class);
        FragmentRouter.getInstance().registerFragment(ServiceDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(EnvPicFragment.class);
        FragmentRouter.getInstance().registerFragment(ChooseCityFragment.class);
        FragmentRouter.getInstance().registerFragment(MerchantCommentFragment.class);
        FragmentRouter.getInstance().registerFragment(MerchantCommentsListFragment.class);
        FragmentRouter.getInstance().registerFragment(MerchantConfirmOrderFragment.class);
        FragmentRouter.getInstance().registerFragment(PreferentiaPaymentFragment.class);
        FragmentRouter.getInstance().registerFragment(PromotionServiceListFragment.class);
        FragmentRouter.getInstance().registerFragment(FavoriteServiceListFragment.class);
        FragmentRouter.getInstance().registerFragment(FavoriteMerchantsFragment.class);
        // These return to the app's fragment package for mobile binding and for finishing base
        // information.
        FragmentRouter.getInstance().registerFragment(MobileBindingFragment.class);
        FragmentRouter.getInstance().registerFragment(MobileBindingCnFragment.class);
        FragmentRouter.getInstance().registerFragment(FinishBaseInfoFragment.class);
        // The report group starts here and comes from the emall package. MyReportsList has no
        // Fragment suffix, but it goes through the same call as the rest.
        FragmentRouter.getInstance().registerFragment(MyReportsList.class);
        FragmentRouter.getInstance().registerFragment(UpdateIdentityFragment.class);
        FragmentRouter.getInstance().registerFragment(AddReportFragment.class);
        FragmentRouter.getInstance().registerFragment(ReportItemListFragment.class);
        FragmentRouter.getInstance().registerFragment(ReportItemEditFragment.class);
        FragmentRouter.getInstance().registerFragment(ReportDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(SavedReportFragment.class);
        FragmentRouter.getInstance().registerFragment(ReportResultFragment.class);
        // A blank line follows, and from here on the code registers single screens or small
        // clusters.
        FragmentRouter.getInstance().registerFragment(SearchReportItemFragment.class);

        // SimpleViolationReportFragment comes from the shared library's simple fragment package,
        // not from the emall report classes above.
        FragmentRouter.getInstance().registerFragment(SimpleViolationReportFragment.class);

        // MyQrCodeFragment is also not imported, so it resolves to this package like the sign-in
        // classes.
        FragmentRouter.getInstance().registerFragment(MyQrCodeFragment.class);

        // These are the sharing and invitation screens. Two come from the shared library, and
        // InvitationDetailFragment comes from the app's fragment package.
        FragmentRouter.getInstance().registerFragment(ShareSettingFragment.class);
        FragmentRouter.getInstance().registerFragment(FillInvitationCodeFragment.class);
        FragmentRouter.getInstance().registerFragment(InvitationDetailFragment.class);

        // QuestionFragment is imported from the emall package, even though it stands alone here.
        FragmentRouter.getInstance().registerFragment(QuestionFragment.class);

        // This pair is the notification list and its detail view, both from the app's fragment
        // package.
        FragmentRouter.getInstance().registerFragment(NotificationFragment.class);
        FragmentRouter.getInstance().registerFragment(NotificationDetailFragment.class);

        // MsgDetailFragment is registered apart from the notification pair, though it comes from
        // the same package.
        FragmentRouter.getInstance().registerFragment(MsgDetailFragment.class);

        // BaseServiceHelpFragment is another shared-library type, from the same service module as
        // BasePaymentFragment.
        FragmentRouter.getInstance().registerFragment(BaseServiceHelpFragment.class);

        // The integral shop group starts here, from the phasetwo integralshop package. The
        // exception is IntegrateFragment, which is imported from the app's fragment package but
        // placed inside this group.
        FragmentRouter.getInstance().registerFragment(IShopIndexFragment.class);
        FragmentRouter.getInstance().registerFragment(IntegrateFragment.class);
        FragmentRouter.getInstance().registerFragment(IShopCommodityDetailFragment.class);
        FragmentRouter.getInstance().registerFragment(IShopShoppingCartFragment.class);
        FragmentRouter.getInstance().registerFragment(IShopOrderFormFragment.class);
        FragmentRouter.getInstance().registerFragment(IShopTradeOrderListFragment.class);
        FragmentRouter.getInstance().registerFragment(IShopTradeOrderDetailFragment.class);
        // This is the last of the integral shop screens; the group ends with the exchange result
        // view.
        FragmentRouter.getInstance().registerFragment(IShopExchangeResultFragment.class);

        // These are the quick test entry, start and result screens, imported from the physical
        // common fragment package.
        FragmentRouter.getInstance().registerFragment(QuickTestEntryFragment.class);
        FragmentRouter.getInstance().registerFragment(StartQuickTestFragment.class);
        FragmentRouter.getInstance().registerFragment(QuickTestResultFragment.class);

        // These two are registered apart from their packages' groups: one is from emall and one
        // from integralshop. IShopNote, like MyReportsList, has no Fragment suffix.
        FragmentRouter.getInstance().registerFragment(ServiceFavorableFragment.class);
        FragmentRouter.getInstance().registerFragment(IShopNote.class);

        // ResetCloudPasswordFragment is not imported, so it resolves to this package. The MyCould
        // classes after it come from the emall package.
        FragmentRouter.getInstance().registerFragment(ResetCloudPasswordFragment.class);
        FragmentRouter.getInstance().registerFragment(MyCouldCzFragment.class);
        FragmentRouter.getInstance().registerFragment(MyCouldCzDetailsFragment.class);
        FragmentRouter.getInstance().registerFragment(MyCouldTxDetailsFragment.class);
        FragmentRouter.getInstance().registerFragment(MyCouldTxFragment.class);
        // This is the last registration. Any new fragment that the router must know about needs
        // its own call added in this method.
        FragmentRouter.getInstance().registerFragment(MyCouldTxPasswordFragment.class);

    }
}
