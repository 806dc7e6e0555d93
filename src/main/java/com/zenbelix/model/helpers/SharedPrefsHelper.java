package com.zenbelix.model.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.zenbelix.model.R;
import com.zenbelix.model.entities.UserDetail;

/**
 * Wraps one private SharedPreferences file named by a string resource. It holds the login flag,
 * the notification flag and the user details as JSON.
 */
public class SharedPrefsHelper {
    private Context context;

    private SharedPreferences sharedPreferences;

    public SharedPrefsHelper(@NonNull Context context){
        // On failure the exception is only printed and sharedPreferences stays null.
        try {
            this.context = context;
            sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Getting login status
     *
     * @return status : If user login value is true else false
     */
    public boolean getLoginStatus(){
        // Defaults to false when nothing was saved.
        return sharedPreferences.getBoolean(context.getString(R.string.preference_login),false);
    }

    /**
     * This method is for setting the current login status
     *
     * @param status : user login status
     */
    public void setLoginStatus(boolean status){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.preference_login),status);
        // apply() writes to disk in the background, but the new value can be read from this
        // instance right away.
        editor.apply();
    }

    /**
     * This method is for saving the user details to the shared preference of the application
     *
     * @param userDetail : Details of the user
     */
    public void saveUserDetails(UserDetail userDetail){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();

        /** Converting user details object as a string */
        String userDetailString = gson.toJson(userDetail);
        editor.putString(context.getString(R.string.preference_user_detail),userDetailString);
        editor.apply();
    }

    /**
     * This method is used for getting the user details from the shared preference of the application
     *
     * @return UserDetail : Details of the user , If no details found it will return null value
     */
    @Nullable
    public UserDetail getUserDetail(){
        UserDetail userDetail = null;
        String userDetailString = sharedPreferences.getString(context.getString(R.string.preference_user_detail),"");
        // An empty string means no details were saved, and null is returned.
        if(!userDetailString.equals("")){
            /** Converting the user detail value from string to user detail object */
            Gson gson = new Gson();
            userDetail = gson.fromJson(userDetailString, UserDetail.class);
        }

        return userDetail;
    }

    /**
     * Getting notification status
     *
     * @return status : If notification value is true else false
     */
    public boolean getNotificationStatus(){
        return sharedPreferences.getBoolean(context.getString(R.string.preference_notification),false);
    }

    /**
     * This method is for setting the current notification status
     *
     * @param status : user notification status
     */
    public void setNotificationStatus(boolean status){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.preference_notification),status);
        editor.apply();
    }
}
