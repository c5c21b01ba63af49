/*
 * Checks the app's start-up wiring under Robolectric: the running application is the instance
 * MainApplication and Apollo hand out and has a repository manager, and the manifest's launch
 * intent names LoginActivity, whose built screen shows its phone field, password field and login
 * button.
 */
package com.dranerel.intelligent.elevator.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.lorsalix.apollo.core.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.art.utils.ArtUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensLoginScreen() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());
        assertNotNull(ArtUtils.obtainAppComponentFromContext(app).repositoryManager());
        assertSame(app, Apollo.getContext());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen is built from LoginActivity directly, and the next assertion proves the
        // launch intent names that same class, so a changed launcher fails here.
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        for (int id : new int[]{R.id.tel_edit_att_login, R.id.pwd_edit_att_login, R.id.login_btn_att_log}) {
            View view = activity.findViewById(id);
            // isShown needs the view and all its ancestors visible; an id absent from the layout
            // makes findViewById return null and the test fails with an exception.
            assertTrue(view.isShown());
        }
    }
}
