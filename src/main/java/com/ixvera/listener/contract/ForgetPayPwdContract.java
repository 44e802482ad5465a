package com.ixvera.listener.contract;

import com.ixvera.listener.mvp.contract.MVPContract;

public interface ForgetPayPwdContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * 校验身份
         *
         * @param usrName  校验身份
         * @param usrPhone 校验身份
         */
        void checkIdCard(String usrName,
                         String usrPhone);
    }

    interface View extends MVPContract.View {

        /**
         * Success carries no data; the view only learns that checkIdCard with usrName and usrPhone
         * passed.
         */
        void checkIdCardResult();

        /**
         * 校验身份错误
         *
         * @param msg msg
         */
        void checkIdCardError(String msg);


    }
}
