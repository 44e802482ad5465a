package com.ixvera.listener.contract;

import com.ixvera.listener.bean.AccountMsgBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface BindWxContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * 绑定微信
         */
        void bindWx(String realName, String account);

        /**
         * 检查是否绑定账号
         */
        void isBindAccount();

        /**
         * Takes the real name and account plus the id of the bound record, where bindWx takes only
         * two values.
         */
        void modifyWx(String realName, String account, String id);
    }

    /**
     * Each presenter call has its own success and failure pair, and every failure carries only a
     * message.
     */
    interface View extends MVPContract.View, PageView {
        void bindWxSucc();

        void bindWxFail(String msg);


        void isBindAccountSucc(AccountMsgBean bean);

        void isBindAccountFail(String msg);

        void modifyWxSucc();

        void modifyWxFail(String msg);
    }
}
