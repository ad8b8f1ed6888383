package com.melmera.teldabex.js;

public interface IJsInterface {

    String NAME = "java";

    /*
    调用地图
    name : 门店名字  longitude ：经度 latitude :纬度 phone : 联系电话
     */
    void callAppMap(String name, String longitude, String latitude, String phone);

    /**
     * 身材计算
     */
    void figureCalculater();

    /**
     * 打开网页地址
     */
    void goToHtmlUrl(String url, String params);

    /**
     * 排重后 数据呈现
     */
    void queResultSub();

    /**
     * 联系回复的人
     * id :的 帖子或者回复id
     */
    void replyInvitation(int id);

    /**
     * 刷新acitivity的 数据
     */
    void requestActivity();

    /**
     * 客户端  页面跳转
     * （马上测  以及 查看更多）  跳转到测试页面
     * id :问题的id ; 如果 id 为空代麦问题个数大于 5
     *                     mark: 判断问题个数大于 5  还是 有 问题id
     * (医生  查看详情) 跳转到 医生播报 医生详情
     * (热门产品  查看详情) 跳转到 热门 问健康 详情 兼捡熙
     * (最新产品  查看更多) 跳转到 产品页
     * (轮播图  轮播试图)     跳转到 相关页面  技改顿    产品  专区
     *
     * @param isRecommond 是否 推荐 2:推荐 5:专区  6:产品
     * @param vlue       产品ID  最新产品 要求 跳到产品详情id  轮播及专区 跳到专区id
     *                      (不一定都是传的Id可能还是 需要跳转的Url)
     **/
    void requestAppView(String isRecommond, String vlue);

    //返回
    void requestBack();

    /*
    原价购买
     */
    void requestBuy(String attr);

    /**
     * 分类列表
     * category 都是后台数据结果中的code内容
     */
    void requestCategory(String category);

    /**
     * 分类列表 男女
     * category 都是后台数据结果中的code内容
     * sex 0:男  1:女
     */
    void requestCategory(String category, int sex);

    /**
     * 分类列表 ector
     * category 都是后台数据结果中的code内容
     */
    void requestCategoryBody(String category);

    /**
     * 查看数据
     */
    void requestCheck(String proId);

    /**
     * 星级显示
     */
    void requestCircle(String positionId);

    /**
     * return one answer
     */
    void requestClientResult(String problemId, String answerId);

    /**
     * return two answers in a string list
     */
    void requestClientResult(String problemId, String answerId, String problemId1, String answerId2);

    /**
     * 快速链接
     */
    void requestComFastBuy(String mId, String pId);

    /**
     * 健康圈 id ： 帖子的id
     */
    public void requestComm(String id, String commentId);

    /**
     * 加盟页分享
     */
    void requestCommonShare(String title, String discription, String url, String imageUrl);

    /**
     * 跳到帖子详情 id : 为贴子的id
     *
     */
    void requestDetails(String id);

    /**
     * 善用健康币 积分 记录
     */
    void requestExchangeJf();

    void requestFace(String id);

    /**
     * 收藏
     */
    void requestFavorite(String saId, String flag);

    /**
     * 赚取 健康币
     */
    void requestGetJf();

    void requestGoods(String url);

    /**
     * 登陆
     */
    void requestLogin();

    /**
     * 修改 问题
     */
    void requestMoidfy(int questionId);

    /**
     * 跳转到产品订单页面
     * subjectUrl
     * id
     */
    void requestOrder(String userId, String subjectUrl, String orderNo, String goods, String price);

    /**
     * 支付界面  传OrderID
     */
    void requestPay(String orderId, String studyId, String subjectId, String goods, String price);

    /**
     * 久业信息
     */
    void requestPayInfo(String totalStudyId, String orderId);

    /**
     * 点赞
     *
     * @param idWithFromTxt
     * @param stateTxt      当前的状态 1 - 点赞 -1 - 取消赞赏
     */
    void requestPraise(String idWithFromTxt, String stateTxt);

    /**
     * 跳转 一健/干预产品详情
     */
    void requestProDetails(String questionId, String code);

    /**
     * 跳转 一健/干预产品详情
     */
    void requestProDetails(String questionId, String code, String url);

    /**
     * 红包
     * themeId
     */
    void requestRedNote(String themeId);

    /**
     * 回复 帖子
     *
     * @param id 为 贴子的 id
     */
    void requestReply(String id);

    /**
     * 转发健康圈
     */
    void requestShare(String replyId);

    /**
     * 分享给促进者
     */
    void requestShareInfo(String userId, String shareId, String proId, String shareInfo);

    /**
     * 分享后 发券优惠券
     */
    void requestShareTicket();

    /**
     * 跳转 健锐疗肤方案页面
     */
    void requestSkin();

    /**
     * 标签显示
     */
    void requestTag();

    /**
     * 任务签到, 签到结束后 通知 前端
     * mark : 这里的Id 是 签到页面的id  不是 任务ID
     */
    void requestTaskDone(String taskId, String userId, String settings);

    /**
     * 发券
     */
    void requestTicket();

    /**
     * request uid
     */
    void requestUid();

    /**
     * click request now
     *
     * @param quizId   试题ID
     * @param picCount 最佳匹配度
     */
    void requstResult(long quizId, int picCount);

    /**
     * response userId
     */
    void responseUidAndType();

    void setDoing(Doing doing);

    //显示具体消息
    void tipsInformation(int informId);

    /**
     * @description 回调 供activity处理操作判断
     */
    public interface Doing {
        public void doSomeThing(String... params);
    }

}
