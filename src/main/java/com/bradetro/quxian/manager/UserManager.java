/*
 * Keeps the signed-in user in the static MyApplication.cUser and mirrors it in shared preferences
 * as Gson JSON under the key user_json. loadUser restores that field, and saveUser and loginOut
 * change it, then call onUserChange on every activity in MyApplication.mActivitys. All three also
 * update JPush through JpushManager. The other methods only read cUser, so their answers depend on
 * loadUser or saveUser having run first.
 */
package com.bradetro.quxian.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.LoginActivity;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;

public class UserManager {
    public static boolean isSelf(Follower follower){
        return getUserId().equals(follower.getAppuserId()+"");
    }
    public static String getUserId(){
        if(MyApplication.cUser!=null) return MyApplication.cUser.getAppuserId()+"";
        return "";
    }

    public static User loadUser(){
        User user=null;
        // A missing key and a stored empty string both read as empty, so after loginOut this
        // yields no user.
        String json = SPUtils.getSP().getString("user_json","");
        if(!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            user = gson.fromJson(json, User.class);
        }
        // Assigned even when null, so an absent saved user also clears any earlier one.
        MyApplication.cUser =user;
        if(user!=null){
            JpushManager.setAlias(user.getAlias());
        }
        return user;
    }
    public static void saveUser(User user){
        Gson gson = new Gson();
        String json = gson.toJson(user);
        SPUtils.getSP().edit().putString("user_json",json).apply();
        MyApplication.cUser = user;

        // Activities are told only after the field is set, so onUserChange receives the new user.
        for (BaseActivity activity : MyApplication.mActivitys) {
            activity.onUserChange(MyApplication.cUser);
        }
        JpushManager.setAlias(user.getAlias());
    }


    public static boolean isLogin(){
        if(MyApplication.cUser!=null) return true;
        else return false;
    }
    public static boolean isLoginOr2login(){
        boolean isLogin= (MyApplication.cUser!=null);
        if(!isLogin) {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required;
            // the method returns false at once rather than waiting for the login.
            Intent intent=new Intent(MyApplication.APP, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.APP.startActivity(intent);
        }
        return isLogin;
    }
    public static void loginOut(){
        JpushManager.clear();
        MyApplication.cUser=null;
        SPUtils.getSP().edit().putString("user_json","").apply();
        for (BaseActivity activity : MyApplication.mActivitys) {
            activity.onUserChange(MyApplication.cUser);
        }
    }

    public static String getPhone(){
        if(MyApplication.cUser!=null) return MyApplication.cUser.getPhone()+"";
        return "";
    }
}
