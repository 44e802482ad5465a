package com.ixvera.listener.contract;

import com.ixvera.listener.mvp.contract.MVPContract;

public interface ForgetPayPwdContract {
    interface Presenter extends MVPContract.Presenter<View> {
        /**
         * 校验身份
         *
         * @param realName 真实姓名
         * @param idCard   身份证号
         */
        void checkIdCard(String realName,
                         String idCard);
    }

    interface View extends MVPContract.View {

        /**
         * Success carries no data; the view only learns that checkIdCard with realName and idCard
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
