/*
 * Logs in against a fresh MtsServer and checks what a successful login stores. That is the user
 * with role and token in UserStorage, today's date as the login time, and one operation-log row
 * for the login. A second test shows that three wrong passwords in a row lock the login, so the
 * right password then starts no activity.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void rightAccountOpensHomeOnline() throws Exception {
        TestServer.fresh();
        Intent home = TestServer.logIn("10000001", "Tech#2024");

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("type"));
        UserBean user = UserStorage.getInstance().getUser();
        assertEquals("10000001", user.getManagerInfo().getUserId());
        assertEquals("TECH", user.getRole());
        assertFalse(user.getToken().isEmpty());
        // The login time is kept as today's date in yyyy-MM-dd form. HomeTest shows that an older
        // date sends the user back to login.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), UserStorage.getInstance().getTime());
        AddOperationLogBean log = SQLite.select().from(AddOperationLogBean.class).querySingle();
        assertEquals("登录", log.getLogName());
        assertEquals("login", log.getFunctionId());
        assertEquals("10000001", log.getJobNo());
    }

    @Test
    public void wrongPasswordIsRefusedAndThreeFailuresLockTheButton() throws Exception {
        TestServer.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third failure shows the lock message instead of the wrong-password text. Resetting
        // the toast each round makes the await wait for a new one rather than match the previous
        // one.
        for (String shown : new String[]{"账号或密码错误", "账号或密码错误", "3次登录失败，请于5分钟后重试"}) {
            ShadowToast.reset();
            TestServer.tapLogin(login, "10000001", "Tech#2023");
            TestServer.await(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(UserStorage.getInstance().getUser().getManagerInfo());

        TestServer.tapLogin(login, "10000001", "Tech#2024");
        // settle lets pending work finish, so a missing started activity means the lock held and
        // not that the login was still running.
        TestServer.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
