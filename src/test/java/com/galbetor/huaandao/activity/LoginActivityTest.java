/*
 * Checks login. logIn fills the account and password fields and taps tv_login. The right account
 * must finish the login screen, start the main screen and leave the app logged in with a Bearer
 * authorization, the user's CId and the user's name. An empty field must give its own toast and
 * issue no token, and a wrong password must be refused with nothing started.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    public static void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.tv_login);
    }

    @Test
    public void theRightAccountOpensTheMainScreen() {
        LoginActivity login = open(LoginActivity.class);
        logIn(login, "leader", "leader123");
        assertTrue(login.isFinishing());
        follow(login, MainActivity.class);
        assertTrue(app.isLogin());
        assertTrue(app.getAuthorization().startsWith("Bearer "));
        assertEquals("2", app.getCId());
        assertEquals("李工", app.getName());
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongPasswordIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        logIn(login, "", "admin123");
        assertEquals("请输入账号", toast());
        logIn(login, "admin", "");
        assertEquals("请输入密码", toast());
        // The tokens table is still empty, so the two tries with an empty field produced no login.
        assertEquals(0, server.store.table("tokens").size());

        logIn(login, "admin", "wrong");
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(app.isLogin());
        // A refused login starts no screen at all.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
