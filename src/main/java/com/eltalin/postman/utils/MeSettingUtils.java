/*
 * Opens the language screen, telling it which screen asked, and restarts the login or register
 * screen in a cleared task.
 */
package com.eltalin.postman.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.bdsh.postman.activity.LanguageActivity;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.postman.activity.LoginActivityV2;

public class MeSettingUtils {
    //选择语言
    public static void gotoLanguage(Context context){
        Intent intent = new Intent(context, LanguageActivity.class);
        // FROM_ACTIVITY is 2 from LoginActivityV2, 3 from RegisterActivity, and 1 from any other
        // context.
        if(context instanceof LoginActivityV2){
            intent.putExtra("FROM_ACTIVITY",2);
        }else if(context instanceof RegisterActivity){
            intent.putExtra("FROM_ACTIVITY",3);
        }else{
            intent.putExtra("FROM_ACTIVITY",1);
        }
        context.startActivity(intent);
    }
    //重启LoginActivity
    public static void restartLoginActivityV2(Context  context){
        Intent intent = new Intent(context,LoginActivityV2.class);
        // CLEAR_TASK with NEW_TASK removes the task's other activities, leaving this screen alone;
        // NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    //重启RegisterActivity
    public static void restartRegisterActivity(Context  context){
        Intent intent = new Intent(context,RegisterActivity.class);
        // type is set to register before the same task-clearing flags are applied.
        intent.putExtra("type", "register");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
