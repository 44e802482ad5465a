/*
 * Declares the wallet screen's requests: two wallet queries filtered by type and a start and end
 * date, a ticket lookup, two exchanges by count, and hideButton. Only myWallet has an error
 * callback, and both exchanges report through the same exchangeSuccess.
 */
package com.ixvera.listener.contract;

import com.ixvera.listener.bean.CansaiQuanBean;
import com.ixvera.listener.bean.TicketsBean;
import com.ixvera.listener.bean.WalletBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

public interface WalletContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * type and the two days of the range are sent as Strings.
         */
        void myWallet(String type, String startDate, String endDate);

        void myOtherWallet(String type, String startDate, String endDate);

        void getTickets();

        void exchangeMoney(String count);

        void exchangeCanSai(String count);

        void hideButton();
    }

    interface View extends MVPContract.View, PageView {
        void myWalletSuccess(WalletBean dataBean);

        void myWalletError(String msg);


        void myOtherWalletSuccess(CansaiQuanBean dataBean);

        void getTicketsSuccess(TicketsBean bean);

        void exchangeSuccess();

        /**
         * The body is empty by default, so View implementations that ignore hideButton's answer
         * need not override this method.
         */
        default void hideButtonSuccess(String s) {
        }


    }
}
