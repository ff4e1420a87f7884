/*
 * Derives an SMS key from a mobile number by MD5 hashing it a stored number of times.
 */
package com.eltalin.postman.utils;

/**
 * 短信验证码加密辅助类
 */
public class SMSEncryptUtil {

    public static String generateSecretKey(String mobileNumber){
        if(mobileNumber==null)mobileNumber="null";

        try{
            String time=SharePreferenceMethodUtils.getSmsEncryptionTimes();
            int total=Integer.parseInt(time);
            for(int i=0;i<total;i++){
                // Even rounds first append i+2: with two rounds, number+"2" is hashed, then hashed
                // again.
                if(i%2==0){
                    mobileNumber=mobileNumber.concat(String.valueOf(i+2));
                }
                mobileNumber=EncrypMD5.eccrypt(mobileNumber);

            }
        }catch (Exception e){
            ;
        }
        return mobileNumber;
    }
}
