/*
 * Exercises LoginPresenter against the server that ServerTest supplies, through a view that only
 * records what the presenter hands back. Each step calls a presenter method, then waitFor holds
 * the test until the matching RecordingView field is filled, because the result reaches the view
 * after the call has returned. A wrong password or SMS code must surface as a failure code or a
 * toast, never as a success callback.
 */
package com.t550211788.dile.mvp.presenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.t550211788.dile.ServerTest;
import com.t550211788.dile.mvp.entity.LoginModel;
import com.t550211788.dile.mvp.view.login.ILoginView;

import org.junit.Before;
import org.junit.Test;

public class LoginPresenterTest extends ServerTest {
    private final RecordingView view = new RecordingView();
    private final LoginPresenter presenter = new LoginPresenter();

    @Before
    public void attach() {
        // JUnit makes a new instance for each test, so every test gets its own presenter and view;
        // attaching first lets every callback reach the recording view.
        presenter.attach(view);
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() throws Exception {
        presenter.getCode("13912345678", "2");
        waitFor(() -> view.code != null);
        // Reads back the code the server recorded as sent to this number, so the register call can
        // pass it.
        String code = server.sentCode("13912345678");
        assertNotNull(code);

        presenter.register("13912345678", "secret1", code, "");
        waitFor(() -> view.registered != null);

        presenter.login("13912345678", "secret1");
        waitFor(() -> view.login != null);
        assertEquals(0, view.login.getCode());
    }

    @Test
    public void refusesAWrongPasswordAndAWrongCode() throws Exception {
        presenter.login("13800000001", "wrong-password");
        waitFor(() -> view.login != null);
        assertEquals(-1, view.login.getCode());

        // "0000" is not a code that getCode produced for this number, so registration must fail
        // with a toast and leave registered null.
        presenter.register("13700000000", "secret1", "0000", "");
        waitFor(() -> view.toast != null);
        assertEquals("验证码错误", view.toast);
        assertNull(view.registered);
    }

    /**
     * Fields stay null until their callback runs; the tests poll them through waitFor, and
     * callbacks the tests never wait on are left empty.
     */
    static class RecordingView implements ILoginView {
        Object code, registered;
        LoginModel login;
        String toast;

        @Override public void getCodeSuccess(Object object) { code = object; }
        @Override public void loginSuccess(LoginModel loginModel) { login = loginModel; }
        @Override public void wxLogin(Object loginModel) { }
        @Override public void qqLogin(Object loginModel) { }
        @Override public void registerSuccess(Object o) { registered = o; }
        @Override public void resetSuccess(Object o) { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void toast(String msg) { toast = msg; }
    }
}
