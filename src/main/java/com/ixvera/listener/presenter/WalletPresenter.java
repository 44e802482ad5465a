/*
 * Backs the wallet screen with six server calls: hiding a button, loading the wallet log, loading
 * the ticket log, loading ticket info, and exchanging an amount through two exchange endpoints.
 * Each method takes the shared mApi, starts one request and hands the typed result to exactly one
 * view success callback. The two exchange calls ignore the reply body and both report through
 * exchangeSuccess. No state is kept between calls apart from mApi, so the methods can be called in
 * any order.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.CansaiQuanBean;
import com.ixvera.listener.bean.TicketsBean;
import com.ixvera.listener.bean.WalletBean;
import com.ixvera.listener.contract.WalletContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

/**
 * All six calls share one pipeline: request, unwrap with RxBaseFunc, bind to the lifecycle, then
 * apply toMain. Every failure goes to the single view.myWalletError callback, and the code is
 * dropped.
 */
public class WalletPresenter extends MVPPresenter<WalletContract.View> implements WalletContract.Presenter {
    /**
     * Built once in the constructor and reused by every request below, so all calls share one
     * Retrofit setup.
     */
    private Api mApi;

    public WalletPresenter(BaseActivity context) {
        super(context);
        // The proxy is created here, before any call method can run, so none of the methods below
        // needs a null check on mApi.
        mApi = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void hideButton() {
        // The result type String is written on both compose steps and on the observer; changing
        // what hideButton returns means changing all three together.
        mApi.hideButton()
                .flatMap(new RxBaseFunc())
                .compose(this.<String>getLifecycleProvider().<String>bindToLifecycle())
                .compose(RxSchedulersHelper.<String>toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String data) {
                        view.hideButtonSuccess(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        // A failed hide is reported through the wallet error callback, so the view
                        // cannot tell it apart from a failed wallet load.
                        view.myWalletError(message);
                    }
                });
    }

    @Override
    public void myWallet(String type, String startDate, String endDate) {
        // type, startDate and endDate are passed on unchanged; no format or range check happens on
        // this side.
        mApi.myWallet(type, startDate, endDate)
                .flatMap(new RxBaseFunc())
                .compose(this.<WalletBean>getLifecycleProvider().<WalletBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<WalletBean>toMain())
                .subscribe(new RxProgressDialogObserver<WalletBean>(context) {
                    @Override
                    protected void success(WalletBean data) {
                        // The whole WalletBean is handed over as received; any picking of fields
                        // is left to the view.
                        view.myWalletSuccess(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.myWalletError(message);
                    }
                });

    }

    @Override
    public void myOtherWallet(String type, String startDate, String endDate) {
        // This fetches the ticket log, filtered like myWallet by type and a range of days.
        mApi.getTicketsInfo(type, startDate, endDate)
                .flatMap(new RxBaseFunc())
                .compose(this.<CansaiQuanBean>getLifecycleProvider().<CansaiQuanBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<CansaiQuanBean>toMain())
                .subscribe(new RxProgressDialogObserver<CansaiQuanBean>(context) {
                    // The ticket log arrives as CansaiQuanBean and gets its own success callback,
                    // separate from myWalletSuccess, even though failures share myWalletError.
                    @Override
                    protected void success(CansaiQuanBean data) {
                        view.myOtherWalletSuccess(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.myWalletError(message);
                    }
                });
    }

    @Override
    public void getTickets() {
        // The platform argument is the fixed string "android" here and in both exchange calls.
        mApi.getTickets("android")
                .flatMap(new RxBaseFunc())
                .compose(this.<TicketsBean>getLifecycleProvider().<TicketsBean>bindToLifecycle())
                .compose(RxSchedulersHelper.<TicketsBean>toMain())
                .subscribe(new RxProgressDialogObserver<TicketsBean>(context) {
                    @Override
                    protected void success(TicketsBean data) {
                        // Only this callback receives a TicketsBean; errors still go to the shared
                        // wallet error callback.
                        view.getTicketsSuccess(data);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.myWalletError(message);
                    }
                });
    }

    @Override
    public void exchangeCanSai(String count) {
        // The reply is typed Object because its content is never read; count is sent as the
        // caller's string.
        mApi.exchangeTickets("android", count)
                .flatMap(new RxBaseFunc())
                .compose(this.<Object>getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        // No data reaches the view, so after a successful exchange the screen has
                        // to fetch fresh values with another call if it wants them.
                        view.exchangeSuccess();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.myWalletError(message);
                    }
                });
    }

    @Override
    public void exchangeMoney(String count) {
        // The count goes out as the caller's string, with no parsing or bounds check here.
        mApi.exchangeBalance("android", count)
                .flatMap(new RxBaseFunc())
                .compose(this.<Object>getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxProgressDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object data) {
                        // Shares exchangeSuccess with exchangeCanSai, so from this callback alone
                        // the view cannot tell which exchange finished.
                        view.exchangeSuccess();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.myWalletError(message);
                    }
                });
    }


}
