package com.bradetro.quxian.account;

import com.bradetro.quxian.AppTestSupport;
import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void loginByPhoneMakesTheUserKnown() throws Exception {
        login("13800000000", "123456");
        assertTrue(UserManager.isLogin());
        assertEquals("13800000000", UserManager.getPhone());
        assertEquals(MyApplication.cUser.getAppuserId() + "", UserManager.loadUser().getAppuserId() + "");
    }
}
