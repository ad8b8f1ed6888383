/*
 * Keeps the user's balances (yun coin, integral, could coin, BV and cn integral) in a single
 * UserData row with uid 0, accessed through ActiveAndroid. Each getter selects that row and
 * returns 0 when it does not exist yet. Each saver loads the row, creates it with uId 0 when it is
 * missing, overwrites only its own fields and saves. Balances stored by other savers are therefore
 * kept. Every call runs its own select, so a read after a save sees the saved value.
 */
package com.teldabex.app.libbusiness.data.db.mgr;

import com.activeandroid.query.Select;
import com.teldabex.app.libbusiness.data.db.table.UserData;

public class UserDataMgr {
    /*channel  用户积分和云币 数据保存*/

    public static double getUserYunCoin(){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        // A missing row reads as 0, so a balance that was never saved looks the same as a stored
        // zero.
        return null !=userData ? userData.yunCoin:0;
    }

    public static void saveUserYunCoin(double yunCoin){
        // Loading the existing row before writing keeps the other balance columns intact.
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        if (null== userData){
            userData=new UserData();
            userData.uId=0l;
        }
        userData.yunCoin=yunCoin;
        userData.save();
    }

    public static int getUserIntegral(){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        return null !=userData ? userData.integral:0;
    }

    public static void saveUserIntegral(int userIntegral){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        if (null== userData){
            userData=new UserData();
            userData.uId=0l;
        }
        userData.integral=userIntegral;
        userData.save();
    }
    /**
     * Writes the total, today's and ceiling integral values in one save, so the three are stored
     * together.
     */
    public static void saveUserIntegral(int integral,int integralToday,int integralCeiling){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        if (null== userData){
            userData=new UserData();
            userData.uId=0l;
        }
        userData.integral=integral;
        userData.integralToday=integralToday;
        userData.integralCeiling = integralCeiling;
        userData.save();
    }

    public static double getUserCouldCoin(){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        return null !=userData ? userData.couldCoin:0;
    }

    public static void saveUserCouldCoin(double userCouldCoin){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        if (null== userData){
            userData=new UserData();
            userData.uId=0l;
        }
        userData.couldCoin=userCouldCoin;
        userData.save();
    }


    public static double getUserBV(){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        return null !=userData ? userData.bv:0;
    }

    public static void saveUserCouldBV(double Bv){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        if (null== userData){
            userData=new UserData();
            userData.uId=0l;
        }
        userData.bv=Bv;
        userData.save();
    }

    public static int getCnIntegral(){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        return null !=userData ? userData.cnIntegral:0;
    }

    public static void saveCnIntegral(int integral){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        if (null== userData){
            userData=new UserData();
            userData.uId=0l;
        }
        userData.cnIntegral=integral;
        userData.save();
    }
    public static UserData getIntegral(){
        UserData userData=new Select().from(UserData.class).where("uid = 0").executeSingle();
        // Returns the row itself, or null when no row with uid 0 exists, so callers must check for
        // null.
        return userData==null?null:userData;
    }
}
