package com.ixvera.listener.contract;

import com.ixvera.listener.bean.WithDrawRecordBean;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.ixvera.listener.mvp.contract.PageView;

import java.util.List;

public interface WithDrawRecordActContract {
    interface Presenter extends MVPContract.Presenter<View> {
        void getRecordData(int pageIndex, int pageSize);
    }

    interface View extends MVPContract.View, PageView {
        /**
         * Results come as a List. The page index and size given to getRecordData are ints.
         */
        void withDrawRecordSucc(List<WithDrawRecordBean> dataBeanList);
    }
}
