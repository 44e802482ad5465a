/*
 * Declares the Retrofit service that maps every backend call of the app, plus two calls to the
 * public WeChat OAuth service, to RxJava Observables. Retrofit.create builds the implementation
 * from the annotations. It needs a base URL for the relative "v1/..." paths and an RxJava2 call
 * adapter to return Observable. Backend replies are read as ResponseBean<T>, with T the payload
 * type, while the two WeChat calls read their JSON straight into ThirdUserInfo types. In that
 * WeChat flow getAppid must run first, because its reply carries the access_token and openid that
 * getThirdUserInfo takes as query parameters.
 */
package com.ixvera.listener.repository.api;

import com.ixvera.listener.bean.AboutUsBean;
import com.ixvera.listener.bean.AccountMsgBean;
import com.ixvera.listener.bean.CansaiQuanBean;
import com.ixvera.listener.bean.CheckIsSettingPayPWBean;
import com.ixvera.listener.bean.ComplaintTypeBean;
import com.ixvera.listener.bean.FeedBackTypeBean;
import com.ixvera.listener.bean.HomePublishBean;
import com.ixvera.listener.bean.InRoomSuccessBean;
import com.ixvera.listener.bean.JoinThreeBean;
import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.bean.OnLineNumberBean;
import com.ixvera.listener.bean.OutRoomSuccessBean;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.bean.ProtocolBean;
import com.ixvera.listener.bean.RechargeBean;
import com.ixvera.listener.bean.RechargeResultBean;
import com.ixvera.listener.bean.ResponseBean;
import com.ixvera.listener.bean.ThirdUserInfo;
import com.ixvera.listener.bean.ThreePersonBean;
import com.ixvera.listener.bean.TicketsBean;
import com.ixvera.listener.bean.TouPiaoResultBean;
import com.ixvera.listener.bean.TouPiaoResultBean2;
import com.ixvera.listener.bean.UploadResultBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.bean.VersionBean;
import com.ixvera.listener.bean.WaitPayOrderBean;
import com.ixvera.listener.bean.WalletBean;
import com.ixvera.listener.bean.WithDrawRecordBean;
import com.ixvera.listener.bean.WithdrawBean;
import com.ixvera.listener.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {

    //登录
    @FormUrlEncoded
    @POST("v1/login/login")
    Observable<ResponseBean<UserInfoBean>> phoneLogin(@Field("mobile") String mobile,
                                                      @Field("password") String password);

    @POST("v1/pay/balance_pay")
    @FormUrlEncoded
    Observable<ResponseBean<Object>> getBalancePayInfo(@Field("password") String password,@Field("order_no") String order_no);
    //检测密码设置状态
    @POST("v1/user_pay_count/is_set_pay_password")
    Observable<ResponseBean<CheckIsSettingPayPWBean>> getIsSetPayPW();

    //第三方登录
    @FormUrlEncoded
    @POST("v1/Login/wxLogin")
    Observable<ResponseBean<UserInfoBean>> thirdLogin(@Field("session_key") String session_key,
                                                      @Field("nickname")String nickname,
                                                      @Field("avatar")String avatar,
                                                      @Field("cid")String cid,
                                                      @Field("platform")String platform);

    //第三方登录获取用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<ThirdUserInfo.UserInfo> getThirdUserInfo(@Query("access_token")String access_token,
                                                        @Query("openid")String openid);
    //第三方登录
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    Observable<ThirdUserInfo> getAppid(@Query("code") String code,
                                       @Query("appid") String appid,
                                       @Query("secret") String secret);

    //获取用户信息
    @POST("v1/user/getUserInfo")
    Observable<ResponseBean<UserInfoBean>> getUserInfo();

    //账户明细
    @FormUrlEncoded
    @POST("v1/user/my_wallet")
    Observable<ResponseBean<WalletBean>> myWallet(@Field("type") String type, @Field("start_date") String start_date, @Field("end_date") String end_date);

    //获取赠送游戏券账单消息
    @FormUrlEncoded
    @POST("v1/TicketsLog/getTickets")
    Observable<ResponseBean<TicketsBean>> getTickets(@Field("type") String type);

    //获取餐赛券账单消息
    @FormUrlEncoded
    @POST("v1/TicketsLog/getTicketsInfo")
    Observable<ResponseBean<CansaiQuanBean>> getTicketsInfo(@Field("type") String type,
                                                            @Field("start_date") String start_date,
                                                            @Field("end_date") String end_date);
    //获取首页置顶消息
    @POST("v1/user/winNotice")
    Observable<ResponseBean<HomePublishBean>> getHomePublish();
    //赠送游戏券兑换
    @FormUrlEncoded
    @POST("v1/TicketsLog/exchangeTickets")
    Observable<ResponseBean<Object>> exchangeTickets(@Field("type") String type, @Field("num") String num);

    //兑换余额
    @FormUrlEncoded
    @POST("v1/TicketsLog/exchangeBalance")
    Observable<ResponseBean<Object>> exchangeBalance(@Field("type") String type, @Field("num") String num);

    //绑定微信账号
    @FormUrlEncoded
    @POST("v1/user_account/bind_account")
    Observable<ResponseBean<WithdrawBean>> bindWxAccount(@Field("realname") String realname, @Field("account") String account);
    //判断是否绑定微信账号
    @POST("v1/user_account/bind_info")
    Observable<ResponseBean<AccountMsgBean>> isBindWxAccount();
    //取消游戏
    @FormUrlEncoded
    @POST("v1/Amusement/cancle_marry")
    Observable<ResponseBean<Object>> marryCancelGame(@Field("type") String type);
    //提现信息
    @POST("v1/withdraw_log/get_withdraw")
    Observable<ResponseBean<WithdrawBean>> getWithMsg();
    //提现
    @FormUrlEncoded
    @POST("v1/withdraw_log/add_withdrawlog")
    Observable<ResponseBean<String>> submitWithdraw(@Field("money") String money);

    //修改绑定微信
    @FormUrlEncoded
    @POST("v1/user_account/edit_bind_info")
    Observable<ResponseBean<WithdrawBean>> ModifyWxAccount(@Field("realname") String realname,
                                                           @Field("account") String account,
                                                           @Field("id") String id);

    //咨询师找人
    @POST("v1/chat_info/marry_say")
    Observable<ResponseBean<ListenerBean>> marry_say();
    //担当者找人
    @POST("v1/chat_info/marry_hear")
    Observable<ResponseBean<ListenerBean>> marry_hear();

    //取消匹配
    @FormUrlEncoded
    @POST("v1/chat_info/cancel")
    Observable<ResponseBean<Object>> marry_cancel(@Field("type") String type);

    //支付
    @FormUrlEncoded
    @POST("v1/chat_info/pay_chat_info")
    Observable<ResponseBean<WaitPayOrderBean>> payOrder(@Field("type") String type);

    //进入3人匹配
    @FormUrlEncoded
    @POST("v1/Amusement/join_room")
    Observable<ResponseBean<JoinThreeBean>> joinThreeRoom(@Field("room_id") String room_id);

    //进入2缸井口
    @FormUrlEncoded
    @POST("v1/Amusement/join_room_two")
    Observable<ResponseBean<JoinThreeBean>> joinGangJing(@Field("room_id") String room_id);

    //进入陪大姐聊
    @FormUrlEncoded
    @POST("v1/Amusement/join_room_three")
    Observable<ResponseBean<JoinThreeBean>> joinWait(@Field("room_id") String room_id);

    //3人匹配
    @POST("v1/Amusement/marry_game_one")
    Observable<ResponseBean<ThreePersonBean>> marryThree();

    //2缸井口匹配
    @POST("v1/Amusement/marry_game_two")
    Observable<ResponseBean<ThreePersonBean>> marryGangJing();

    //陪大姐聊
    @POST("v1/Amusement/marry_game_three")
    Observable<ResponseBean<ThreePersonBean>> marryWait();

    //注销账号
    @POST("v1/User/cancel")
    Observable<ResponseBean<Object>> logout();

    //断开会话
    @FormUrlEncoded
    @POST("v1/chat_info/chat_disconn")
    Observable<ResponseBean<OutRoomSuccessBean>> outRoom(@Field("order_no") String order_no, @Field("room_id") String room_id, @Field("disconn_type") String disconn_type);

    /**
     * Leaves a three-person game room. The fields go into the body in parameter order, with
     * room_id first, whereas outRoom puts order_no first. The server reads fields by name, so the
     * order is harmless, but a caller must still pass the arguments in this method's own order,
     * because all three are plain Strings and swapping two of them still compiles.
     */
    @FormUrlEncoded
    @POST("v1/Amusement/out_chatroom_one")
    Observable<ResponseBean<OutRoomSuccessBean>> outThreeRoom(@Field("room_id") String room_id, @Field("order_no") String order_no, @Field("type") String type);

    /**
     * Same form as outThreeRoom but on the second room endpoint, with an extra status field.
     * Passing null for status drops that field from the body entirely instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("v1/Amusement/out_chatroom_two")
    Observable<ResponseBean<OutRoomSuccessBean>> outGameRoom(@Field("room_id") String room_id, @Field("order_no") String order_no, @Field("type") String type, @Field("status") String status);

    //会话信息
    @FormUrlEncoded
    @POST("v1/chat_info/marry_user_success")
    Observable<ResponseBean<InRoomSuccessBean>> inRoom(@Field("say_user_id") String say_user_id,@Field("hear_user_id") String hear_user_id);
    //提现按钮状态
    @POST("v1/WithdrawLog/withdrawal_staus")
    Observable<ResponseBean<String>> hideButton();
    //关于我们
    @POST("v1/config/about_as")
    Observable<ResponseBean<AboutUsBean>> getAbout();

    //提现记录
    @FormUrlEncoded
    @POST("v1/withdraw_log/withdrawlog")
    Observable<ResponseBean<List<WithDrawRecordBean>>> withDrawRecord(@Field("page") int page, @Field("ListRows") int ListRows);

    //充值
    @FormUrlEncoded
    @POST("v1/recharge_log/recharge")
    Observable<ResponseBean<RechargeResultBean>> submitPay(@Field("money") String money);

    //验证当前密码是否正确
    @FormUrlEncoded
    @POST("v1/user_pay_count/check_old_pay_password")
    Observable<ResponseBean<String>> checkCurrPWD(@Field("password") String password);
    //验证留下的身份证号和姓名是否正确
    @FormUrlEncoded
    @POST("v1/user_pay_count/check_id_card")
    Observable<ResponseBean<String>> checkIdCard(@Field("realname") String realname,@Field("id_card") String id_card);

    //设置支付密码
    @FormUrlEncoded
    @POST("v1/user_pay_count/set_pay_password")
    Observable<ResponseBean<String>> setPWD(@Field("password") String password);
    //设置新密码
    @FormUrlEncoded
    @POST("v1/user_pay_count/reset_pay_password")
    Observable<ResponseBean<String>> setNewPWD(@Field("password") String password);

    //订单列表
    @FormUrlEncoded
    @POST("v1/order/my_order")
    Observable<ResponseBean<List<MyOrderBean>>> gteOrderList(@Field("page") int page, @Field("ListRows") int ListRows);

    //订单详情
    @FormUrlEncoded
    @POST("v1/order/order_info")
    Observable<ResponseBean<MyOrderBean>> gteOrderDetail(@Field("order_no") String order_no);

    @POST("v1/feedback_type/feedback_type")
    Observable<ResponseBean<List<FeedBackTypeBean>>> gteFeedBackType();

    /**
     * Same pattern as gteFeedBackType: an empty-body POST whose payload is read as a list, here of
     * ComplaintTypeBean.
     */
    @POST("v1/complaint_type/complaint_type")
    Observable<ResponseBean<List<ComplaintTypeBean>>> complaint_type();

    //提交意见反馈
    @FormUrlEncoded
    @POST("v1/feedback/feedback1")
    Observable<ResponseBean<String>> submitBack(@Field("fd_id") String fd_id,
                                                @Field("content") String content,
                                                @Field("mobile_qq") String mobile_qq,
                                                @Field("images") String images);

    //提交身份证信息
    @FormUrlEncoded
    @POST("v1/user/id_card_check")
    Observable<ResponseBean<String>> submitAuthInfo(@Field("token") String token,
                                                    @Field("realname") String realname,
                                                    @Field("id_card") String id_card,
                                                    @Field("id_card_reverse") String id_card_reverse,
                                                    @Field("id_card_front") String id_card_front);

    //投诉
    @FormUrlEncoded
    @POST("v1/complaint/complaint")
    Observable<ResponseBean<Object>> complaint(@Field("order_no") String order_no,
                                               @Field("info") String info,
                                               @Field("chat_type") String chat_type);

    //充值模块信息
    @FormUrlEncoded
    @POST("v1/recharge_log/get_recharge")
    Observable<ResponseBean<RechargeBean>> getRechargeMsg(@Field("type") int type);

    //支付费用
    @FormUrlEncoded
    @POST("v1/config/pay_fee")
    Observable<ResponseBean<PayRuleBean>> getPayFee(@Field("type") String type);

    //支付规则
    @GET("v1/config/pay_fee_rule")
    Observable<ResponseBean<PayRuleBean>> payRule(@Query("type") String type);

    //微信下单
    @FormUrlEncoded
    @POST("v1/pay/wxpay")
    Observable<ResponseBean<WxPayBean>> getWxPayInfo(@Field("order_no") String order_no);
    //校验游戏券
    @POST("v1/Amusement/check_tickets")
    Observable<ResponseBean<Object>> checkTickets();
    //协议
    @POST("v1/config/user_agremment")
    Observable<ResponseBean<ProtocolBean>> getProtocol();

    /**
     * Empty-body POST whose payload is read as a single String. If the server sends an object or
     * an array in that place, parsing fails and the error reaches onError instead of onNext.
     */
    @POST("v1/Amusement/get_words")
    Observable<ResponseBean<String>> getWords();
    //隐私政策
    @POST("v1/config/agremment")
    Observable<ResponseBean<ProtocolBean>> getPrivacy();
    /**
     * Empty-body POST returning the online user count wrapped in OnLineNumberBean. Retrofit sends
     * the path exactly as written, with its mixed-case "ChatInfo" segment, and joins it to the
     * base URL without changing it.
     */
    @POST("v1/ChatInfo/getOnlineUserNumeber")
    Observable<ResponseBean<OnLineNumberBean>> getOnlineUserNumeber();
    //版本更新
    @FormUrlEncoded
    @POST("v1/config/getSystemVersion")
    Observable<ResponseBean<VersionBean>> getNewVersion(@Field("now_version") String nowVersion);

    //投票
    @FormUrlEncoded
    @POST("v1/Amusement/add_vote")
    Observable<ResponseBean<Object>> touPiao(@Field("room_id") String room_id
            , @Field("game_type") String game_type
            , @Field("vote_user_id") String vote_user_id
            , @Field("num") String num);

    //投票结果
    @FormUrlEncoded
    @POST("v1/Amusement/get_vote_log")
    Observable<ResponseBean<TouPiaoResultBean>> touPiaoResult(@Field("room_id") String room_id
            , @Field("game_type") String game_type
            , @Field("num") String num);

    //投票
    @FormUrlEncoded
    @POST("v1/Amusement/add_victory_vote")
    Observable<ResponseBean<Object>> touPiao2(@Field("room_id") String room_id
            , @Field("game_type") String game_type
            , @Field("type") String type
            , @Field("num") String num);

    //投票结果
    @FormUrlEncoded
    @POST("v1/Amusement/get_victory_vote_log")
    Observable<ResponseBean<TouPiaoResultBean2>> touPiaoResult2(@Field("room_id") String room_id
            , @Field("game_type") String game_type
            , @Field("num") String num);

    //获取系统消息列表
    @FormUrlEncoded
    @POST("v1/user/system_message")
    Observable<ResponseBean<List<MessageBean>>> getMsg(@Field("token") String token, @Field("type") String type);

    //获取系统消息详情
    @FormUrlEncoded
    @POST("v1/user/mess_info")
    Observable<ResponseBean<MessageBean>> getMessageDetail(@Field("id") String id);

    @Multipart
    @POST("v1/Communal/imagesUpload")
    Observable<ResponseBean<UploadResultBean>> uploadImg(@Part MultipartBody.Part file);

    /**
     * Same endpoint as uploadImg, but every Part in the list is added to the one multipart body in
     * list order. An empty list builds a multipart body with no parts, which OkHttp's
     * MultipartBody.Builder refuses, so the call fails.
     */
    @Multipart
    @POST("v1/Communal/imagesUpload")
    Observable<ResponseBean<UploadResultBean>> uploadImgs(@Part List<MultipartBody.Part> file);

}
